/*
 * Adds top spacing between shopping-cart rows by type: warehouse rows get the dp_5 gap and
 * commodity rows the dp_1 gap. A warehouse row at adapter position 0 gets no gap, so the list
 * starts flush with it.
 */
package com.galdenia.newsale.views.store.shopcar.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdenia.newsale.R;
import com.galdenia.newsale.views.store.shopcar.ui.adapters.ShopCarAdapter;

public class ShopCarListItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG = ShopCarListItemDecoration.class.getSimpleName();
    private final int PADDING_WAREHOUSE;
    private final int PADDING_COMMODITY;

    /**
     * Both gaps are read once here with getDimensionPixelOffset, which truncates the dimension to
     * whole pixels, and are reused for every item.
     */
    public ShopCarListItemDecoration(Context context) {
        this.PADDING_WAREHOUSE = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
        this.PADDING_COMMODITY = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
    }

    /**
     * setting the padding between item
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        // The view type is looked up by layout position, while the first-row check below uses the
        // adapter position; the two can differ while adapter changes wait for layout. Types other
        // than the two listed keep the zero offsets from super.
        switch (parent.getAdapter().getItemViewType(position)) {
            case ShopCarAdapter.ITEM_TYPE_WAREHOUSE:
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = PADDING_WAREHOUSE;
                }
                break;
            case ShopCarAdapter.ITEM_TYPE_COMMODITY:
                outRect.top = PADDING_COMMODITY;
                break;
        }
    }
}
