package com.galdenia.library.network;

/**
 * A reply whose code is not success: the server's code and desc.
 */
public class ApiException extends RuntimeException {

    private final String code;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
