package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * Account update: the new avatar URL and/or name; a field left null is not sent.
 */
public class AccountEditReq extends BaseReq {
    @Expose
    private String avatar;
    @Expose
    private String name;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }
}
