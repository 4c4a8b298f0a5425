/*
 * Login response carrying a ticket and an access token with their expiry values, plus the user
 * profile: avatar, bound card, gender, name, id, type and level. Gson fills the exposed fields.
 * Every field except level has a plain getter and setter. level can only be read, through an
 * override of BaseRes's getLevel, and has no setter.
 */
package com.galdenia.newsale.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseRes;

public class LoginRes extends BaseRes {
    /**
     * Gender is compared as a string code; these are the only two codes defined here, and any
     * other value from the server passes through getGender unchanged.
     */
    public static final String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "2";
    @Expose
    private String tgt;
    /**
     * Both expiry values are strings, not numbers, so callers must parse them before comparing
     * with a clock, and a missing value arrives as null.
     */
    @Expose
    private String tgtExpTimeMillis;
    @Expose
    private String accessToken;
    @Expose
    private String accessTokenExpTimeMillis;
    @Expose
    private String avatar;
    @Expose
    private String bindedCard;
    @Expose
    private String gender;
    @Expose
    private String name;
    @Expose
    private String userId;
    @Expose
    private String type;
    /**
     * The user's level, 1 being the top.
     */
    @Expose
    private int level;

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }

    public String getTgtExpTimeMillis() {
        return tgtExpTimeMillis;
    }

    public void setTgtExpTimeMillis(String tgtExpTimeMillis) {
        this.tgtExpTimeMillis = tgtExpTimeMillis;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessTokenExpTimeMillis() {
        return accessTokenExpTimeMillis;
    }

    public void setAccessTokenExpTimeMillis(String accessTokenExpTimeMillis) {
        this.accessTokenExpTimeMillis = accessTokenExpTimeMillis;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBindedCard() {
        return bindedCard;
    }

    public void setBindedCard(String bindedCard) {
        this.bindedCard = bindedCard;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the value Gson read into this class's own field; with no setter here, it changes
     * only through deserialization.
     */
    @Override
    public int getLevel() {
        return level;
    }
}
