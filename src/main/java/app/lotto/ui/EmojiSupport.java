/*
 * Finds a system-installed emoji font provider and reads emoji metadata from font files.
 * createDefaultEmojiConfig asks the PackageManager for providers of the LOAD_EMOJI_FONT intent and
 * takes the first one from a system app. It wraps that provider's authority, package and signing
 * certificates in a FontRequest, or returns null. readMetadata walks the OpenType table directory
 * to the meta table, then to its Emji or emji data map, and returns the start offsets of the
 * embedded metadata.
 */
package app.lotto.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import androidx.core.provider.FontRequest;
import androidx.core.util.Preconditions;

import d.P_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utilities for EmojiCompat backwards compatibility.
 */
public abstract class EmojiSupport {

    /**
     * Creates the default {@link androidx.emoji2.text.t_2} instance.
     */
    public static androidx.emoji2.text.t_2 createDefaultEmojiConfig(Context context) {
        h1.d_2 signatureReader;
        // The SDK level only chooses which reader is used. Both are called through h() to get the
        // provider package's Signature array.
        if (Build.VERSION.SDK_INT >= 28) {
            signatureReader = new androidx.emoji2.text.d_2();
        } else {
            signatureReader = new androidx.emoji2.text.c_2();
        }

        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");

        Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        List<ResolveInfo> providers = packageManager.queryIntentContentProviders(fontProviderIntent, 0);

        // Find the first installed font provider on the system image in priority order.
        ProviderInfo providerInfo = null;
        for (ResolveInfo info : providers) {
            // Bit 1 of applicationInfo.flags is FLAG_SYSTEM, so providers from user-installed apps
            // are skipped. If no entry qualifies, providerInfo stays null and the method returns
            // null.
            if (info.providerInfo == null
                    || info.providerInfo.applicationInfo == null
                    || (info.providerInfo.applicationInfo.flags & 1) != 1) {
                continue;
            }
            providerInfo = info.providerInfo;
            break;
        }

        FontRequest config = null;
        if (providerInfo != null) {
            try {
                String providerAuthority = providerInfo.authority;
                String providerPackage = providerInfo.packageName;
                Signature[] packageSignatures = signatureReader.h(packageManager, providerPackage);

                List<byte[]> certSignatures = new ArrayList<>();
                for (Signature signature : packageSignatures) {
                    certSignatures.add(signature.toByteArray());
                }
                // FontRequest takes a list of certificate sets. Here it gets a single set holding
                // every signature of the package.
                List<List<byte[]>> signatures = Collections.singletonList(certSignatures);

                config = new FontRequest(providerAuthority, providerPackage, "emojicompat-emoji-font", signatures);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }

        return config != null ? new androidx.emoji2.text.t_2(new androidx.emoji2.text.s_2(context, config)) : null;
    }

    /**
     * Reads the emoji metadata from a font file buffer. The state of the input buffer is not changed.
     */
    public static K.b_2 readMetadata(MappedByteBuffer buffer) throws IOException {
        // The duplicate has its own position and byte order but shares the content, so the
        // caller's buffer state is left as it was.
        final ByteBuffer input = buffer.duplicate();
        // Size of searchRange, entrySelector and rangeShift in the font header.
        final int TABLE_COUNT_SIZE = 6;

        P_2 reader = new P_2();
        reader.c = input; // Font file is stored as Big Endian
        input.order(ByteOrder.BIG_ENDIAN);
        reader.w(4); // skip font type offset
        // The mask reads the count as unsigned 16-bit: a stored 0xFFFF gives 65535, not -1, and is
        // then rejected by the limit below.
        int tableCount = ((ByteBuffer) reader.c).getShort() & 0xffff;
        if (tableCount > 100) {
            // Reading table count value failed. Check the file.
            throw new IOException("Cannot read metadata.");
        }
        reader.w(TABLE_COUNT_SIZE); // skip searchRange, entrySelector and rangeShift.

        long metaOffset = -1;
        // Each OpenType table record is 16 bytes: tag, checksum, offset and length. If no record
        // has the meta tag, metaOffset stays -1 and the method throws at the end.
        for (int i = 0; i < tableCount; i++) {
            int tag = ((ByteBuffer) reader.c).getInt();
            reader.w(4); // skip crc
            long offset = reader.v();
            reader.w(4); // skip length
            if (1835365473 == tag) { // 'meta' in big-endian order
                metaOffset = offset;
                break;
            }
        }

        if (metaOffset != -1) {
            // The skip is relative to the current position. For example, position 76 and
            // metaOffset 300 skip 224 bytes to the start of the meta table.
            reader.w((int) (metaOffset - ((ByteBuffer) reader.c).position()));
            // Skips the meta header's version, flags and reserved fields so that the next read is
            // the data map count.
            reader.w(12);
            long mapCount = reader.v();

            for (int i = 0; i < mapCount; i++) {
                int tag = ((ByteBuffer) reader.c).getInt();
                long dataOffset = reader.v();
                // The map's data length is read only to step past it.
                reader.v();
                if (1164798569 == tag || 1701669481 == tag) { // 'Emji' || 'emji' respectively.
                    // Found the emoji metadata entry.
                    input.position((int) (dataOffset + metaOffset));
                    K.b_2 data = new K.b_2();
                    input.order(ByteOrder.LITTLE_ENDIAN);
                    // The metadata is little-endian, and its first int is a root offset relative
                    // to its own position. For example, position 1000 holding 12 gives a table at
                    // 1012. If the int at 1012 is 8, the vtable sits at 1004.
                    int metaTableOffset = input.getInt(input.position()) + input.position();
                    data.b = input;
                    data.a = metaTableOffset;
                    int vtableOffset = metaTableOffset - input.getInt(metaTableOffset);
                    data.c = vtableOffset;
                    data.d = data.b.getShort(vtableOffset);
                    return data;
                }
            }

        }

        // Reached when there is no meta table or when no data map has either emoji tag.
        throw new IOException("Cannot read metadata.");
    }

    public abstract long getTimestamp();

    public abstract G0.g_2 createConnection(Context context, Looper looper, G0.d_2 callback, E0.a_2 connectionFailedListener, E0.f_2 clientSettings, E0.g_2 clientSessionId);

    public abstract u2.v_2 getSettings();

    public abstract void attachListener(G2.m_2 listener);
}
