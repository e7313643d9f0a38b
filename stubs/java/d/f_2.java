package d;

import android.content.Context;
import android.view.View;

/** Stand-in for AppCompat's alert parameters: the context and the custom view {@link #i}. */
public final class f_2 {
    public final Context a;
    public View i;

    public f_2(Context context) {
        this.a = context;
    }
}
