/*
 * Shows a dialog where the user types a code, built from dialog_code_input with one bundled font.
 * Once v() runs, its close button dismisses the dialog and its confirm button hands the input to
 * MultiActionClickListener for the 17-character check and BarcodeVerifyTask. The views are created
 * in C(), so C() must run before v(). This class never sets mainActivity, so whoever creates the
 * fragment must set it before confirm is pressed.
 */
package app.lotto.ui;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import d.f_2;
import d.j_2;
import d.k_2;

import it.melvemex.melvemex.MainActivity;
import it.melvemex.melvemex.R;

public class CodeInputFragment extends androidx.fragment.app.k_2 {

    public final String tag= getClass().getSimpleName();

    public MainActivity mainActivity;

    public TextView titleView;
    public TextView subtitleView;
    public TextView footerView;
    public ImageView imageView;
    public EditText codeInput;
    public ImageButton closeButton;
    public ImageButton confirmButton;

    /**
     * The value 0 picks the dismiss branch in ActionClickListener and the code-validation branch
     * in MultiActionClickListener.
     */
    public final static int DEFAULT_MODE = 0;

    @Override
    public final Dialog C() {
        LayoutInflater inflater = i().getLayoutInflater();
        View inflate = inflater.inflate(R.layout.dialog_code_input, null, false);
        this.titleView = (TextView) inflate.findViewById(R.id.title);
        this.subtitleView = (TextView) inflate.findViewById(R.id.subtitle);

        footerView = (TextView) inflate.findViewById(R.id.divtxt);
        imageView=(ImageView) inflate.findViewById(R.id.imageView);
        codeInput=(EditText) inflate.findViewById(R.id.codeInput);
        closeButton=(ImageButton)inflate.findViewById(R.id.closeButton);
        confirmButton=(ImageButton)inflate.findViewById(R.id.confirmButton);

        // The font is loaded again on every dialog build and applied to the title, subtitle,
        // footer and input field.
        Typeface myFont = Typeface.createFromAsset(i().getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        titleView.setTypeface(myFont);
        subtitleView.setTypeface(myFont);
        footerView.setTypeface(myFont);
        codeInput.setTypeface(myFont);

        // The inflated view is stored in the builder's b before c() creates the Dialog, which C()
        // returns.
        j_2 builder = new j_2(i());

        ((f_2) builder.b).i = inflate;
        return builder.c();
    }

    @Override
    public final void v() {
        super.v();

            // Listeners are attached only when a0 is non-null. Both buttons are the ones found in
            // C().
            final Dialog dialog = (k_2) this.a0;
            if (dialog != null) {
                this.closeButton.setOnClickListener(new ActionClickListener(DEFAULT_MODE, dialog));
                this.confirmButton.setOnClickListener(new MultiActionClickListener(this, DEFAULT_MODE, dialog));

        }
    }

}
