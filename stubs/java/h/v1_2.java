package h;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for AppCompat's toolbar wrapper: display options {@link #b} (2 shows the home icon,
 * 8 the title) and the title {@link #h}, set for real once {@link #g}.
 */
public final class v1_2 {
    public final Toolbar a;
    public int b = 8;
    public boolean g;
    public CharSequence h;

    public v1_2(Toolbar toolbar, CharSequence title) {
        this.a = toolbar;
        this.h = title;
        a(b);
    }

    /** Applies the display options. */
    public void a(int options) {
        b = options;
        if ((options & 2) != 0) {
            a.setLogo(a.getContext().getApplicationInfo().icon);
        } else {
            a.setLogo(null);
        }
        a.setTitle((options & 8) != 0 ? h : null);
    }
}
