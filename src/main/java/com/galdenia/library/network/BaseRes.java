package com.galdenia.library.network;

import com.google.gson.annotations.Expose;

/**
 * Base of every response: the code ("100" is success) and the desc the server gives.
 */
public class BaseRes {
    @Expose
    private String code;
    @Expose
    private String desc;
    /**
     * The user's level name, in the replies that carry the user (login, account, income).
     */
    @Expose
    protected String levelName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * The user's level (1 is the top); 0 here, for the replies that carry none. A reply that
     * carries one reads it from its own field.
     */
    public int getLevel() {
        return 0;
    }
}
