package com.galdenia.library.network;

import com.google.gson.annotations.Expose;

/**
 * A request for one page: the page number and the id of the last item already shown.
 */
public class BasePageReq extends BaseReq {
    @Expose
    private int page;
    @Expose
    private long anchorId;

    public void setPage(int page) {
        this.page = page;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }
}
