package com.galdenia.newsale.netbean.reqbean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Images to upload as Base64 JPEG text, sent as a JSON body; the reply gives one URL each, in order.
 */
public class UploadReq {
    @Expose
    private List<String> picList;
    @Expose
    private String imageType;

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }
}
