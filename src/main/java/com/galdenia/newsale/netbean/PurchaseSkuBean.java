package com.galdenia.newsale.netbean;

/**
 * One SKU line of a purchase entry. No screen reads its fields yet.
 */
public class PurchaseSkuBean {
}
