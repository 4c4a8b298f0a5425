package com.galdenia.library.utils;

/**
 * The same checks as CheckUtil (isNotEmpty is !CheckUtil.isEmpty), under the name some callers use.
 */
public class CheckUtils extends CheckUtil {
}
