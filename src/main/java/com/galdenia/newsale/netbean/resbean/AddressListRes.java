/*
 * Returns the address list exactly as Gson built it. It is null when the reply has no addressList,
 * so callers must check before iterating.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.Address;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The user's addresses.
 */
public class AddressListRes extends BaseRes {
    @Expose
    private List<Address> addressList;

    public List<Address> getAddressList() {
        return addressList;
    }
}
