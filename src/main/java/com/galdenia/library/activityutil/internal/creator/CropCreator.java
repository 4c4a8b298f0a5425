/*
 * Fluent builder that collects crop settings into a CropSpec and then runs a
 * take-or-pick-then-crop flow. start shows a chooser popup, after a runtime permission request
 * when the spec asks for one, and the popup calls back functionCamera or functionChooser. Both
 * register lifecycleCallback with the FragmentLifecycleManager for the activity and post the
 * launch to the main thread, so results come back through that callback. A camera shot goes to
 * UCrop via startUCrop, and a crop result goes to the OnPhotoCropFinishedListener.
 * mediaStoreCompat is shared state: it is set when the camera launches and read when the camera
 * result arrives.
 */
package com.galdenia.library.activityutil.internal.creator;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.galdenia.library.activityutil.PhotoAlbum;
import com.galdenia.library.activityutil.engine.ImageEngine;
import com.galdenia.library.activityutil.internal.entity.CropSpec;
import com.galdenia.library.activityutil.internal.ui.CropPhotoAlbumActivity;
import com.galdenia.library.activityutil.internal.ui.widget.ChooserFunctionPopupWindow;
import com.galdenia.library.activityutil.internal.utils.MediaStoreCompat;
import com.galdenia.library.activityutil.listener.OnPhotoCropFinishedListener;
import com.galdenia.library.activityutil.manager.FragmentLifecycleManager;
import com.galdenia.library.activityutil.manager.LifecycleCallback;
import com.galdenia.library.utils.InputMethodUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;

/**
 * 图片裁剪用这个
 */

public class CropCreator implements ChooserFunctionPopupWindow.OnFunctionClickListener{

    private OnPhotoCropFinishedListener cropFinishedListener;
    /**
     * Set in functionCamera and read in the camera branch of lifecycleCallback to find the path of
     * the shot just taken; it stays null if only the chooser path was used.
     */
    private MediaStoreCompat mediaStoreCompat;
    private PhotoAlbum photoAlbum;
    private CropSpec cropSpec;
    private final ChooserFunctionPopupWindow popupWindow;


    public CropCreator(PhotoAlbum photoAlbum){
        this.photoAlbum=photoAlbum;
        cropSpec=CropSpec.getCleanInstance();
        // The popup is built once per creator and reports clicks back to this object, which is why
        // the class implements OnFunctionClickListener.
        popupWindow=ChooserFunctionPopupWindow.New(photoAlbum.getActivity());
        popupWindow.setOnFunctionClickListener(this);
    }


    /**
     * 是否需要权限
     */
    public CropCreator permission(Boolean permission){
        cropSpec.permission=permission;
        return this;
    }

    /**
     * 文件共享路径
     */
    public CropCreator authority (String authority){
        cropSpec.authority=authority;
        return this;
    }


    /**
     * 图片加载引擎
     */
    public CropCreator imageEngine(ImageEngine imageEngine){
        cropSpec.imageEngine=imageEngine;
        return this;
    }

    /**
     * 最大裁剪输出宽度
     */
    public CropCreator maxResultWidth(int maxResultWidth){
        cropSpec.maxResultWidth=maxResultWidth;
        return this;
    }

    /**
     * 最大裁剪输出高度
     */
    public CropCreator maxResultHeight(int maxResultHeight){
        cropSpec.maxResultHeight=maxResultHeight;
        return this;
    }

    /**
     * 裁剪框宽度比
     */
    public CropCreator aspectRatioX(int aspectRatioX){
        cropSpec.aspectRatioX=aspectRatioX;
        return this;
    }

    /**
     * 裁剪框高度比
     */
    public CropCreator aspectRatioY(int aspectRatioY){
        cropSpec.aspectRatioY=aspectRatioY;
        return this;
    }

    /**
     * 裁剪输出路径
     */
    public CropCreator destinationUri(Uri destinationUri){
        cropSpec.destinationUri=destinationUri;
        return this;
    }


    /**
     * 结果返回（得到的是裁剪输出的路径）
     */
    public CropCreator onPhotoCropFinishedListener(OnPhotoCropFinishedListener cropFinishedListener){
        this.cropFinishedListener=cropFinishedListener;
        return this;
    }


