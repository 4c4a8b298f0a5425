/*
 * Holds picker options in one process-wide instance shared by the creator and by anything that
 * calls getInstance(); getCleanInstance restores the defaults.
 */
package com.galdenia.library.activityutil.internal.entity;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.galdenia.library.activityutil.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 所有的可设置选项
 */

public class SelectionSpec {
    public boolean permission;
    public String authority;
    public ImageEngine imageEngine;
    @DrawableRes
    @ColorRes
    public int placeholder;
    public int maxSelectable;
    public int spanCount;
    public float thumbnailScale;
    /**
     * Paths preselected by the caller; their count is checked against maxSelectable when the
     * camera is chosen.
     */
    public List<String> defaultSelectMediaPath;
    private SelectionSpec(){

    }

    private static final class InstanceHolder{
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }

    public static SelectionSpec getInstance(){
        return InstanceHolder.INSTANCE;
    }

    @NonNull
    public static SelectionSpec getCleanInstance(){
        SelectionSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    /**
     * 清空被选择的图片集合
     */
    public void clearDefaultSelectMedia(){
        // Clearing before dropping the reference also empties the list for anyone still holding
        // it; the field stays null until the next reset.
        if(this.defaultSelectMediaPath != null){
            this.defaultSelectMediaPath.clear();
        }
        this.defaultSelectMediaPath = null;
    }

    private void reset() {
        permission = true;
        authority = "";
        this.placeholder = android.R.color.white;
        imageEngine = null;
        thumbnailScale = 0.85f;
        spanCount = 3;
        maxSelectable = 9;
        // A fresh list is created rather than calling clear(), so a list handed out earlier keeps
        // its old contents.
        defaultSelectMediaPath = new ArrayList<>();
    }
}
