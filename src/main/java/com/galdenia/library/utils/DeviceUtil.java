/*
 * Supplies device, app and account values through static methods, each backed by SPUtil stores
 * named "common_info" (device and app facts) and "account_info" (login and profile fields). Device
 * getters return the stored value when present and only query the phone, display or package when
 * it is missing (an empty string or -1), then store what they found. Version name and code are
 * also rewritten whenever they differ from the installed app. Login state rests on the token and
 * TGT setters, whose stored expiry strings validateToken and validateTgt compare with the clock.
 * Every call goes through NUApplication.getInstance(), so the application object must exist first.
 */
package com.galdenia.library.utils;

import android.os.Build;

import com.galdenia.library.NUApplication;

public class DeviceUtil {

    // Device id falls back from IMEI to MAC address to a random id kept in a file
    public static String getDevid() {
        String devid = "";
        // The chain below runs only while "devid" is empty in the store, so normally only the
        // first call does this work and later calls return the stored id.
        if (CheckUtil.isEmpty((String) SPUtil.get("common_info", NUApplication.getInstance(), "devid", ""))) {
            if (!CheckUtil.isEmpty(TelephoneUtil.getIMEI(NUApplication.getInstance()))) {
                devid = TelephoneUtil.getIMEI(NUApplication.getInstance());
            } else if (!CheckUtil.isEmpty(TelephoneUtil.getMacAddress(NUApplication.getInstance()))) {
                devid = TelephoneUtil.getMacAddress(NUApplication.getInstance());
            } else {
                // Reading an existing file before generating one means a previously generated id
                // is reused if the stored entry is lost but the file remains.
                if (FileUtil.isExist(FilesDirUrl.DEVID_DIR)) {
                    devid = FileUtil.read(FilesDirUrl.DEVID_DIR);
                } else {
                    // Random 16 letters and digits, hashed so the id has a hex form like the other
                    // sources.
                    devid = MD5Util.encryptTo16hex(RandomUtil.getRandomNumbersAndLetters(16));
                    FileUtil.write(FilesDirUrl.DEVID_DIR, devid);
                }
            }
            // Whatever source won is stored, so the next call takes the early path and returns the
            // same id.
            SPUtil.put("common_info", NUApplication.getInstance(), "devid", devid);
        }
        return (String) SPUtil.get("common_info", NUApplication.getInstance(), "devid", devid);
    }

