package h1;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Stand-in for Emoji2's helper that reads a package's signatures. */
public abstract class d_2 {
    public abstract Signature[] h(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException;
}
