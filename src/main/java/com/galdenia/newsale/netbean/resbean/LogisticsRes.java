/*
 * Gson fills the parcel state as an int code with its text and description, plus the tracking
 * list. When the status key is missing, status stays 0, which does not match the delivered value
 * 4.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.LogisticsBaseInfo;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Where an order's parcel is: its state (4 = delivered) and the tracking entries, newest first.
 */
public class LogisticsRes extends BaseRes {
    @Expose
    private int status;
    @Expose
    private String statusString;
    @Expose
    private String statusDes;
    /**
     * Index 0 is the latest tracking event. The list is null when the reply has no entries.
     */
    @Expose
    private List<LogisticsBaseInfo> infoList;

    public int getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public List<LogisticsBaseInfo> getInfoList() {
        return infoList;
    }
}
