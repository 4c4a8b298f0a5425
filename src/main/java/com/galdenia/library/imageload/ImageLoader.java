/*
 * One shared instance loads images into ImageViews through the generated GlideApp API. Sources can
 * be a URL or path string or a resource id, with an optional placeholder, rounded corners or a
 * thumbnail shown first.
 */
package com.galdenia.library.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 图片加载（Glide）：网络地址、本地路径、资源；placeholder为0时不设占位图
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void displayImage(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).into(imageView);
    }

    public void displayImage(Context context, String url, ImageView imageView, int placeholderRes) {
        // The same resource serves as both the placeholder and the error image.
        GlideApp.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /**
     * 圆角图片，radius单位px
     */
    public void displayRoundImage(Context context, String url, ImageView imageView, int placeholderRes, int radius) {
        // CenterCrop runs before the rounding, so the corners are cut on the cropped image. The
        // radius is raised to at least 1, so 0 becomes 1.
        GlideApp.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, radius)))
                .into(imageView);
    }

    /**
     * 先显示按sizeMultiplier缩小的缩略图，再显示原图
     */
    public void displayImageThumbnail(Context context, String path, float sizeMultiplier, ImageView imageView) {
        // sizeMultiplier is a fraction of the full size; 0.1 loads a one-tenth-size version first.
        GlideApp.with(context).load(path).thumbnail(sizeMultiplier).into(imageView);
    }

    public void displayImageInResource(Context context, int resId, ImageView imageView) {
        GlideApp.with(context).load(resId).into(imageView);
    }
}
