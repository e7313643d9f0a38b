package app.lotto.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links a banner page follows in the browser, through its owner's activity: a
 * BannerLoadTask for kind 0, a LatestDrawDialogFragment otherwise.
 */
public final class BannerWebViewClient extends WebViewClient {
    public final int kind;
    public final Object owner;

    public BannerWebViewClient(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Activity activity = kind == 0 ? ((BannerLoadTask) owner).activity : ((LatestDrawDialogFragment) owner).getActivity();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
