package K;

import java.nio.ByteBuffer;

/** Stand-in for Emoji2's metadata list: table offset, buffer, vtable offset and size. */
public final class b_2 {
    public int a;
    public ByteBuffer b;
    public int c;
    public int d;
}
