package androidx.fragment.app;

/** Stand-in for AndroidX's fragment controller: holds the fragment host. */
public final class FragmentController {
    public final Object a;

    public FragmentController(q_2 host) {
        this.a = host;
    }
}
