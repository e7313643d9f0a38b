package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Stand-in for Emoji2's signature reader before API 28. */
public final class c_2 extends h1.d_2 {
    @Override
    @SuppressWarnings("deprecation")
    public Signature[] h(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }
}
