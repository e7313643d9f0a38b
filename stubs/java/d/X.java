package d;

import androidx.appcompat.widget.ActionBarContainer;

import h.v1_2;

/** Stand-in for AppCompat's action bar: its container and the toolbar wrapper. */
public final class X {
    public final ActionBarContainer d;
    public final v1_2 e;

    public X(ActionBarContainer container, v1_2 toolbarWrapper) {
        this.d = container;
        this.e = toolbarWrapper;
    }
}
