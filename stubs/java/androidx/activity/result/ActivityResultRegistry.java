package androidx.activity.result;

import android.app.Activity;
import android.content.pm.PackageManager;

import b.b_2;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX's activity result registry: hands each permission result to its launcher's callback. */
public final class ActivityResultRegistry {
    private final Activity activity;
    private final List<d_2> launchers = new ArrayList<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public d_2 d(String key, Object owner, b_2 contract, c_2 callback) {
        d_2 launcher = new d_2(activity, launchers.size(), callback);
        launchers.add(launcher);
        return launcher;
    }

    /** Gives the launcher of requestCode whether its permission was granted. */
    public void dispatch(int requestCode, int[] grantResults) {
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).callback.a(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }
}
