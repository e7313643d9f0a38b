package app.lotto.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import d.H_2;
import d.k_2;

import it.melvemex.melvemex.Splash;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Splash regFragment;

        switch (this.type) {
            case 0:
                H_2 d = (k_2) this.target;
                int i = CodeInputFragment.DEFAULT_MODE;
                d.dismiss();
                break;
            default:
                regFragment = (Splash) this.target;

                int i1 = Splash.DEFAULT_MODE;

                ConnectivityManager cn=(ConnectivityManager)regFragment.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cn.getActiveNetworkInfo()!=null && cn.getActiveNetworkInfo().isAvailable() && cn.getActiveNetworkInfo().isConnected()) {
                    new SplashTask(regFragment).execute("");
                } else {
                    Toast.makeText(regFragment,"Non sei connesso ad internet",Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

}