    /**
     * 启动选择图片或者拍照
     */
    public void start(final View view) {
        if(cropSpec.permission){
            // The activity must be a FragmentActivity for this cast. RxPermissions emits one
            // Boolean that is true only when all three permissions are granted, so the popup stays
            // hidden if any one is denied.
            RxPermissions rxPermissions=new RxPermissions((FragmentActivity) photoAlbum.getActivity());
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted){
                                popupWindow.show(view);
                            }
                        }
                    });
        }else {
            popupWindow.show(view);
        }
        // Runs right after the request is made, not after it completes, so in both branches the
        // keyboard is hidden before the popup can appear.
        InputMethodUtil.hideSoftInput(view);
    }

    /**
     * 相机 被点击
     */
    @Override
    public void functionCamera() {
        final FragmentLifecycleManager lifecycleManager=FragmentLifecycleManager.get(photoAlbum.getActivity());
        // Registered before launching so the capture result, delivered to this fragment, reaches
        // lifecycleCallback.
        lifecycleManager.setLifecycle(lifecycleCallback);
        photoAlbum.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // On a device without a camera nothing is launched, and the popup click has no
                // effect.
                if (MediaStoreCompat.hasCameraFeature(photoAlbum.getActivity())) {
                    mediaStoreCompat=new MediaStoreCompat(photoAlbum.getActivity(), lifecycleManager);
                    mediaStoreCompat.dispatchCaptureIntent(photoAlbum.getActivity(),PhotoAlbum.REQUEST_CODE_CAMERA,cropSpec.authority);
                }
            }
        });
    }

    /**
     * 相册 被点击
     */
    @Override
    public void functionChooser() {
        final FragmentLifecycleManager manager=FragmentLifecycleManager.get(photoAlbum.getActivity());
        manager.setLifecycle(lifecycleCallback);
        photoAlbum.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(manager.getActivity(), CropPhotoAlbumActivity.class);
                // Uses REQUEST_CODE_CROP, so the result of picking and cropping goes straight to
                // the crop branch of lifecycleCallback, which reads it with UCrop.getOutput.
                manager.startActivityForResult(intent,PhotoAlbum.REQUEST_CODE_CROP);
            }
        });
    }


    /**
     * UCrop库裁剪
     */
    public void startUCrop(final Uri uri, Fragment fragment) {
        // 目标
        Uri destinationUri =cropSpec.destinationUri;
        int aspectRatioX = cropSpec.aspectRatioX, aspectRatioY = cropSpec.aspectRatioY;
        int maxResultWidth =cropSpec.maxResultWidth, maxResultHeight = cropSpec.maxResultHeight;
        // With no destination set, a fresh image file from MediaStoreCompat is used. If creating
        // it throws IOException, the user sees a toast and no crop starts.
        if (destinationUri == null) {
            try {
                MediaStoreCompat compat = new MediaStoreCompat(photoAlbum.getActivity());
                destinationUri = Uri.fromFile(compat.createImageFile());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(photoAlbum.getActivity(), "文件创建失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(Color.BLACK);
        options.setToolbarWidgetColor(Color.WHITE);
        options.setStatusBarColor(Color.BLACK);
        options.setHideBottomControls(true);
        // Starting from the fragment routes UCrop's result to that fragment's onActivityResult,
        // and from there to lifecycleCallback under REQUEST_CODE_CROP.
        UCrop.of(uri, destinationUri)
                .withOptions(options)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .withMaxResultSize(maxResultWidth, maxResultHeight)
                .start(photoAlbum.getActivity(), fragment,PhotoAlbum.REQUEST_CODE_CROP);
    }


    /**
     * A single handler for both request codes. Any result other than RESULT_OK, such as a cancel,
     * ends the flow without calling the listener.
     */
    private LifecycleCallback lifecycleCallback=new LifecycleCallback() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode!= Activity.RESULT_OK){
                return;
            }
            if (requestCode == PhotoAlbum.REQUEST_CODE_CAMERA) {//相机
                if(mediaStoreCompat!=null){
                    // Rebuilds the shot's Uri from the path MediaStoreCompat recorded when it
                    // dispatched the capture intent.
                    final Uri uri = Uri.fromFile(new File(mediaStoreCompat.getCurrentPhotoPath()));

                    //android图库更新机制，定义了一个新的Action "android.intent.action.MEDIA_SCANNER_SCAN_FILE",当接收到这个Action时，系统会将Intent随带的路径中的图片，添加到图库。
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                    photoAlbum.getActivity().sendBroadcast(intent);

                    // The callback is registered again and the crop is posted to the main thread,
                    // so UCrop starts after this result dispatch returns. Its result then comes
                    // back here under REQUEST_CODE_CROP.
                    final FragmentLifecycleManager lifecycleManager=FragmentLifecycleManager.get(photoAlbum.getActivity());
                    lifecycleManager.setLifecycle(lifecycleCallback);
                    photoAlbum.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // 裁剪拍摄的图片
                            startUCrop(uri,lifecycleManager);
                        }
                    });
                }
            }
            if(requestCode == PhotoAlbum.REQUEST_CODE_CROP){//裁剪后
                // A crop result without data is dropped; otherwise the listener gets the output
                // Uri and its file path.
                if (data==null){
                    return;
                }
                Uri output = UCrop.getOutput(data);
                if (cropFinishedListener!=null){
                    cropFinishedListener.onCropCallback(output,output.getPath());
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        }
    };

}
