package h;

import android.content.Intent;

/** Stand-in for zxing's scan result: {@link #b} is the content, null when nothing was read. */
public final class z1_2 {
    public final Object b;

    public z1_2(Intent intent) {
        this(null, null, null, null, null, null, intent);
    }

    public z1_2(String contents, String formatName, byte[] rawBytes, Integer orientation,
            String errorCorrectionLevel, String imagePath, Intent intent) {
        this.b = contents;
    }
}
