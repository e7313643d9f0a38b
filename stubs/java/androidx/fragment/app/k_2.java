package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Stand-in for AndroidX's DialogFragment, over the framework's: {@link #C()} makes the dialog
 * {@link #a0}, {@link #v()} runs on start, {@link #c0} is whether it can be cancelled.
 */
public abstract class k_2 extends DialogFragment {
    public Dialog a0;
    public boolean c0 = true;
    public boolean d0 = true;

    public abstract Dialog C();

    public void v() {
        super.onStart();
    }

    /** The activity. */
    public final Activity i() {
        return getActivity();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(c0);
        a0 = C();
        return a0;
    }

    @Override
    public final void onStart() {
        v();
    }
}
