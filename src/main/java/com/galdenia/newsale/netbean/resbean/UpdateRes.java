package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.google.gson.annotations.Expose;

/**
 * Whether a newer version is out, what it brings and where its APK is.
 */
public class UpdateRes extends BaseRes {
    @Expose
    private boolean canUpdate;
    @Expose
    private String updateDesc;
    @Expose
    private String downloadUrl;
    @Expose
    private boolean forceUpdate;

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
