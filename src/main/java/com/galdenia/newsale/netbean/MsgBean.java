package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * One message: title, date as shown, an optional banner image, optional HTML content and an
 * optional page to open.
 */
public class MsgBean {
    @Expose
    private String title;
    @Expose
    private String date;
    @Expose
    private String bannerUrl;
    @Expose
    private String content;
    @Expose
    private String url;

    public MsgBean(String title, String content, String date, String url) {
        this.title = title;
        this.content = content;
        this.date = date;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
