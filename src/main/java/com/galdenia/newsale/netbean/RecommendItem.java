package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * One recommended picture on the home page: type 1 takes the full width, others go two to a row.
 */
public class RecommendItem {
    @Expose
    private int type;
    @Expose
    private String imgUrl;
    @Expose
    private String url;

    public RecommendItem(int type, String imgUrl) {
        this.type = type;
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
