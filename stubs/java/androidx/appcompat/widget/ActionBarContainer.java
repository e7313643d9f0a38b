package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/** Stand-in for AppCompat's action bar container: the frame around the toolbar. */
public final class ActionBarContainer extends FrameLayout {
    public ActionBarContainer(Context context) {
        super(context);
    }

    public void setPrimaryBackground(Drawable background) {
        setBackground(background);
    }
}
