package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * Asks for a new access token with the TGT that login gave.
 */
public class TokenReq extends BaseReq {
    @Expose
    private String tgt;

    public TokenReq(String tgt) {
        this.tgt = tgt;
    }
}
