package roro.stellar;

import android.content.pm.PackageInfo;

/** A row of the apps list: the package, its toggle and its three counters. */
public final class AppEntry {
    public final PackageInfo app;
    public final String packageName;
    public final boolean enabled;
    public final int flags;
    public final int firstCounter;
    public final int secondCounter;
    public final int thirdCounter;

    public AppEntry(PackageInfo app, String packageName, boolean enabled, int flags, int firstCounter, int secondCounter, int thirdCounter) {
        this.app = app;
        this.packageName = packageName;
        this.enabled = enabled;
        this.flags = flags;
        this.firstCounter = firstCounter;
        this.secondCounter = secondCounter;
        this.thirdCounter = thirdCounter;
    }

    /** A copy with the given values; a set bit i of mask keeps this entry's value i instead. */
    public static AppEntry copy(AppEntry entry, Object app, Object packageName, boolean enabled, int flags, int firstCounter, int secondCounter, int thirdCounter, int mask) {
        return new AppEntry(
                (mask & 1) != 0 ? entry.app : (PackageInfo) app,
                (mask & 2) != 0 ? entry.packageName : (String) packageName,
                (mask & 4) != 0 ? entry.enabled : enabled,
                (mask & 8) != 0 ? entry.flags : flags,
                (mask & 16) != 0 ? entry.firstCounter : firstCounter,
                (mask & 32) != 0 ? entry.secondCounter : secondCounter,
                (mask & 64) != 0 ? entry.thirdCounter : thirdCounter);
    }
}
