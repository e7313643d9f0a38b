package androidx.appcompat.widget;

import android.content.Context;

/** Stand-in for AppCompat's Toolbar: the framework Toolbar. */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }
}