    public static String getOs() {
        return "android";
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getIccid() {
        // Returns the stored ICCID when non-empty; an empty result from TelephoneUtil is stored
        // too, so the next call queries the phone again.
        if (!CheckUtil.isEmpty((String) SPUtil.get("common_info", NUApplication.getInstance(), "iccid", ""))) {
            return (String) SPUtil.get("common_info", NUApplication.getInstance(), "iccid", "");
        }

        SPUtil.put("common_info", NUApplication.getInstance(), "iccid", TelephoneUtil.getICCID(NUApplication.getInstance()));
        return TelephoneUtil.getICCID(NUApplication.getInstance());
    }

    public static int getHeight() {
        // -1 marks "not stored yet"; once a height is stored it is returned on every later call,
        // so a later change of screen size is not picked up.
        if ((int) SPUtil.get("common_info", NUApplication.getInstance(), "height", -1) != -1) {
            return (int) SPUtil.get("common_info", NUApplication.getInstance(), "height", -1);
        }

        SPUtil.put("common_info", NUApplication.getInstance(), "height", DisplayUtil.getScreenHeight(NUApplication.getInstance()));
        return DisplayUtil.getScreenHeight(NUApplication.getInstance());
    }

    public static int getWidth() {
        // Same caching rule as getHeight: -1 means absent, and the first width found is kept.
        if ((int) SPUtil.get("common_info", NUApplication.getInstance(), "width", -1) != -1) {
            return (int) SPUtil.get("common_info", NUApplication.getInstance(), "width", -1);
        }

        SPUtil.put("common_info", NUApplication.getInstance(), "width", DisplayUtil.getScreenWidth(NUApplication.getInstance()));
        return DisplayUtil.getScreenWidth(NUApplication.getInstance());
    }

    public static int getDpi() {
        // Same caching rule as getHeight, applied to the screen dpi.
        if ((int) SPUtil.get("common_info", NUApplication.getInstance(), "dpi", -1) != -1) {
            return (int) SPUtil.get("common_info", NUApplication.getInstance(), "dpi", -1);
        }

        SPUtil.put("common_info", NUApplication.getInstance(), "dpi", DisplayUtil.getScreenDpi(NUApplication.getInstance()));
        return DisplayUtil.getScreenDpi(NUApplication.getInstance());
    }

    public static String getOsver() {
        // The first release string seen is kept, so after a system update this still returns the
        // stored older value.
        if (!CheckUtil.isEmpty((String) SPUtil.get("common_info", NUApplication.getInstance(), "osver", ""))) {
            return (String) SPUtil.get("common_info", NUApplication.getInstance(), "osver", "");
        } else {
            SPUtil.put("common_info", NUApplication.getInstance(), "osver", Build.VERSION.RELEASE);
            return Build.VERSION.RELEASE;
        }
    }

    public static String getVerName() {
        // Unlike the OS version, the name is refreshed when missing or when it differs, ignoring
        // case, from the installed app's, so after an app update the new name replaces the stored
        // one.
        if (CheckUtil.isEmpty((String) SPUtil.get("common_info", NUApplication.getInstance(), "vername", ""))
                || !AppUtil.getAppVersionName(NUApplication.getInstance()).equalsIgnoreCase((String) SPUtil.get("common_info", NUApplication.getInstance(), "vername", ""))) {
            SPUtil.put("common_info", NUApplication.getInstance(), "vername", AppUtil.getAppVersionName(NUApplication.getInstance()));
            return AppUtil.getAppVersionName(NUApplication.getInstance());
        }
        return (String) SPUtil.get("common_info", NUApplication.getInstance(), "vername", "");
    }

    public static String getpackgeName() {
        return AppUtil.getAppPackageName(NUApplication.getInstance());
    }

    public static int getVerCode() {
        // Refreshed when absent (-1) or different from the installed version code, mirroring
        // getVerName.
        if ((int) SPUtil.get("common_info", NUApplication.getInstance(), "vercode", -1) == -1
                || (int) SPUtil.get("common_info", NUApplication.getInstance(), "vercode", -1) != AppUtil.getAppVersionCode(NUApplication.getInstance())) {
            SPUtil.put("common_info", NUApplication.getInstance(), "vercode", AppUtil.getAppVersionCode(NUApplication.getInstance()));
            return AppUtil.getAppVersionCode(NUApplication.getInstance());
        }
        return (int) SPUtil.get("common_info", NUApplication.getInstance(), "vercode", -1);
    }

    public static String getToken() {
        return (String) SPUtil.get("account_info", NUApplication.getInstance(), "token", "");
    }

    public static void setToken(String token) {
        SPUtil.put("account_info", NUApplication.getInstance(), "token", token);
    }

    public static void setTokenOut(String tokenOut) {
        SPUtil.put("account_info", NUApplication.getInstance(), "token_out", tokenOut);
    }

    public static String getTgt() {
        return (String) SPUtil.get("account_info", NUApplication.getInstance(), "tgt", "");
    }

    public static void setTgt(String tgt) {
        SPUtil.put("account_info", NUApplication.getInstance(), "tgt", tgt);
    }

    public static void setTgtOut(String tgtOut) {
        SPUtil.put("account_info", NUApplication.getInstance(), "tgt_out", tgtOut);
    }

    public static String getTsno() {
        // A new value on each call: "AB" plus a hash of the device id, the current millis and 10
        // random characters, so two calls almost never repeat.
        return "AB" + MD5Util.encryptTo16hex(DeviceUtil.getDevid() + System.currentTimeMillis() + RandomUtil.getRandomNumbersAndLetters(10));
    }

    public static String getChannel() {
        return (String) SPUtil.get("common_info", NUApplication.getInstance(), "channel", "");
    }

    public static void setChannel(String channel) {
        SPUtil.put("common_info", NUApplication.getInstance(), "channel", channel);
    }

    public static void setType(String type) {
        SPUtil.put("account_info", NUApplication.getInstance(), "type", type);
    }

    public static String getType() {
        return (String) SPUtil.get("account_info", NUApplication.getInstance(), "type", "");
    }

    public static void setAvatar(String avatar) {
        SPUtil.put("account_info", NUApplication.getInstance(), "avatar", avatar);
    }

    public static String getAvatar() {
        return (String) SPUtil.get("account_info", NUApplication.getInstance(), "avatar", "");
    }

    public static void setName(String name) {
        SPUtil.put("account_info", NUApplication.getInstance(), "name", name);
    }

    public static String getName() {
        return (String) SPUtil.get("account_info", NUApplication.getInstance(), "name", "");
    }

    public static void setMobile(String mobile) {
        // getMobile and setMobile both use the key spelled "moblie"; changing it in only one place
        // would stop reads from finding stored numbers.
        SPUtil.put("account_info", NUApplication.getInstance(), "moblie", mobile);
    }

    public static String getMobile() {
        return (String) SPUtil.get("account_info", NUApplication.getInstance(), "moblie", "");
    }

    // The password is not kept on the device (nothing reads it back; the TGT and token keep the
    // login): this clears any copy stored before.
    public static void setPassword(String password) {
        SPUtil.put("account_info", NUApplication.getInstance(), "password", null);
    }

    public static String getPassword() {
        return (String) SPUtil.get("account_info", NUApplication.getInstance(), "password", "");
    }

    public static void setLevel(int level) {
        SPUtil.put("account_info", NUApplication.getInstance(), "level", level);
    }

    public static int getLevel() {
        // 0 is returned when no level has been stored.
        return (int) SPUtil.get("account_info", NUApplication.getInstance(), "level", 0);
    }

    public static void setLevelName(String levelName) {
        SPUtil.put("account_info", NUApplication.getInstance(), "levelName", levelName);
    }

    public static String getLevelName() {
        return (String) SPUtil.get("account_info", NUApplication.getInstance(), "levelName", "");
    }

    public static void setCustomerType(int customerType) {
        // Writes the same "type" key as setType, as a decimal string, so whichever setter ran last
        // decides what getType returns.
        SPUtil.put("account_info", NUApplication.getInstance(), "type", customerType + "");
    }

    public static void setCustomerId(String customerId) {
        SPUtil.put("account_info", NUApplication.getInstance(), "userid", customerId);
    }

    public static void setGeTuiCleinId(String clientId) {
        SPUtil.put("account_info", NUApplication.getInstance(), "client_id", clientId);
    }

    public static String getGeTuiCleinId() {
        return (String) SPUtil.get("account_info", NUApplication.getInstance(), "client_id", "");
    }

    // token_out holds the expiry time in milliseconds
    public static boolean validateToken() {
        // No token means not valid, whatever expiry is stored.
        if (CheckUtil.isEmpty(getToken())) {
            return false;
        } else {
            // A token with no stored expiry also counts as invalid.
            if (!CheckUtil.isEmpty((String) SPUtil.get("account_info", NUApplication.getInstance(), "token_out", ""))) {
                String tokenOut = (String) SPUtil.get("account_info", NUApplication.getInstance(), "token_out", "");
                try {
                    Long longTokenOut = Long.valueOf(tokenOut);
                    // Strict comparison: with token_out "5000", a clock of 4999 gives true and
                    // 5000 gives false.
                    if (System.currentTimeMillis() < longTokenOut) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    // tgt_out holds the expiry time in milliseconds
    public static boolean validateTgt() {
        // Same flow as validateToken: no TGT, no expiry, an unparsable expiry or a clock at or
        // past it all give false.
        if (CheckUtil.isEmpty(getTgt())) {
            return false;
        } else {
            if (!CheckUtil.isEmpty((String) SPUtil.get("account_info", NUApplication.getInstance(), "tgt_out", ""))) {
                String tgtOut = (String) SPUtil.get("account_info", NUApplication.getInstance(), "tgt_out", "");
                try {
                    long longTgtOut = Long.parseLong(tgtOut);
                    if (System.currentTimeMillis() < longTgtOut) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
            } else {
                return false;
            }
        }
    }
}
