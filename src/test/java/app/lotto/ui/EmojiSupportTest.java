/*
 * Tests EmojiSupport under Robolectric. readMetadata is fed small font files that are built in
 * memory, written to a temp file and mapped read-only. createDefaultEmojiConfig is checked twice:
 * first with no provider installed, then with a system package registered for the emoji font
 * action. Each font call writes its own file, so every case reads independent bytes.
 */
package app.lotto.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import androidx.emoji2.text.t_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 16 and 17: the emoji metadata of a font file, the system emoji font provider. */
@RunWith(RobolectricTestRunner.class)
public class EmojiSupportTest {

    /** A font file with one table: tableTag at offset 28, holding a meta map entry mapTag. */
    static MappedByteBuffer font(String tableTag, String mapTag) throws IOException {
        // The buffer is fixed at 72 bytes and unwritten bytes stay zero. ByteBuffer starts
        // big-endian, the byte order font files use for their headers and table records.
        ByteBuffer bytes = ByteBuffer.allocate(72);
        // position(12) skips the rest of the header, leaving it zero, so the table record begins
        // at byte 12.
        bytes.putInt(0x00010000).putShort((short) 1).position(12);
        // The table record is written as tag, checksum 0, offset 28 and length 44, so the table
        // runs from byte 28 to the buffer's end at 72.
        bytes.put(tableTag.getBytes()).putInt(0).putInt(28).putInt(44);
        bytes.putInt(1).putInt(0).putInt(0).putInt(1);
        bytes.put(mapTag.getBytes()).putInt(28).putInt(16);
        // Only these writes are little-endian. They use absolute indices, which do not move the
        // position, and they fill bytes 56 to 67 after the big-endian part.
        bytes.order(ByteOrder.LITTLE_ENDIAN).putInt(56, 8).putInt(64, 4).putShort(60, (short) 6);
        File file = File.createTempFile("font", ".ttf");
        file.deleteOnExit();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(bytes.array());
            // The mapping is made before try-with-resources closes the file; a mapped buffer stays
            // valid after its channel is closed.
            return out.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, 72);
        }
    }

    @Test
    public void readsTheEmojiMetadataOfAFont() throws IOException {
        // Both spellings of the map tag must be accepted and give identical values.
        for (String tag : new String[] {"Emji", "emji"}) {
            K.b_2 metadata = EmojiSupport.readMetadata(font("meta", tag));
            assertEquals(64, metadata.a);
            assertEquals(60, metadata.c);
            assertEquals(6, metadata.d);
        }
        // A font whose only table is not meta, or whose meta map lacks the emoji tag, must throw
        // IOException. The first argument is only the assertion's message.
        assertThrows("Cannot read metadata.", IOException.class, () -> EmojiSupport.readMetadata(font("cmap", "Emji")));
        assertThrows("Cannot read metadata.", IOException.class, () -> EmojiSupport.readMetadata(font("meta", "abcd")));
    }

    @Test
    public void configUsesTheSystemEmojiFontProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's package manager starts with no provider for the emoji font action, so no
        // config is made.
        assertNull(EmojiSupport.createDefaultEmojiConfig(context));

        Signature signature = new Signature(new byte[] {1, 2, 3, 4});
        PackageInfo fonts = new PackageInfo();
        fonts.packageName = "fonts.example";
        fonts.signingInfo = new SigningInfo();
        shadowOf(fonts.signingInfo).setSignatures(new Signature[] {signature});
        shadowOf(context.getPackageManager()).installPackage(fonts);
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = "fonts.example.provider";
        provider.providerInfo.packageName = "fonts.example";
        provider.providerInfo.applicationInfo = new ApplicationInfo();
        // The provider's application gets the system flag before the provider is registered for
        // the emoji font intent.
        provider.providerInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), provider);

        t_2 config = EmojiSupport.createDefaultEmojiConfig(context);
        // The config must carry the provider's authority, its package and the first signing
        // certificate's bytes of the installed package.
        assertEquals("fonts.example.provider", config.a.b.getProviderAuthority());
        assertEquals("fonts.example", config.a.b.getProviderPackage());
        assertArrayEquals(signature.toByteArray(), config.a.b.getCertificates().get(0).get(0));
    }
}
