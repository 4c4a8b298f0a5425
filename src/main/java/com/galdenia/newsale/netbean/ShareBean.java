/*
 * Holds a share request that is filled only through setters and has no getters. Its six fields are
 * read only when the object is serialized. With Gson set to require @Expose, all six are written
 * out, and a field left unset stays null.
 */
package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * What a page asks the app to share.
 */
public class ShareBean {
    @Expose
    private String url;
    @Expose
    private String imageUrl;
    @Expose
    private String image;
    @Expose
    private String title;
    @Expose
    private String content;
    @Expose
    private String textContent;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
