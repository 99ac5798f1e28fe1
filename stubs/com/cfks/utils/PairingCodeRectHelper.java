// Stand-in for com.cfks.utils.PairingCodeRectHelper (not served): on a device it reads the code that the system's
// pairing dialog shows on the screen; here it reads the code that the adbd stand-in's pairing dialog shows.
package com.cfks.utils;

import android.content.Context;
import android.graphics.Rect;

import roro.stellar.device.StandInAdbd;

public final class PairingCodeRectHelper {
    /** Where the code was looked for on the screen: the stand-in has no screen, so it is empty. */
    public static Rect rect = new Rect();

    public static String getPairingCodeRect(Context context) {
        return StandInAdbd.shownPairingCode();
    }
}
