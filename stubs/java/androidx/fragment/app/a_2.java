package androidx.fragment.app;

import android.app.FragmentTransaction;

/** Stand-in for AndroidX's fragment transaction, over the framework's. */
public final class a_2 {
    private final FragmentTransaction transaction;

    public a_2(C_2 fragmentManager) {
        this.transaction = fragmentManager.a.getFragmentManager().beginTransaction();
    }

    /** Adds the fragment; container 0 shows a dialog fragment as a dialog. */
    public void e(int containerViewId, k_2 fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
    }

    /** Commits. */
    public int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
