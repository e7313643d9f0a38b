/*
 * Keeps a Context so that getId can read the ANDROID_ID secure setting through its content
 * resolver; the mode argument is not used.
 */
package device;

import android.content.Context;
import android.provider.Settings;

/** Reads the device's ANDROID_ID. */
public final class DeviceIdReader {
    public final Context context;

    public DeviceIdReader(Context context, int mode) {
        this.context = context;
    }

    public String getId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
