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
}
