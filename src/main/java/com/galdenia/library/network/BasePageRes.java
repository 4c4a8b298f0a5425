package com.galdenia.library.network;

import com.google.gson.annotations.Expose;

/**
 * One page of a list: the id to ask the next page from, and whether there is one.
 */
public class BasePageRes extends BaseRes {
    @Expose
    private long anchorId;
    @Expose
    private boolean hadNext;

    public long getAnchorId() {
        return anchorId;
    }

    public boolean isHadNext() {
        return hadNext;
    }
}
