/*
 * Collects photo picker options through chained setters into the shared SelectionSpec, then on
 * start() optionally asks for camera and storage permissions and shows a popup that offers the
 * camera or the album. The popup calls back into functionCamera or functionChooser. Each registers
 * lifecycleCallback with the activity's FragmentLifecycleManager before posting the launch of the
 * system camera or of PhotoAlbumActivity. Results come back through
 * lifecycleCallback.onActivityResult, which tells the two apart by request code and hands URIs and
 * paths to the OnPhotoAlbumFinishedListener. The camera branch reads the spec only when the user
 * taps an option.
 */
package com.galdenia.library.activityutil.internal.creator;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.galdenia.library.activityutil.PhotoAlbum;
import com.galdenia.library.activityutil.engine.ImageEngine;
import com.galdenia.library.activityutil.internal.entity.AlbumMedia;
import com.galdenia.library.activityutil.internal.entity.SelectionSpec;
import com.galdenia.library.activityutil.internal.ui.PhotoAlbumActivity;
import com.galdenia.library.activityutil.internal.ui.widget.ChooserFunctionPopupWindow;
import com.galdenia.library.activityutil.internal.utils.MediaStoreCompat;
import com.galdenia.library.activityutil.listener.OnPhotoAlbumFinishedListener;
import com.galdenia.library.activityutil.manager.FragmentLifecycleManager;
import com.galdenia.library.activityutil.manager.LifecycleCallback;
import com.galdenia.library.utils.InputMethodUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 包含了调用者需要的所有创建方法
 */

