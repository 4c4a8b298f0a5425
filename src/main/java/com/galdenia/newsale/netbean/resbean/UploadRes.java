package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The URLs of the uploaded images, one per picture in the order sent.
 */
public class UploadRes extends BaseRes {
    @Expose
    private List<String> imgUrl;

    public List<String> getImgUrl() {
        return imgUrl;
    }
}
