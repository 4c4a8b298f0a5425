package com.galdenia.newsale.netbean;

import com.google.gson.annotations.Expose;

/**
 * One home banner: the image and the page a tap opens.
 */
public class AdBean extends BannerBean {
    @Expose
    private String imgUrl;
    @Expose
    private String url;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
