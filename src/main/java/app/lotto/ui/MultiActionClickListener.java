package app.lotto.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import d.H_2;
import d.k_2;

import it.melvemex.melvemex.MainActivity;
import it.melvemex.melvemex.R;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object extra;

    public final int type;

    public MultiActionClickListener(Object owner, int type, Object extra) {
        this.type = type;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object extra2;
        Object owner2;
        int i;
        switch (this.type) {
            case 0: {
                owner2 = this.owner;
                extra2 = this.extra;

                CodeInputFragment cf = (CodeInputFragment) owner2;
                H_2 d = (k_2) extra2;
                String justNumber = cf.codeInput.getText().toString().trim().toUpperCase();
                cf.codeInput.setText(justNumber);

                if (justNumber.length() != 17) {
                    Toast.makeText(cf.i(), "Il codice deve essere di 17 cifre", Toast.LENGTH_LONG).show();
                    Animation shake = AnimationUtils.loadAnimation(cf.i(), R.anim.shake);
                    cf.imageView.startAnimation(shake);
                    cf.codeInput.startAnimation(shake);
                } else {
                    Log.d(cf.tag, "OK il codice è di 17 cifre");
                    Log.d(cf.tag, "Il codice inserito è " + justNumber);
                    d.dismiss();
                    new BarcodeVerifyTask(cf.mainActivity, justNumber).execute(new String[0]);
                }

                break;
            }

            case 1: {
                MainActivity activity = (MainActivity) this.owner;
                String fontUrl2 = (String) this.extra;
                MainActivity mainFrgamentActivity = activity;
                int i2 = MainActivity.DEFAULT_MODE;
                Log.d("Banner", "clicked");
                String url = BannerUrls.advBannerDefaultUrl + fontUrl2;

                Log.d("Banner url", url);

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(url));
                mainFrgamentActivity.startActivity(intent);

                break;
            }

            default: {
                i = LatestDrawDialogFragment.DEFAULT_MODE;
                LatestDrawDialogFragment rf = (LatestDrawDialogFragment) owner;
                Dialog d = (AlertDialog) extra;


                d.dismiss();
                Log.d(rf.tag, "chiudo");
                break;
            }
        }

    }
}
