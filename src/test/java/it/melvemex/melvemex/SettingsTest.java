/*
 * Tests the preferences in MELVEMEX_APP_IMPOSTAZIONI and what MainActivity does with them: seeding
 * on first start, topic subscriptions recorded in the FirebaseMessaging topics list, the
 * notification permission flow, device registration and the settings screen's switches. Before
 * each test the ANDROID_ID is set to a known value, so it can be compared in preferences and logs.
 * Each startMain builds a new MainActivity over the same stored preferences, so later starts see
 * what earlier ones wrote.
 */
package it.melvemex.melvemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.CompoundButton;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Jobs 5, 6, 7 and 14: first-run settings, push topics, registration, settings screen. */
public class SettingsTest extends AppHost {
    static final String[] FLAGS = ActivityImpostazioni.KEYS;
    SharedPreferences settings;
    /**
     * The list belongs to the FirebaseMessaging singleton and AppHost clears it before each test;
     * tests clear it again between starts to see only the next start's subscriptions.
     */
    List<String> topics = FirebaseMessaging.getInstance().topics;

    @Before
    public void deviceId() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Fixing the ANDROID_ID lets the seeded AndroidID value and the registration log line be
        // matched exactly.
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        settings = RuntimeEnvironment.getApplication().getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", 0);
    }

    @Test
    public void firstRunSeedsSettingsOnceAndKeepsUsersOff() {
        startMain();
        assertEquals("a1b2c3d4e5f60718", settings.getString("AndroidID", null));
        for (String flag : FLAGS) {
            assertEquals("ON", settings.getString(flag, null));
        }
        // commit writes synchronously, so the next start reads these changed values.
        settings.edit().putString(FLAGS[0], "OFF").putString("AndroidID", "earlier").commit();
        startMain();
        // The second start must not overwrite keys that already have values, neither the flag nor
        // AndroidID.
        assertEquals("OFF", settings.getString(FLAGS[0], null));
        assertEquals("earlier", settings.getString("AndroidID", null));
    }

    @Test
    public void pushTopicsFollowTheSettings() {
        startMain();
        // List equality also checks order and the repeated Promo: AllDevice once, then Promo twice
        // on a first start.
        assertEquals(List.of("AllDevice", "Promo", "Promo"), topics);
        assertTrue(ShadowLog.getLogsForTag("DeviceIdentity").stream().anyMatch(log -> log.msg.equals("inscrizione AllDevice OK ")));
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.equals("inscrizione Promo CONFERMATA ")));

        topics.clear();
        startMain();
        // On a later start only Promo is subscribed again.
        assertEquals(List.of("Promo"), topics);

        settings.edit().putString("invia_push_promo", "OFF").commit();
        topics.clear();
        startMain();
        // With the promo flag OFF, a start subscribes nothing.
        assertEquals(List.of(), topics);
    }

    @Test
    public void grantedNotificationPermissionFetchesTokenAndSubscribesAllDevice() throws InterruptedException {
        MainActivity main = startMain();
        // Without the permission granted, starting MainActivity requests POST_NOTIFICATIONS.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        topics.clear();
        // A denied result must subscribe nothing; awaitTopic then simply waits out all of its
        // rounds.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        awaitTopic();
        assertEquals(List.of(), topics);

        // After a grant the token is fetched off the main thread, so awaitTopic polls until
        // AllDevice appears.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        awaitTopic();
        assertEquals(List.of("AllDevice"), topics);
        String token = "token " + FirebaseMessaging.getInstance().token;
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.equals(token)));

        // With the permission already granted, a new start requests nothing and subscribes Promo,
        // then AllDevice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        topics.clear();
        main = startMain();
        awaitTopic();
        assertNull(shadowOf(main).getLastRequestedPermission());
        assertEquals(List.of("Promo", "AllDevice"), topics);
    }

    /** Gives the messaging executor time to fetch the token and the main thread to run its listener. */
    private void awaitTopic() throws InterruptedException {
        // Stops as soon as AllDevice appears, or after 50 rounds of 20 ms, about one second. Each
        // round idles the main looper so that a listener posted there can run.
        for (int i = 0; i < 50 && !topics.contains("AllDevice"); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void registersTheDeviceIdAndVersion() {
        startMain();
        // The logged line must carry the reply status OK, the fixed ANDROID_ID and the version
        // 2.2.
        assertTrue(ShadowLog.getLogsForTag("DeviceRegistrationTask").stream()
                .anyMatch(log -> log.msg.equals("respstato :OK a1b2c3d4e5f60718 2.2")));
    }

    @Test
    public void settingsScreenTurnsFlagsOffAndSoundsObey() {
        MainActivity main = startMain();
        // The screen is built after MainActivity's first start has seeded every flag ON, so the
        // loss switch starts checked.
        ActivityImpostazioni screen = Robolectric.buildActivity(ActivityImpostazioni.class).setup().get();
        CompoundButton loss = screen.findViewById(R.id.suono_perdita);
        assertTrue(loss.isChecked());
        // performClick toggles the switch, which fires the listener that writes OFF with apply.
        loss.performClick();
        assertFalse(loss.isChecked());
        // apply updates the in-memory preferences at once, so this read sees OFF without waiting
        // for the disk.
        assertEquals("OFF", settings.getString("musichetta_verifica_vincita_caso_perdita", null));

        // With the loss flag OFF nothing is played; the win flag is still ON, so exactly one
        // source reaches the player.
        main.playLosingSound();
        assertEquals(0, sounds.size());
        main.playWinningSound();
        assertEquals(1, sounds.size());

        loss.performClick();
        assertEquals("ON", settings.getString("musichetta_verifica_vincita_caso_perdita", null));
    }
}
