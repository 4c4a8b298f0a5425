/*
 * Shows one image at screen size inside the preview pager. newInstance stores the AlbumMedia in
 * the fragment arguments. onViewCreated reads it back and loads it through the shared
 * SelectionSpec image engine, with plain setImageURI when no engine is set.
 */
package com.galdenia.library.activityutil.internal.ui.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdenia.library.R;
import com.galdenia.library.activityutil.engine.ImageEngine;
import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.entity.SelectionSpec;

/**
 * 一张图片的大图预览（屏幕大小，用SelectionSpec的图片引擎）
 */
public class PreviewItemFragment extends Fragment {

    private static final String ARGS_ITEM = "args_item";

    public static PreviewItemFragment newInstance(AlbumMedia item) {
        PreviewItemFragment fragment = new PreviewItemFragment();
        Bundle bundle = new Bundle();
        // Passing the item through arguments, not a field, lets the framework restore it when it
        // recreates the fragment.
        bundle.putParcelable(ARGS_ITEM, item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_item, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AlbumMedia item = getArguments().getParcelable(ARGS_ITEM);
        ImageView imageView = view.findViewById(R.id.image_view);
        ImageEngine engine = SelectionSpec.getInstance().imageEngine;
        // Without an item the view stays empty.
        if (item == null) {
            return;
        }
        // Requests the display size, so the loaded image fits the full screen whatever its
        // original size.
        int width = getResources().getDisplayMetrics().widthPixels, height = getResources().getDisplayMetrics().heightPixels;
        if (engine == null) {
            imageView.setImageURI(item.uri);
        } else if (item.isGIF() && engine.supportAnimatedGif()) {
            engine.loadGifImage(getContext(), width, height, imageView, item.uri);
        } else {
            engine.loadImage(getContext(), width, height, imageView, item.uri);
        }
    }
}
