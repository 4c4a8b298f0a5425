package com.galdenia.newsale.netbean;

/**
 * The receiver of a purchase entry: the same thing as Address.
 */
public class AddressBean extends Address {
}
