/*
 * Reads the IMEI, SIM serial and Wi-Fi MAC from system services. Each returns "" on any missing
 * service, null value or RuntimeException.
 */
package com.galdenia.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Device ids for DeviceUtil. Each gives "" when it is not available or not permitted.
 */
public class TelephoneUtil {

    /**
     * SuppressLint only silences lint warnings. Without READ_PHONE_STATE the call throws
     * SecurityException, which the RuntimeException catch turns into "".
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null device id, as on devices without telephony, also becomes "".
            return tm == null || tm.getDeviceId() == null ? "" : tm.getDeviceId();
        } catch (RuntimeException e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getICCID(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null || tm.getSimSerialNumber() == null ? "" : tm.getSimSerialNumber();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The Wi-Fi MAC address; "" also for the fixed 02:00:00:00:00:00 that newer systems give. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMacAddress(Context context) {
        try {
            // WifiManager is fetched from the application context.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            // Null or the fixed placeholder both give "", so callers can fall back to another id.
            return mac == null || "02:00:00:00:00:00".equals(mac) ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
