package androidx.emoji2.text;

import android.content.Context;

import h.r_2;

/** Stand-in for Emoji2's font-request loader. */
public final class s_2 {
    public final Context a;
    public final r_2 b;

    public s_2(Context context, r_2 request) {
        this.a = context;
        this.b = request;
    }
}
