/*
 * Tests start-up and the home screen with Robolectric: Splash opening MainActivity, the offline
 * paths, the action bar, the downloaded ad banner and its link, and the web banner with the
 * last-draws dialog. Most tests call startMain, which runs MainActivity's tasks on the spot and
 * idles the main looper, then inspect views, toasts and started intents through shadows. Two tests
 * call AdBannerTask's and BannerLoadTask's onPostExecute directly with chosen results to reach the
 * branches that hide views.
 */
package it.melvemex.melvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.lotto.ui.AdBannerInfo;
import app.lotto.ui.AdBannerTask;
import app.lotto.ui.BannerLoadTask;
import app.lotto.ui.BannerUrls;

import h.v1_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 4: start-up, home screen, ad banner, web banner and last-draws dialog. */
public class StartTest extends AppHost {

    /** Also the README's start: prints the screen's texts and, given -Dscreenshot=FILE, saves it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splashOpensMainActivityOnReply() throws IOException {
        // setup runs the activity's create and resume steps. The following idle runs what the
        // splash posted to the main looper, including the task result that starts MainActivity and
        // finishes the splash.
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // MainActivity is built from the exact intent the splash started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        View screen = main.getWindow().getDecorView();
        printTexts(screen);
        // The screen is drawn to a bitmap and saved as PNG only when the screenshot property is
        // set; native graphics mode makes the drawing produce real pixels.
        String file = System.getProperty("screenshot");
        if (file != null) {
            // The bitmap takes the decor view's laid-out width and height.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file);
        }
        assertEquals(View.VISIBLE, main.logoimage.getVisibility());
    }

    /**
     * Walks the view tree depth-first and prints every shown TextView that has text. For views
     * that are not ViewGroups, the loop runs zero times.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void offlineSplashStaysAndRetryStartsAgain() {
        // The earlier network is kept so the same connection can be restored before the retry.
        NetworkInfo online = goOffline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();
        // Offline, the splash only toasts and starts nothing.
        assertEquals("Non sei connesso ad internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // After the earlier network is restored, clicking retry runs the check again, and this
        // time it reaches MainActivity.
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
        splash.findViewById(R.id.retry).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeScreenShowsActionBarAndMenu() {
        MainActivity main = startMain();
        // The assertions pin a logo, an empty title, the expected background colour and four menu
        // items.
        v1_2 bar = main.j().e;
        assertNotNull(bar.a.getLogo());
        assertEquals("", bar.a.getTitle().toString());
        assertEquals(0xFFDEE8F1, ((ColorDrawable) main.j().d.getBackground()).getColor());
        assertEquals(4, bar.a.getMenu().size());
        // The spinner image must have an animation set once the home screen is up.
        assertNotNull(main.spinnerimage.getAnimation());
    }

    @Test
    public void offlineHomeScreenLoadsNoBanner() {
        goOffline();
        MainActivity main = startMain();
        assertEquals("Non sei connesso ad internet", ShadowToast.getTextOfLatestToast());
        // Offline, the ad image stays hidden and the web banner loads no URL.
        assertEquals(View.GONE, main.logoimage.getVisibility());
        assertNull(shadowOf(main.webView).getLastLoadedUrl());
    }

    @Test
    public void adBannerIsDownloadedShownAndOpensItsLink() {
        File image = new File("/data/data/it.melvemex.melvemex/banner_natale.png");
        // Deleting the image first makes the test show that the start downloads it again into the
        // app's data folder.
        image.delete();
        MainActivity main = startMain();
        assertTrue(image.length() > 0);
        assertEquals(View.VISIBLE, main.logoimage.getVisibility());
        assertNotNull(main.logoimage.getDrawable());

        main.logoimage.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link is the default banner URL with the banner's id appended, here 7.
        assertEquals(BannerUrls.advBannerDefaultUrl + "7", browser.getDataString());
    }

    @Test
    public void unavailableBannerHidesTheLogo() {
        MainActivity main = startMain();
        AdBannerInfo info = new AdBannerInfo();
        info.id = "8";
        info.image = "banner_natale.png";
        info.isLink = "FALSE";
        info.available = "FALSE";
        // The banner info is replaced by one marked unavailable, and the task's result handler is
        // run directly with OK, so the available flag alone decides whether the logo is hidden.
        main.bannerInfo = info;
        new AdBannerTask(main).onPostExecute("OK");
        assertEquals(View.GONE, main.logoimage.getVisibility());
    }

    @Test
    public void webBannerAndLastDrawsDialogLoadTheirPages() {
        MainActivity main = startMain();
        float density = main.getResources().getDisplayMetrics().density;
        // Both page URLs end with an empty deviceId parameter.
        assertEquals("http://www.app-host.example/apps/android/checker/home.html?deviceId=", shadowOf(main.webView).getLastLoadedUrl());
        // The web view's size is 320 by 50 dp converted to pixels with rounding: at density 2.0,
        // 320 × 2 + 0.5 = 640.5 gives a width of 640 and a height of 100.
        assertEquals((int) (320 * density + 0.5f), main.webView.getLayoutParams().width);
        assertEquals((int) (50 * density + 0.5f), main.webView.getLayoutParams().height);

        // Calling the web view's client directly acts as a tapped link; the URL must open in an
        // ACTION_VIEW activity.
        shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, "http://www.app-host.example/promo");
        assertEquals("http://www.app-host.example/promo", shadowOf(main).getNextStartedActivity().getDataString());

        // Starting MainActivity also opens the last-draws dialog, which must already be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // shown in the screen's window, not on the application context
        assertEquals(main.getWindow().getAttributes().token, dialog.getWindow().getAttributes().token);
        WebView history = dialog.findViewById(R.id.history_webview);
        assertEquals("http://www.app-host.example/apps/android/checker/ultime_estrazioni.html?deviceId=", shadowOf(history).getLastLoadedUrl());
        // The close button must dismiss the dialog.
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unreadableBannerSettingsHideTheWebBanner() {
        MainActivity main = startMain();
        // An ERROR result passed straight to the task's result handler must hide the web view.
        new BannerLoadTask(main).onPostExecute("ERROR");
        assertEquals(View.GONE, main.webView.getVisibility());
    }
}
