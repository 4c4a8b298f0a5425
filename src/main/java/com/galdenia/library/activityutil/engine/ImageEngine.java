package com.galdenia.library.activityutil.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * 图片加载引擎
 */

public interface ImageEngine {


    /**
     * 是否支持gif
     */
    boolean supportAnimatedGif();


    /**
     * 加载图片
     */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView,
                         Uri imageUri);


    /**
     * 加载缩略图
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                              Uri imageUri);


    /**
     * 加载gif 占位图
     */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView,
                                 Uri imageUri);

    /**
     * 加载gif图片
     */
    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView,
                            Uri imageUri);


}
