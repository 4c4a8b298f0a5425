package com.galdenia.newsale.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid divider: the drawable is drawn below and to the right of every cell, its intrinsic height
 * and width giving the gaps (a drawable with only a height gives that gap both ways).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int width;
    private final int height;

    public DividerGridItemDecoration(Context context, Drawable drawable) {
        this.divider = drawable;
        this.height = Math.max(0, drawable.getIntrinsicHeight());
        this.width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // below the cell, reaching under the right gap
            divider.setBounds(child.getLeft() - params.leftMargin, bottom, right + width, bottom + height);
            divider.draw(c);
            // right of the cell
            divider.setBounds(right, child.getTop() - params.topMargin, right + width, bottom);
            divider.draw(c);
        }
    }
}
