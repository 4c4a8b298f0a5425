/*
 * Builds an intent for PictureGalleryActivity from a list of paths or Uris and a start index, then
 * launches it from the FragmentLifecycleManager fragment on the main thread.
 */
package com.galdenia.library.activityutil.internal.creator;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;

import com.galdenia.library.activityutil.PhotoAlbum;
import com.galdenia.library.activityutil.internal.ui.PictureGalleryActivity;
import com.galdenia.library.activityutil.manager.FragmentLifecycleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用这个加载图片,放大缩小
 */

public class PictureGalleryCreator {
    PhotoAlbum photoAlbum;
    List<String> photoPaths=new ArrayList<>();
    List<Uri> photoUris=new ArrayList<>();

    public PictureGalleryCreator(PhotoAlbum photoAlbum){
        this.photoAlbum=photoAlbum;
    }

    /**
     * Each setter replaces its own list's contents and returns a new Control bound to this
     * creator. The other list keeps whatever it held, and both lists are sent.
     */
    public Control photoPaths(List<String> strings){
        photoPaths.clear();
        photoPaths.addAll(strings);
        return new Control(this);
    }
    public Control photoUris(List<Uri> uris){
        photoUris.clear();
        photoUris.addAll(uris);
        return new Control(this);
    }

    public class  Control{
        final PictureGalleryCreator creator;

        public Control(PictureGalleryCreator creator){
            this.creator=creator;
        }

        /**
         *  position 显示第几张（从0开始，0代表第一张）
         */
        public void start(final int position){
            // The fragment is looked up now, on the calling thread, while the launch itself is
            // posted to the main-thread handler.
            final Fragment fragment = FragmentLifecycleManager.get(creator.photoAlbum.getActivity());
            creator.photoAlbum.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(creator.photoAlbum.getActivity(), PictureGalleryActivity.class);
                    // Copied into ArrayLists because these intent extras take that type. The
                    // extras_uris, extras_paths and extras_position keys must match those
                    // PictureGalleryActivity reads, and position counts from 0.
                    intent.putParcelableArrayListExtra("extras_uris",new ArrayList<>(creator.photoUris));
                    intent.putStringArrayListExtra("extras_paths",new ArrayList<>(creator.photoPaths));
                    intent.putExtra("extras_position",position);
                    fragment.startActivity(intent);
                }
            });
        }
    }



}
