package b;

/** Stand-in for AndroidX's activity result contracts; kind 0 requests one permission. */
public final class b_2 {
    public final int a;

    public b_2(int kind) {
        this.a = kind;
    }
}
