/*
 * RecyclerView decoration that gives every item a top offset equal to the d1_2 dimension, spacing
 * rows apart.
 */
package com.galdenia.newsale.views.store.store.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdenia.newsale.R;

public class BrandItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the top edge is set; the other three edges keep the zero that super leaves.
        outRect.top = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.d1_2);
    }
}
