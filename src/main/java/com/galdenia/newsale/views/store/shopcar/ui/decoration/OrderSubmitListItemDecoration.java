/*
 * Spaces the rows of the order-submit list by view type and paints a band in the c12 colour for
 * each address row. getItemOffsets gives address rows a dp_5 bottom gap. onDraw runs before the
 * rows themselves are drawn and fills each address row's area down through that same dp_5 height,
 * so the colour sits under the row and fills the gap below it.
 */
package com.galdenia.newsale.views.store.shopcar.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdenia.newsale.R;
import com.galdenia.newsale.views.store.shopcar.ui.adapters.OrderSubmitAdapter;

public class OrderSubmitListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int color = ActivityCompat.getColor(parent.getContext(),R.color.c12);
        int height = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
        Paint paint = new Paint();
        paint.setColor(color);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int viewType = parent.getAdapter().getItemViewType(position);
            if (viewType == OrderSubmitAdapter.VIEW_TYPE_ADDRESS) {
                // Passed to drawRect as (top, left, bottom, right), these values make a rectangle
                // that runs from the parent's left padding to its width minus right padding, and
                // from the child's top to its bottom plus the gap. For example, child top 100,
                // bottom 300, gap 10, paddings 16 and width 1080 give (16, 100, 1064, 310).
                float left = child.getTop();
                float top = parent.getPaddingLeft();
                float right = child.getBottom() + height;
                float bottom = parent.getWidth() - parent.getPaddingRight();

                c.drawRect(top, left, bottom, right, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(position);
        // Address rows get the dp_5 gap that onDraw colours. Warehouse and commodity rows get a
        // dp_1 gap and order-price rows a d5 gap. Any other type keeps the zero offsets set by
        // super.
        switch (viewType) {
            case OrderSubmitAdapter.VIEW_TYPE_ADDRESS:
                outRect.bottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_5);
                break;
            case OrderSubmitAdapter.VIEW_TYPE_WAREHOUSE:
            case OrderSubmitAdapter.VIEW_TYPE_COMMODITY:
                outRect.bottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);
                break;
            case OrderSubmitAdapter.VIEW_TYPE_ORDER_PRICE:
                outRect.bottom = parent.getContext().getResources().getDimensionPixelSize(R.dimen.d5);
                break;
        }
    }
}
