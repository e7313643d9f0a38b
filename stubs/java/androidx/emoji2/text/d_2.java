package androidx.emoji2.text;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Stand-in for Emoji2's signature reader from API 28. */
public final class d_2 extends h1.d_2 {
    @Override
    public Signature[] h(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
    }
}
