/*
 * Every kind value, 0, 1 or any other, runs the same call, resetScreen on the activity. The kind
 * field therefore has no effect on behavior.
 */
package app.lotto.ui;

import android.view.View;

import it.melvemex.melvemex.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.resetScreen();
                break;
            case 1:
                this.activity.resetScreen();
                break;
            default:
                this.activity.resetScreen();
                break;
        }
    }

}
