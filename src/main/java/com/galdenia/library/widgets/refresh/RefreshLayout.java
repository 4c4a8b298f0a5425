package com.galdenia.library.widgets.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdenia.library.R;
import com.galdenia.library.utils.NetworkUtil;

/**
 * Pull-to-refresh and load-more around its one content child (a list, a scroll view, a web view),
 * with an empty text and a network-error text over it. The content is moved into a
 * SwipeRefreshLayout when inflated. Load-more fires when a RecyclerView content reaches its end.
 */
public class RefreshLayout extends FrameLayout {

    private SwipeRefreshLayout swipe;
    private TextView emptyView;
    private TextView errorView;
    private TextView footerView;
    private RefreshListener refreshListener;
    private boolean loadMore = true;
    private boolean loadingMore;
    private boolean showNetError = true;
    private boolean waveShow = true;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        swipe = new SwipeRefreshLayout(getContext());
        swipe.setColorSchemeResources(R.color.lib_refresh_progress);
        if (content != null) {
            swipe.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (content instanceof RecyclerView) {
                ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        swipe.setOnRefreshListener(this::onPulled);
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = addText(R.string.lib_refresh_empty, Gravity.CENTER);
        errorView = addText(R.string.lib_refresh_net_error, Gravity.CENTER);
        errorView.setOnClickListener(v -> autoRefresh());
        footerView = addText(R.string.lib_refresh_loading_more, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        footerView.setBackgroundResource(R.color.lib_refresh_footer_bg);
    }

    private TextView addText(int text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.lib_refresh_text));
        view.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.lib_refresh_padding);
        view.setPadding(padding, padding, padding, padding);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private void onPulled() {
        errorView.setVisibility(GONE);
        if (showNetError && !NetworkUtil.isConnected(getContext())) {
            errorView.setVisibility(VISIBLE);
            swipe.setRefreshing(false);
            return;
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!loadMore || loadingMore || swipe.isRefreshing()) {
            return;
        }
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    /** Shows the refresh indicator (unless setWaveShow(false)) and runs onRefresh. */
    public void autoRefresh() {
        swipe.setRefreshing(waveShow);
        onPulled();
    }

    public void finishRefresh() {
        swipe.setRefreshing(false);
        if (refreshListener != null) {
            refreshListener.finishRefresh(this);
        }
    }

    public void finishLoadMore() {
        loadingMore = false;
        footerView.setVisibility(GONE);
        if (refreshListener != null) {
            refreshListener.finishLoadMore(this);
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setRefresh(boolean refresh) {
        swipe.setEnabled(refresh);
    }

    public void setEmptyVisiable(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public void setEmptytxt(String text) {
        emptyView.setText(text);
    }

    /** Whether a refresh without a connection shows the error text (tap to retry). */
    public void setShowNetError(boolean showNetError) {
        this.showNetError = showNetError;
    }

    /** Top margin of the empty and error texts, e.g. to clear a header. */
    public void setErrorTopMargin(int topMargin) {
        for (View view : new View[]{emptyView, errorView}) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.topMargin = topMargin;
            view.setLayoutParams(params);
        }
    }

    /** Whether autoRefresh shows the refresh indicator. */
    public void setWaveShow(boolean waveShow) {
        this.waveShow = waveShow;
    }
}
