/*
 * Random strings over digits and ASCII letters, drawn with SecureRandom.
 */
package com.galdenia.library.utils;

import java.security.SecureRandom;

public class RandomUtil {

    private static final String NUMBERS_AND_LETTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomNumbersAndLetters(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is picked uniformly from the 62 symbols. Length 0 gives "", and a
            // negative length throws in the StringBuilder constructor.
            sb.append(NUMBERS_AND_LETTERS.charAt(RANDOM.nextInt(NUMBERS_AND_LETTERS.length())));
        }
        return sb.toString();
    }
}
