package com.galdenia.library.widgets.refresh;

/**
 * Callbacks of a RefreshLayout; override the ones needed.
 */
public class RefreshListener {

    /** Pulled down, or autoRefresh(). */
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /** The list reached its end with load-more on. */
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /** After finishRefresh(). */
    public void finishRefresh(RefreshLayout refreshLayout) {
    }

    /** After finishLoadMore(). */
    public void finishLoadMore(RefreshLayout refreshLayout) {
    }
}
