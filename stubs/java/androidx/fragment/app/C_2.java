package androidx.fragment.app;

import android.app.Activity;

/** Stand-in for AndroidX's fragment manager: the framework one of its activity. */
public final class C_2 {
    public final Activity a;

    public C_2(Activity activity) {
        this.a = activity;
    }
}
