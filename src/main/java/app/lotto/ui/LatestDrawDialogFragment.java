/*
 * A platform DialogFragment that shows a web page in a transparent AlertDialog, with the WebView
 * sized from dp strings. The url, deviceId, width and height fields must be set before the dialog
 * is shown; BannerLoadTask does this. onStart wires the close button to MultiActionClickListener
 * type 2, which dismisses the dialog.
 */
package app.lotto.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;

import it.melvemex.melvemex.R;

public final class LatestDrawDialogFragment extends DialogFragment {

    public final String tag=this.getClass().getSimpleName();
    public String deviceId;
    public String width;
    public String height;

    public WebView webView;
    public String url;
    public ImageButton closeButton;

    public final static int DEFAULT_MODE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_history_20_last_draws, null, false);
        this.webView = (WebView) v.findViewById(R.id.history_webview);

        // Enable javascript
        this.webView.getSettings().setJavaScriptEnabled(true);

        this.closeButton=(ImageButton) v.findViewById(R.id.closeButton);

        // Convert the dps to pixels
        float scale = getActivity().getResources().getDisplayMetrics().density;
        // Integer.parseInt throws if width or height is null or not numeric. The +0.5f rounds to
        // the nearest pixel: 300 dp at density 1.5 gives 450.5, stored as 450.
        int pixelWidth = (int) (Integer.parseInt(width) * scale + 0.5f);
        int pixelHeight = (int) (Integer.parseInt(height) * scale + 0.5f);

        // Apply the converted width and height
        ViewGroup.LayoutParams bannerLayoutParams = this.webView.getLayoutParams();
        bannerLayoutParams.width = pixelWidth;
        bannerLayoutParams.height = pixelHeight;
        this.webView.setLayoutParams(bannerLayoutParams);

        // Load your page

        this.webView.loadUrl(url + "?deviceId=" + deviceId);

        this.webView.setWebViewClient(new BannerWebViewClient(1, this));

        EditText ed = new EditText(getActivity().getApplicationContext());
        ed.setVisibility(View.GONE);
        webView.addView(ed);

        return new AlertDialog.Builder(getActivity()).setView(v).create();
    }

    @Override
    public final void onStart() {
        super.onStart();
            // getDialog() can return null, and then no listener is attached. closeButton was
            // assigned in onCreateDialog, which runs before onStart.
            AlertDialog d = (AlertDialog) getDialog();
            if (d != null) {


                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                this.closeButton.setOnClickListener(new MultiActionClickListener(this, 2, d));
            }

    }

}
