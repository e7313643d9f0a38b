package app.lotto.ui;

import android.view.View;

import it.melvemex.melvemex.MainActivity;

public final class MainClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Object mainFrgamentActivity = this.activity;
        MainActivity am;
        int i = this.kind;

        switch (i) {
            case 0:
                int z = MainActivity.DEFAULT_MODE;
                am = (MainActivity) mainFrgamentActivity;
                am.resetScreen();
                break;
            case 1:
                int z2 = MainActivity.DEFAULT_MODE;
                am = (MainActivity) mainFrgamentActivity;
                am.resetScreen();
                break;
            default:
                int z3 = MainActivity.DEFAULT_MODE;
                am = (MainActivity) mainFrgamentActivity;
                am.resetScreen();
                break;
        }
    }

}
