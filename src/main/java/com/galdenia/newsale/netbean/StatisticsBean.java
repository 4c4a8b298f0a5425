package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * One statistics event: its code and its extra data as JSON text.
 */
public class StatisticsBean {
    @Expose
    private String code;
    @Expose
    private String extra;

    public void setCode(String code) {
        this.code = code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
