package d;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for AppCompat's dialog, over the framework AlertDialog. */
public class H_2 extends AlertDialog {
    public H_2(Context context) {
        super(context);
    }
}
