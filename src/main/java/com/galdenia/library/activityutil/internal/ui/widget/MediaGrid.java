/*
 * Grid cell for one image: a thumbnail plus a check box, both found in onFinishInflate. The
 * adapter must call preBindInfo before preBindMedia, since loading reads its size and placeholder.
 * Clicks are forwarded with the bound media and that info's view holder. The cell does not decide
 * selection itself; setChecked only mirrors what the listener decides.
 */
package com.galdenia.library.activityutil.internal.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galdenia.library.R;
import com.galdenia.library.activityutil.engine.ImageEngine;
import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.entity.SelectionSpec;

/**
 * 相册格子（media_grid_item的根）：缩略图和右上角的勾选框
 */
public class MediaGrid extends FrameLayout implements View.OnClickListener {

    private ImageView thumbnail;
    private CheckBox checkView;
    private AlbumMedia media;
    private PreBindInfo preBindInfo;
    private OnMediaGridClickListener listener;

    public MediaGrid(Context context) {
        super(context);
    }

    public MediaGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views come from the inflated layout, so this view works only with a layout
        // that has both ids.
        thumbnail = findViewById(R.id.media_thumbnail);
        checkView = findViewById(R.id.check_view);
        thumbnail.setOnClickListener(this);
        checkView.setOnClickListener(this);
    }

    public void preBindInfo(PreBindInfo info) {
        preBindInfo = info;
    }

    /**
     * 用SelectionSpec的图片引擎加载缩略图（没有引擎时不加载）
     */
    public void preBindMedia(AlbumMedia media) {
        // The media is stored even without an engine, so clicks still report the right item though
        // no thumbnail loads.
        this.media = media;
        ImageEngine engine = SelectionSpec.getInstance().imageEngine;
        if (engine == null) {
            return;
        }
        // GIFs use the engine's GIF thumbnail call; everything else uses the still thumbnail call,
        // both sized by preBindInfo.resize.
        if (media.isGIF()) {
            engine.loadGifThumbnail(getContext(), preBindInfo.resize, preBindInfo.placeholder, thumbnail, media.uri);
        } else {
            engine.loadThumbnail(getContext(), preBindInfo.resize, preBindInfo.placeholder, thumbnail, media.uri);
        }
    }

    public AlbumMedia getMedia() {
        return media;
    }

    public void setChecked(boolean checked) {
        checkView.setChecked(checked);
    }

    public void setOnMediaGridClickListener(OnMediaGridClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored.
        if (listener == null) {
            return;
        }
        if (v == thumbnail) {
            // The view holder from preBindInfo lets the listener find the adapter position of this
            // cell.
            listener.onThumbnailClicked(thumbnail, media, preBindInfo.viewHolder);
        } else if (v == checkView) {
            listener.onCheckViewClicked(checkView, media, preBindInfo.viewHolder);
        }
    }

    public interface OnMediaGridClickListener {
        void onThumbnailClicked(ImageView thumbnail, AlbumMedia item, RecyclerView.ViewHolder holder);

        void onCheckViewClicked(CheckBox checkView, AlbumMedia item, RecyclerView.ViewHolder holder);
    }

    /**
     * Per-bind settings from the adapter: thumbnail size in pixels, the placeholder while loading,
     * and the holder reported back in clicks.
     */
    public static class PreBindInfo {
        int resize;
        Drawable placeholder;
        RecyclerView.ViewHolder viewHolder;

        public PreBindInfo(int resize, Drawable placeholder, RecyclerView.ViewHolder viewHolder) {
            this.resize = resize;
            this.placeholder = placeholder;
            this.viewHolder = viewHolder;
        }
    }
}
