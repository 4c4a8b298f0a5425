/*
 * Response holding a single picture-code string, filled by Gson and exposed through a plain getter
 * and setter.
 */
package com.galdenia.newsale.netbean.resbean;

import com.google.gson.annotations.Expose;
import com.galdenia.library.network.BaseRes;

public class PicCodeRes extends BaseRes {
    @Expose
    String picCodeStr;

    public String getPicCodeStr() {
        return picCodeStr;
    }

    public void setPicCodeStr(String picCodeStr) {
        this.picCodeStr = picCodeStr;
    }
}
