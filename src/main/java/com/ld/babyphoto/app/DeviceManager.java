/*
 * Lazy singleton that reports device and app details: a device id cached after its first lookup, a
 * fixed client string, the app version name, the device model and the OS release. The device id
 * comes from ANDROID_ID and falls back to the first hardware address with its colons removed.
 */
package com.ld.babyphoto.app;

import android.os.Build;
import android.provider.Settings;

import com.jude.utils.JUtils;
import com.ld.babyphoto.BuildConfig;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息，接口的公共参数
 */
public class DeviceManager {
    private static DeviceManager deviceManager;
    private String mid;

    public static DeviceManager getInstance() {
        // Created on the first call and kept for the rest of the process.
        if (deviceManager == null) {
            deviceManager = new DeviceManager();
        }
        return deviceManager;
    }

    public String getMID() {
        // The id is computed only once. Later calls return the cached value even when it is the
        // empty string.
        if (mid == null) {
            mid = Settings.Secure.getString(JUtils.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (mid == null) {
                // Fallback used when ANDROID_ID is null. For example, aa:bb:cc:dd:ee:ff becomes
                // aabbccddeeff; if no interface has an address, the result is the empty string.
                mid = getLocalMac().replace(":", "");
            }
        }
        return mid;
    }

    public String getCilentID() {
        return "android";
    }

    public String getAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getLocalMac() {
        try {
            // Returns the first interface, in enumeration order, that has a non-empty hardware
            // address. Any exception yields the empty string.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lowercase hex digits, with a colon before every byte
                    // after the first. For example, the bytes 0x0A and 0xFF give 0a:ff.
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }
}
