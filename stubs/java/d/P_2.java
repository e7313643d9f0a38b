package d;

import java.nio.ByteBuffer;

/** Stand-in for Emoji2's big-endian font reader over the buffer {@link #c}. */
public final class P_2 {
    public Object c;

    /** Skips n bytes. */
    public void w(int n) {
        ByteBuffer buffer = (ByteBuffer) c;
        buffer.position(buffer.position() + n);
    }

    /** Reads an unsigned 32-bit integer. */
    public long v() {
        return ((ByteBuffer) c).getInt() & 0xFFFFFFFFL;
    }
}
