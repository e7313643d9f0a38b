/*
 * Wires a button either to close a dialog or to retry the splash screen's network task. The
 * constructor's type picks the branch and tells how target is cast: 0 means target is a k_2 and is
 * dismissed; any other value means target is a Splash.
 */
package app.lotto.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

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
        Splash splash;

        switch (this.type) {
            case 0:
                ((k_2) this.target).dismiss();
                break;
            default:
                splash = (Splash) this.target;

                ConnectivityManager cn=(ConnectivityManager)splash.getSystemService(Context.CONNECTIVITY_SERVICE);
                // SplashTask starts only when an active network exists and reports both available
                // and connected. Otherwise the user gets a long Italian toast and nothing else
                // happens, so a later click can try again.
                if (cn.getActiveNetworkInfo()!=null && cn.getActiveNetworkInfo().isAvailable() && cn.getActiveNetworkInfo().isConnected()) {
                    new SplashTask(splash).execute("");
                } else {
                    Toast.makeText(splash,"Non sei connesso ad internet",Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

}
