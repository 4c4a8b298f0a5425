package com.galdenia.library.utils;

/**
 * android.util.Base64 under the library's name (same flags: 2 = NO_WRAP).
 */
public class Base64 {

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
