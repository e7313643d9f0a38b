package E;

import android.view.View;

/** Stand-in for AndroidX ViewCompat. */
public abstract class O_2 {
    /** Sets the accessibility pane title. */
    public static void h(View view, CharSequence title) {
        view.setAccessibilityPaneTitle(title);
    }
}
