package com.galdenia.newsale.netbean.reqbean;

import com.galdenia.library.network.BaseReq;
import com.google.gson.annotations.Expose;

/**
 * A level-up application: the target level, the payer's Alipay account (spelled as the screen
 * spells it), the payment date, a note and the uploaded receipt URLs joined with commas.
 */
public class LevelReq extends BaseReq {
    @Expose
    private String apipayAccount;
    @Expose
    private String date;
    @Expose
    private int level;
    @Expose
    private String note;
    @Expose
    private int levelId;
    @Expose
    private String imgUrls;

    public void setApipayAccount(String apipayAccount) {
        this.apipayAccount = apipayAccount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
}
