package com.galdenia.library.activityutil.listener;

import android.net.Uri;

/**
 * 裁剪结果回调
 */
public interface OnPhotoCropFinishedListener {

    /**
     * 裁剪输出的Uri和它的文件路径
     */
    void onCropCallback(Uri uri, String path);
}
