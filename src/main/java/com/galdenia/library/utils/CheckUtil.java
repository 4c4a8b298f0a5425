package com.galdenia.library.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Null-safe emptiness checks, and the checks of a mobile number and a URL.
 */
public class CheckUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private static final Pattern URL = Pattern.compile("^https?://[\\w.-]+(:\\d{1,5})?(/\\S*)?$", Pattern.CASE_INSENSITIVE);

    /**
     * True for null, an empty text (String, Editable...), an empty collection, map or array.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map) o).isEmpty();
        }
        if (o.getClass().isArray()) {
            return Array.getLength(o) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 11 digits starting with 1 and a second digit 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        return !isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * An http or https URL with a host.
     */
    public static boolean isURL(String url) {
        return !isEmpty(url) && URL.matcher(url.trim()).matches();
    }
}
