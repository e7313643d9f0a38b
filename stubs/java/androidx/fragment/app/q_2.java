package androidx.fragment.app;

/** Stand-in for AndroidX's fragment host: holds the fragment manager. */
public final class q_2 {
    public final C_2 j;

    public q_2(C_2 fragmentManager) {
        this.j = fragmentManager;
    }
}
