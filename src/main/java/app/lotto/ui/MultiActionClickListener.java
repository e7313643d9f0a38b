/*
 * Dispatches a click on type, and the type decides how owner and extra are cast. Type 0 validates
 * the code typed into CodeInputFragment and dismisses the k_2 in extra. Type 1 opens the banner
 * whose id is in extra. Any other type dismisses the AlertDialog of a LatestDrawDialogFragment.
 * Pairing a type with objects of the wrong kind throws ClassCastException.
 */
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
        switch (this.type) {
            case 0: {
                CodeInputFragment cf = (CodeInputFragment) this.owner;
                H_2 d = (k_2) this.extra;
                // The trimmed, upper-cased text is written back into the field so the user sees
                // what is checked. The check counts characters of any kind: "  abc12345678901234 "
                // becomes "ABC12345678901234", 17 characters, and passes.
                String justNumber = cf.codeInput.getText().toString().trim().toUpperCase();
                cf.codeInput.setText(justNumber);

                // On a wrong length the dialog stays open; the toast and shake animations are the
                // only feedback.
                if (justNumber.length() != 17) {
                    Toast.makeText(cf.i(), "Il codice deve essere di 17 cifre", Toast.LENGTH_LONG).show();
                    Animation shake = AnimationUtils.loadAnimation(cf.i(), R.anim.shake);
                    cf.imageView.startAnimation(shake);
                    cf.codeInput.startAnimation(shake);
                } else {
                    Log.d(cf.tag, "OK il codice è di 17 cifre");
                    Log.d(cf.tag, "Il codice inserito è " + justNumber);
                    // The dialog is dismissed before BarcodeVerifyTask starts with the activity
                    // and the normalized code.
                    d.dismiss();
                    new BarcodeVerifyTask(cf.mainActivity, justNumber).execute(new String[0]);
                }

                break;
            }

            case 1: {
                MainActivity activity = (MainActivity) this.owner;
                String bannerId = (String) this.extra;
                Log.d("Banner", "clicked");
                // extra is the banner id, appended to the URL's id parameter.
                String url = BannerUrls.advBannerDefaultUrl + bannerId;

                Log.d("Banner url", url);

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                        Uri.parse(url));
                activity.startActivity(intent);

                break;
            }

            default: {
                LatestDrawDialogFragment fragment = (LatestDrawDialogFragment) owner;
                Dialog d = (AlertDialog) extra;


                d.dismiss();
                Log.d(fragment.tag, "chiudo");
                break;
            }
        }

    }
}
