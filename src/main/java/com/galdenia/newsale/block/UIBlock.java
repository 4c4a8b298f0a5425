/*
 * Base for blocks that each wrap one existing view. The constructor keeps the view and its
 * context, getView looks up children inside that view, and each subclass redraws itself in update.
 */
package com.galdenia.newsale.block;

import android.content.Context;
import android.view.View;

import com.galdenia.library.utils.LogUtil;

public abstract class UIBlock {

    public static final String TAG = "UIBlock";
    public Context mContext;
    public View content;

    public UIBlock(View view) {
        // With a null view the constructor only logs, leaving content and mContext null, so
        // getView returns null and a subclass calling getContentView().setVisibility would throw.
        if (view == null) {
            LogUtil.i(TAG, "Block 创建时 view 不能为空");
            return;
        }
        content = view;
        mContext = content.getContext();
    }

    public View getContentView() {
        return content;
    }

    public <V extends View> V getView(int resId) {
        // The cast is unchecked, so asking for the wrong view type fails only where the result is
        // used.
        return content != null ? (V) content.findViewById(resId) : null;
    }

    public abstract <T> void update(T data);
}
