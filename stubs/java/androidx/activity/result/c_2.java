package androidx.activity.result;

/** Stand-in for AndroidX's activity result callback. */
public interface c_2 {
    void a(Object result);
}
