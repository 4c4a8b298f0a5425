/*
 * Serializable pair of a long SKU id and a quantity; valueOf just calls the constructor.
 */
package com.galdenia.newsale.netbean;

import java.io.Serializable;

public class Sku implements Serializable {

	long sku;

	int num;

	public Sku(long sku, int num) {
		this.sku = sku;
		this.num = num;
	}

	public static Sku valueOf(long sku, int num) {
		return new Sku(sku, num);
	}
}
