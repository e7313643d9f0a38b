package prefs;

import android.content.Context;

/**
 * Reads the app's settings, kept in the preferences MELVEMEX_APP_IMPOSTAZIONI. {@link #tag} is
 * the tag its readers log under.
 */
public final class DeviceIdentity {
    public final String tag = DeviceIdentity.class.getSimpleName();

    public DeviceIdentity(int mode) {
    }

    /** Whether the setting key is stored. */
    public static boolean hasValue(Context context, String key) {
        return getValue(context, key) != null;
    }

    /** The stored value of the setting key, or null. */
    public static String getValue(Context context, String key) {
        return context.getSharedPreferences("MELVEMEX_APP_IMPOSTAZIONI", Context.MODE_PRIVATE).getString(key, null);
    }
}
