/*
 * Entry point for the photo helpers. from() wraps an activity, or a fragment's host activity,
 * together with a main-thread Handler. Each factory method hands this object to a creator, which
 * later reads the activity from it and posts work through the handler.
 */
package com.galdenia.library.activityutil;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.galdenia.library.activityutil.internal.creator.CropCreator;
import com.galdenia.library.activityutil.internal.creator.PictureGalleryCreator;
import com.galdenia.library.activityutil.internal.creator.SelectionCreator;

import java.lang.ref.WeakReference;

public class PhotoAlbum {

    /**
     * CropCreator's result callback tells camera and crop results apart by these values, so they
     * must differ.
     */
    public static final int REQUEST_CODE_CAMERA = 23;
    public static final int REQUEST_CODE_CHOOSE = 24;
    public static final int REQUEST_CODE_CROP = 25;

    /**
     * Held weakly so a pending creator does not keep the activity alive; getActivity returns null
     * once the activity has been collected.
     */
    private final WeakReference<Activity> context;
    private Handler handler;

    PhotoAlbum(Activity activity) {
        context = new WeakReference<>(activity);
        handler = new Handler(Looper.getMainLooper());
    }

    public Activity getActivity() {
        return context.get();
    }

    public Handler getHandler() {
        return handler;
    }

    public static PhotoAlbum from(Activity activity) {
        return new PhotoAlbum(activity);
    }

    public static PhotoAlbum from(Fragment fragment) {
        return new PhotoAlbum(fragment.getActivity());
    }

    public static PhotoAlbum from(android.app.Fragment fragment) {
        return new PhotoAlbum(fragment.getActivity());
    }

    public SelectionCreator CameraAndChoose(){
        return new SelectionCreator(this);
    }


    public CropCreator  Crop(){
        return new CropCreator(this);
    }

    public PictureGalleryCreator photoGallery(){
        return new PictureGalleryCreator(this);
    }



}
