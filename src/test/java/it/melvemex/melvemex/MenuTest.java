/*
 * Tests the options menu of a started MainActivity. Items are clicked through the Robolectric
 * shadow, and the test reads the next started intent or the latest toast. The update item is
 * checked three ways: with a handler for the web page only, then with a handler for the market URI
 * as well, and finally offline. The share and settings items are checked through their started
 * intents.
 */
package it.melvemex.melvemex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the options menu's update, share and settings items. */
public class MenuTest extends AppHost {
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=it.melvemex.melvemex&hl=it";

    /**
     * Registers a made-up activity for ACTION_VIEW of exactly this URI, so the shadow package
     * manager can resolve it.
     */
    static void handles(String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "store.example";
        handler.activityInfo.name = "store.example.Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }

    @Test
    public void updateOpensTheStoreOrItsWebPage() {
        MainActivity main = startMain();
        // Drops the intents queued during start-up, so the next started activity is the one the
        // click produced.
        shadowOf(main).clearNextStartedActivities();
        // With checkActivities on, starting an intent that no activity resolves throws; this is
        // why each URI gets a handler first.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        handles(STORE_PAGE);
        shadowOf(main).clickMenuItem(R.id.action_aggiorna_app);
        assertEquals(STORE_PAGE, shadowOf(main).getNextStartedActivity().getDataString());

        // Once the market URI also has a handler, the same item opens it instead of the web page.
        handles("market://details?id=it.melvemex.melvemex");
        shadowOf(main).clickMenuItem(R.id.action_aggiorna_app);
        assertEquals("market://details?id=it.melvemex.melvemex", shadowOf(main).getNextStartedActivity().getDataString());

        goOffline();
        shadowOf(main).clickMenuItem(R.id.action_aggiorna_app);
        assertEquals("Non sei connesso ad internet", ShadowToast.getTextOfLatestToast());
        // Offline, the click only toasts and starts nothing.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void shareAndSettingsOpenTheirScreens() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Scarica Verifica 10eLotto " + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(main).clickMenuItem(R.id.action_impostazioni);
        assertEquals(ActivityImpostazioni.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
