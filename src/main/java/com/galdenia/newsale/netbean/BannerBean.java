/*
 * Declares an empty type with no fields, methods or state.
 */
package com.galdenia.newsale.netbean;

public class BannerBean {
}