public class SelectionCreator implements ChooserFunctionPopupWindow.OnFunctionClickListener{
    /**
     * Created anew on each camera launch and kept so that the result handler can read the path of
     * the photo that launch wrote; it is null until the camera has been launched.
     */
    private MediaStoreCompat mediaStoreCompat;
    private final PhotoAlbum photoAlbum;
    private OnPhotoAlbumFinishedListener onFinishedListener;
    /**
     * The process-wide SelectionSpec singleton, the same object that functionCamera later reads
     * through getInstance().
     */
    private final SelectionSpec selectionSpec;
    private final ChooserFunctionPopupWindow popupWindow;
    /**
     * 拍照及选择图片的页面返回结果回调
     */
    private LifecycleCallback lifecycleCallback = new LifecycleCallback(){
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            //拍照结果回调
            if(requestCode == PhotoAlbum.REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK){
               // If no camera was launched from here, the result is ignored, because REQUEST_CODE_CAMERA
               // cannot match the picker branch below.
               if(mediaStoreCompat != null){
                   // Asks the media scanner to index the new file so that it shows up in media
                   // store queries, then reports both its URI and its file path.
                   Uri contentUri = Uri.fromFile(new File(mediaStoreCompat.getCurrentPhotoPath()));
                   Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                   photoAlbum.getActivity().sendBroadcast(mediaScanIntent);
                   if(onFinishedListener != null){
                       onFinishedListener.onCameraCallback(mediaStoreCompat.getCurrentPhotoUri(),mediaStoreCompat.getCurrentPhotoPath());
                   }
                   return;
               }
            }
            //照片选择结果回调
            if(requestCode == PhotoAlbum.REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK){
                // The picker's result is read by these literal extra keys, so the activity
                // answering REQUEST_CODE_CHOOSE has to store its lists under the same names; a
                // list missing from the intent comes back null.
                ArrayList<Uri> mediaList = data.getParcelableArrayListExtra("extra_result_selection");
                ArrayList<String> pathList = data.getStringArrayListExtra("extra_result_selection_path");
                if(onFinishedListener != null){
                    onFinishedListener.onFinished(mediaList,pathList);
                }
            }
        }
    };

    /**
     * 以构建者的方式设置选择图片所需的条件
     * @param photoAlbum
     */
    public SelectionCreator(PhotoAlbum photoAlbum){
        // getCleanInstance resets the shared singleton, so building a new creator discards the
        // options set on any earlier one, including preselected paths.
        this.selectionSpec = SelectionSpec.getCleanInstance();
        this.photoAlbum = photoAlbum;
        this.popupWindow = ChooserFunctionPopupWindow.New(photoAlbum.getActivity());
        // Taps on popup items are delivered to functionCamera and functionChooser below.
        this.popupWindow.setOnFunctionClickListener(this);
    }

    /**
     * 是否请求权限
     * @param permission
     * @return
     */
    public SelectionCreator permission(boolean permission){
        selectionSpec.permission = permission;
        return this;
    }

    /**
     * 调用相机需要的FileProvider authority
     * @param authority
     * @return
     */
    public SelectionCreator authority(@NonNull String authority){
        selectionSpec.authority = authority;
        return this;
    }



    /**
     * 结束监听
     * @param onFinishedListener
     * @return
     */
    public SelectionCreator onFinishedListener(OnPhotoAlbumFinishedListener onFinishedListener){
        this.onFinishedListener = onFinishedListener;
        return this;
    }

    /**
     * (可选)'图片加载提供者'
     * @param imageEngine
     * @return
     */
    public SelectionCreator imageEngine(ImageEngine imageEngine){
        selectionSpec.imageEngine = imageEngine;
        return this;
    }

    /**
     * (可选，默认0.85f)'缩略图的比例--用于节省内存'
     *
     * @param scale 缩率图的尺寸约束
     * @return
     */
    public SelectionCreator thumbnailScale(float scale) {
        selectionSpec.thumbnailScale = scale;
        return this;
    }

    /**
     * (可选，默认3个)'缩略图展示的一行的个数'
     *
     * @param spanCount 个数
     * @return
     */
    public SelectionCreator spanCount(int spanCount) {
        selectionSpec.spanCount = spanCount;
        return this;
    }

    /**
     * (可选，默认为9个)图片可选中的张数
     * @param maxSelectable
     * @return
     */
    public SelectionCreator maxSelectable(int maxSelectable){
        selectionSpec.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * (可选)默认已选中的图片路径集合
     *
     * @param paths 需要的默认对象集合
     * @return
     */
    public SelectionCreator defaultSelectMediaPath(@NonNull List<String> paths) {
        // Null or empty input leaves the list unchanged; otherwise the paths are appended, so
        // repeated calls accumulate and duplicates are kept.
        if(paths == null || paths.isEmpty()) {
            return this;
        }
        selectionSpec.defaultSelectMediaPath.addAll(paths);
        return this;
    }


    /**
     * 开始处理
     */
    public void start(final View targetView){
        // granted is true only when all three permissions are granted; on denial the popup is not
        // shown and the listener is never called.
        if(selectionSpec.permission){
            //申请所需要的权限
            new RxPermissions((FragmentActivity) photoAlbum.getActivity())
                    .request(Manifest.permission.CAMERA
                            ,Manifest.permission.READ_EXTERNAL_STORAGE
                            ,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if(granted){
                                popupWindow.show(targetView);
                            }
                        }
                    });
        }else{
            //不申请权限，直接显示选择弹窗
            popupWindow.show(targetView);
        }
        // Runs right away, before any permission answer arrives, so the keyboard is hidden whether
        // or not the popup appears.
        InputMethodUtil.hideSoftInput(targetView);
    }




    @Override
    public void functionCamera() {
        //判断是否有照片可以加入
        final SelectionSpec selectionSpec = SelectionSpec.getInstance();
        // Preselected paths count against the limit: with maxSelectable 9 and 9 default paths, the
        // camera is refused with a toast.
        if(selectionSpec.defaultSelectMediaPath.size() >= selectionSpec.maxSelectable){
            Toast.makeText(photoAlbum.getActivity(), String.format("最多只能选择%d张图片", SelectionSpec.getInstance().maxSelectable), Toast.LENGTH_SHORT).show();
            return;
        }
        final FragmentLifecycleManager lifecycleManager = FragmentLifecycleManager.get(photoAlbum.getActivity());
        // Registered before launching so that the REQUEST_CODE_CAMERA result reaches lifecycleCallback.
        lifecycleManager.setLifecycle(lifecycleCallback);
        // The launch runs later through the handler, not inside this popup callback; on a device
        // without a camera feature nothing is launched and no message is shown.
        photoAlbum.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(MediaStoreCompat.hasCameraFeature(photoAlbum.getActivity())){
                    // Because the field is replaced here, onActivityResult reads the path from the
                    // most recent launch.
                    mediaStoreCompat = new MediaStoreCompat(photoAlbum.getActivity(),lifecycleManager);
                    //调用系统相机
                    mediaStoreCompat.dispatchCaptureIntent(photoAlbum.getActivity(),PhotoAlbum.REQUEST_CODE_CAMERA, selectionSpec.authority);
                }
            }
        });
    }

    @Override
    public void functionChooser() {
        //设置生命周期回调
        final FragmentLifecycleManager lifecycleManager = FragmentLifecycleManager.get(photoAlbum.getActivity());
        // The same callback is registered again for the chooser, so one onActivityResult handles
        // both request codes.
        lifecycleManager.setLifecycle(lifecycleCallback);
        photoAlbum.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(photoAlbum.getActivity(),PhotoAlbumActivity.class);
                // Started through the manager so the result comes back to lifecycleCallback with
                // REQUEST_CODE_CHOOSE.
                lifecycleManager.startActivityForResult(intent,PhotoAlbum.REQUEST_CODE_CHOOSE);
            }
        });
    }
}
