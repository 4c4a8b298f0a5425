package com.galdenia.library.activityutil.listener;

import android.net.Uri;

import java.util.List;

/**
 * 选择图片/拍照的结果回调
 */
public interface OnPhotoAlbumFinishedListener {

    /**
     * 相册选择结束：选中图片的Uri和路径，顺序相同
     */
    void onFinished(List<Uri> uriList, List<String> pathList);

    /**
     * 拍照结束：照片的Uri(FileProvider)和路径
     */
    void onCameraCallback(Uri uri, String path);
}
