package androidx.activity.result;

import android.app.Activity;

/** Stand-in for AndroidX's activity result launcher of a permission request. */
public final class d_2 {
    public final Activity activity;
    public final int requestCode;
    public final c_2 callback;

    public d_2(Activity activity, int requestCode, c_2 callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /** Requests the permission named by input. */
    public void D(Object input) {
        activity.requestPermissions(new String[] {(String) input}, requestCode);
    }
}
