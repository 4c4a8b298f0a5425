package com.galdenia.newsale.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;

/**
 * List divider drawn with the given drawable; orientation is LinearLayoutManager's VERTICAL or
 * HORIZONTAL (1 or 0).
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation, Drawable drawable) {
        super(context, orientation);
        setDrawable(drawable);
    }
}
