package d;

import android.content.Context;

/** Stand-in for AppCompat's AlertDialog. */
public final class k_2 extends H_2 {
    public k_2(Context context) {
        super(context);
    }
}
