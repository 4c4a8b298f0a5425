package com.galdenia.library.network;

/**
 * The code and desc at the top of every reply; "100" is success.
 */
public class HttpStatus {

    public static final String SUCCESS = "100";

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isCodeInvalid() {
        return !SUCCESS.equals(code);
    }
}
