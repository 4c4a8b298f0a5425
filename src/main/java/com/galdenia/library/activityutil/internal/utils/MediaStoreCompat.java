/*
 * Starts the system camera so that it writes its photo into a newly created JPEG file exposed
 * through a FileProvider URI, and keeps that file's path and URI for reading once the result
 * arrives. dispatchCaptureIntent gets the file from createImageFile, which builds its directory
 * from getPhotoDir. It then records the path and URI before launching the intent. The getters
 * return the values of the latest dispatch, so read them in the result callback for the matching
 * request code; before any dispatch they are null.
 */
package com.galdenia.library.activityutil.internal.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 调用系统相机拍照：照片写入FileProvider共享的文件，结果回到fragment（有的话）或activity
 */
public class MediaStoreCompat {

    /**
     * Weak references keep a pending capture from holding the activity or fragment alive. Either
     * may read null later, and the dispatch and getPhotoDir both check for that.
     */
    private final WeakReference<Activity> context;
    private final WeakReference<Fragment> fragment;
    private Uri currentPhotoUri;
    private String currentPhotoPath;

    public MediaStoreCompat(Activity activity) {
        this(activity, null);
    }

    public MediaStoreCompat(Activity activity, Fragment fragment) {
        this.context = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static boolean hasCameraFeature(Context context) {
        return context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * 拍照，照片写入新建的文件(authority为FileProvider的authority)；没有相机应用时提示
     */
    public void dispatchCaptureIntent(Context context, int requestCode, String authority) {
        File photoFile;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "文件创建失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The path and URI are stored before the launch, so they are set even when no camera app
        // answers. A later dispatch overwrites them.
        currentPhotoPath = photoFile.getAbsolutePath();
        currentPhotoUri = FileProvider.getUriForFile(context, authority, photoFile);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        // Grants the camera app write access to the content URI so it can fill the file, and read
        // access as well.
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // The fragment goes first so the result reaches its onActivityResult. When both
            // references are cleared, nothing is launched and no message is shown.
            if (fragment.get() != null) {
                fragment.get().startActivityForResult(captureIntent, requestCode);
            } else if (this.context.get() != null) {
                this.context.get().startActivityForResult(captureIntent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 新建空的jpg文件，放在照片目录(SPConstants.CAMERA_PHOTOS的位置)
     */
    public File createImageFile() throws IOException {
        // The timestamp goes down to milliseconds, so two captures in the same second still get
        // different names.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File storageDir = getPhotoDir();
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("Cannot create " + storageDir);
        }
        File file = new File(storageDir, String.format("JPEG_%s.jpg", timeStamp));
        // If a file with this name already exists, it is reused rather than treated as a failure.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Cannot create " + file);
        }
        return file;
    }

    /**
     * Same place as SPConstants.CAMERA_PHOTOS (APP_DIR/camera/photos under the external storage root).
     */
    private File getPhotoDir() {
        // With no live activity the package segment of the path is empty.
        String packageName = context.get() != null ? context.get().getPackageName() : "";
        return new File(Environment.getExternalStorageDirectory(), "Newsale/" + packageName + "/camera/photos");
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
