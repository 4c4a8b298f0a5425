package com.galdenia.library.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A header laid over the top of a vertical RecyclerView (both in one FrameLayout/RelativeLayout,
 * the header after the list). attachTo makes room above the first row and moves the header up as
 * the list scrolls.
 */
public class RecyclerViewHeader extends LinearLayout {

    private RecyclerView recyclerView;

    public RecyclerViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void attachTo(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item of the first row (a grid's span count, one in a list) sits under it.
                RecyclerView.LayoutManager manager = parent.getLayoutManager();
                int firstRow = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
                int position = parent.getChildAdapterPosition(view);
                if (position >= 0 && position < firstRow) {
                    outRect.top = getHeight();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                setTranslationY(-rv.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && recyclerView != null) {
            recyclerView.post(recyclerView::invalidateItemDecorations);
        }
    }
}
