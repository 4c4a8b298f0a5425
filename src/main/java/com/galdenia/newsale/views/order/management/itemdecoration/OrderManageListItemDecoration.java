/*
 * Reserves space between rows of an order-detail list according to each row's view type, and
 * paints a colored band under receipt-detail header rows. getItemOffsets sets the per-type gaps.
 * onDraw fills only the header row's bottom gap, using the same dividerHeight, so the two must
 * stay in step. Other gaps are left unpainted and show whatever lies behind the list.
 */
package com.galdenia.newsale.views.order.management.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.management.adapters.OrderManageDetailAdapter;

/**
 * 订单管理列表分割器
 */
public class OrderManageListItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private Paint dividerPaint;
    /**
     * Pixel size of the dp_5 dimension, used both as the header row's bottom inset and as the
     * height of the band drawn there.
     */
    private int dividerHeight;
    /**
     * Top inset for commodity rows and order-play rows.
     */
    private int divider_dp1;
    /**
     * Bottom inset for order-play rows only.
     */
    private int divider_d5;
    /**
     * Resolved once in the constructor and applied to the paint on every draw.
     */
    private int color;

    public OrderManageListItemDecoration(Context context) {
        this.context = context;
        dividerHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
        color = ActivityCompat.getColor(context, R.color.c12);
        dividerPaint = new Paint();
        divider_dp1 = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
        divider_d5 = context.getResources().getDimensionPixelOffset(R.dimen.d5);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 获得children的个数
        final int childCount = parent.getChildCount();
        // 获得要绘制的左偏移量
        final int left = parent.getPaddingLeft();
        // 获得最右边的偏移量
        final int right = parent.getWidth() - parent.getPaddingRight();
        dividerPaint.setColor(color);

        // 遍历item
        for (int i = 0; i < childCount; i++) {
            // 获得child
            final View child = parent.getChildAt(i);
            //获取位置
            int itemPosition = parent.getChildAdapterPosition(child);
            // The cast ties this decoration to OrderManageDetailAdapter; any other adapter throws
            // a ClassCastException on the first draw.
            OrderManageDetailAdapter adapter = (OrderManageDetailAdapter) parent.getAdapter();
            int type = adapter.getItemViewType(itemPosition);
            switch (type) {
                case OrderManageDetailAdapter.VIEW_TYPE_HEAD_VIEW_RECEIPT_DETAIL:
                    // The band fills exactly the gap reserved in getItemOffsets: for a child
                    // bottom of 200 and a dividerHeight of 15, it spans y 200 to 215 across the
                    // padded width.
                    c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, dividerPaint);
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // The base call zeroes outRect, so any view type not listed below gets no spacing.
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // No cast is needed here, because only getItemViewType is called.
        int type = parent.getAdapter().getItemViewType(itemPosition);
        switch (type) {
            case OrderManageDetailAdapter.VIEW_TYPE_HEAD_VIEW_RECEIPT_DETAIL:
                outRect.bottom = dividerHeight;
                break;
            case OrderManageDetailAdapter.VIEW_TYPE_ITEM_VIEW_COMMODITY:
                outRect.top = divider_dp1;
                break;
            case OrderManageDetailAdapter.VIEW_TYPE_ITEM_VIEW_ORDER_PLAY:
                outRect.top = divider_dp1;
                outRect.bottom = divider_d5;
                break;
        }
    }
}
