package com.galdenia.library.utils;

import java.math.BigDecimal;

/**
 * Money as text with two decimals (half up). getPriceColor and getRedColor give HTML for
 * Html.fromHtml.
 */
public class PriceUtil {

    /** "12.50", "-3.00": no currency sign, no grouping. */
    public static String getNormal(double price) {
        return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** "¥12.50"; a negative amount is "-¥3.00". */
    public static String getPrice(double price) {
        return (price < 0 ? "-" : "") + "\u00A5" + getNormal(Math.abs(price));
    }

    public static String getPriceColor(double price) {
        return "<font color='#ff5000'>" + getPrice(price) + "</font>";
    }

    public static String getRedColor(double price) {
        return "<font color='#ff0000'><big>" + getPrice(price) + "</big></font>";
    }
}
