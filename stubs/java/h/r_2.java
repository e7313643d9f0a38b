package h;

import java.util.List;

/** Stand-in for AndroidX's font request. */
public final class r_2 {
    public final String a;
    public final String b;
    public final String c;
    public final List<List<byte[]>> d;

    public r_2(String providerAuthority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.a = providerAuthority;
        this.b = providerPackage;
        this.c = query;
        this.d = certificates;
    }
}
