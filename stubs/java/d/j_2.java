package d;

import android.content.Context;

/** Stand-in for AppCompat's AlertDialog builder. */
public final class j_2 {
    public final Object b;

    public j_2(Context context) {
        this.b = new f_2(context);
    }

    /** Creates the dialog. */
    public k_2 c() {
        f_2 params = (f_2) b;
        k_2 dialog = new k_2(params.a);
        dialog.setView(params.i);
        return dialog;
    }
}
