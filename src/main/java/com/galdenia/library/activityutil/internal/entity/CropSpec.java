/*
 * Holds crop settings in one process-wide instance; getCleanInstance restores the defaults before
 * a new crop is configured.
 */
package com.galdenia.library.activityutil.internal.entity;

import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.galdenia.library.activityutil.engine.ImageEngine;

/**
 * 描述: 照片裁剪所需要的参数
 */

public class CropSpec {
    public boolean permission;
    public ImageEngine imageEngine;
    @DrawableRes
    @ColorRes
    public int placeholder;
    public int maxResultHeight;
    public int maxResultWidth;
    public int aspectRatioX;
    public int aspectRatioY;
    public Uri destinationUri;//裁剪后将照片发送到的地方
    public String authority;

    /**
     * Private so that the holder's single instance, created on the first getInstance call, is the
     * only one.
     */
    private CropSpec(){

    }

    private static final class InstanceHolder{
        private static final CropSpec INSTANCE = new CropSpec();
    }

    public static CropSpec getInstance(){
        return InstanceHolder.INSTANCE;
    }

    @NonNull
    public static CropSpec getCleanInstance(){
        CropSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    /**
     * Defaults are a 300 by 300 maximum result and a 16:9 aspect ratio. destinationUri and
     * authority are not reset, so they keep their values from the previous use.
     */
    private void reset() {
        permission = true;
        imageEngine = null;
        this.placeholder = android.R.color.white;
        maxResultHeight = 300;
        maxResultWidth = 300;
        aspectRatioX = 16;
        aspectRatioY = 9;
    }
}
