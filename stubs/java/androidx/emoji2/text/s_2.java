/*
 * Only holds the context and request, while Emoji2's real loader also fetches the font.
 */
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

/** Stand-in for Emoji2's font-request loader. */
public final class s_2 {
    public final Context a;
    public final FontRequest b;

    public s_2(Context context, FontRequest request) {
        this.a = context;
        this.b = request;
    }
}
