/*
 * MD5 digests of UTF-8 text as lowercase hex, in full 32-digit or short 16-digit form.
 */
package com.galdenia.library.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /** The 32 hex digits of the MD5 of text (UTF-8). */
    public static String encryptTo32hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, so -1 prints as "ff" and %02x pads
                // small values to two digits, e.g. 0x0a becomes "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The middle 16 of the 32 hex digits. */
    public static String encryptTo16hex(String text) {
        // Characters 8 through 23 of the full digest.
        return encryptTo32hex(text).substring(8, 24);
    }
}
