package D1;

import android.app.Activity;

import java.util.Collection;
import java.util.HashMap;

/** Stand-in for zxing's scan intent options: activity, extras, formats, scanner class, request code. */
public final class a_2 {
    public static final int f = 49374;

    public final Activity a;
    public final HashMap<String, Object> b = new HashMap<>();
    public Collection<String> c;
    public Class<?> d;
    public final int e = f;

    public a_2(Activity activity) {
        this.a = activity;
    }
}
