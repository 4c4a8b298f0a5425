/*
 * Request body carrying an agent's level id, shop code, level and expiry time, marked @Expose for
 * Gson and set through plain setters with no checks.
 */
package com.galdenia.newsale.netbean.reqbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseReq;

public class AgentInfoReq extends BaseReq {
    @Expose
    private int levelId;
    @Expose
    private String shopCode;
    /**
     * Unset int and long fields are sent as 0, because Gson writes primitives rather than omitting
     * them.
     */
    @Expose
    private int level;
    @Expose
    private long expiryTime;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }
}
