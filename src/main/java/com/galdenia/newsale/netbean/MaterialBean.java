package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One piece of promotion material for a product: who posted it, the text, when, and its images.
 */
public class MaterialBean {
    @Expose
    private long id;
    @Expose
    private String avatar;
    @Expose
    private String slogan;
    @Expose
    private String createTime;
    @Expose
    private List<String> imgList;

    public long getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
