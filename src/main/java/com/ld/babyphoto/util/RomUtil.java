/*
 * Returns the device maker from Build.MANUFACTURER in lower case, or "" when it is null.
 */
package com.ld.babyphoto.util;

import android.os.Build;

public class RomUtil {

    /**
     * 手机厂商系统名
     */
    public static String getRomStr() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }
}
