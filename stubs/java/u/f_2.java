package u;

import android.content.Context;

/** Stand-in for AndroidX ContextCompat. */
public abstract class f_2 {
    /** Checks a permission of this app. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
