/*
 * Shares one text message and a set of images. message() and images() fill a spec, then
 * showStartLoad() opens a progress popup and calls readyForLoad(). readyForLoad() empties a DCIM
 * share folder and its media-store rows, copies each image into that folder on io threads, counts
 * finished copies on the main thread and puts the message on the clipboard. The popup's share
 * button swaps it for a channel popup that reports the chosen channel to
 * onShareChannelIconClick(). That method builds an ACTION_SEND_MULTIPLE intent over whatever files
 * the folder holds and starts it through a LifecycleFragment, whose results are only logged.
 */
package com.galdenia.library.share.creator;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.galdenia.library.imageload.GlideApp;
import com.galdenia.library.share.ShareSdk;
import com.galdenia.library.share.entity.ShareChannel;
import com.galdenia.library.share.entity.ShareImageMessageSpec;
import com.galdenia.library.share.manager.LifecycleCallBack;
import com.galdenia.library.share.manager.LifecycleFragment;
import com.galdenia.library.share.view.ShareChannelPopupWindow;
import com.galdenia.library.share.view.ShareLoadPopupWindow;
import com.galdenia.library.share.view.adapter.ShareChangeChannelAdapter;
import com.galdenia.library.utils.AppUtil;
import com.galdenia.library.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ShareImageMessageLoader implements ShareChangeChannelAdapter.OnShareChannelIconClick {

    private final String TAG = ShareImageMessageLoader.class.getSimpleName();

    private ShareSdk shareSdk;
    /**
     * Every later step reads message and photoImages from here, so message() and images() must run
     * before showStartLoad().
     */
    private ShareImageMessageSpec shareSpec;
    private ShareLoadPopupWindow loadPopupWindow;
    private ShareChannelPopupWindow channelPopupWindow;

    public ShareImageMessageLoader(ShareSdk shareSdk) {
        shareSpec = ShareImageMessageSpec.getCleanInstance();
        this.shareSdk = shareSdk;

        // Both popups are built from the activity right away, so the loader has to be created
        // while that activity is alive.
        loadPopupWindow = ShareLoadPopupWindow.create(shareSdk.getActivity());
        channelPopupWindow = ShareChannelPopupWindow.Create(shareSdk.getActivity());
    }


    public ShareImageMessageLoader message(@NonNull String message) {
        shareSpec.message = message;
        return this;
    }

    /**
     * Replaces the list rather than appending: images("a", "b") then images("c") leaves only "c".
     * Duplicates are kept and each is copied separately.
     */
    public ShareImageMessageLoader images(@NonNull String... fileNames) {
        shareSpec.photoImages.clear();
        shareSpec.photoImages.addAll(Arrays.asList(fileNames));
        return this;
    }

    /**
     * Anchor kept from showStartLoad() so the share button can open the channel popup at the same
     * place.
     */
    private View view;
    public void showStartLoad(View view) {
        // With no images, only a toast is shown; no popup opens and the share folder is left
        // untouched.
        if (shareSpec.photoImages.isEmpty()) {
            Toast.makeText(shareSdk.getActivity(), "请选择需要分享的图片", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        this.view = view;
        loadPopupWindow.show(view);
        // Runs after show() so the progress bar it resets is already on screen.
        readyForLoad();
    }

    private void readyForLoad() {
        // Starts at zero of N; each finished copy later passes its running count as both of the
        // first two values.
        loadPopupWindow.setProgressBarValue(0, 0, shareSpec.photoImages.size());

        // Clear the share folder and its media store entries before copying new images
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/NewSaleShare");
        FileUtil.createOrExistsDir(file);
        FileUtil.deleteFolderFile(file.getPath(), false);

        // SQL LIKE with a trailing % matches every media row whose file path starts with the
        // folder path, e.g. any image stored under .../DCIM/NewSaleShare/.
        String where = MediaStore.Images.Media.DATA + " like \"" + file.getPath() + "%\"";
        shareSdk.getActivity()
                .getContentResolver()
                .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, null);

        // Each image is fetched and copied on an io thread, and this loop does not wait for them.
        // Progress counts finished copies (a failed one is logged and counted), so the share button
        // shows only when every copy is done.
        final int size = shareSpec.photoImages.size();
        // A one-element array lets the anonymous classes change the count. It is only touched
        // inside Runnables posted to the main handler, so no locking is needed.
        final int[] done = {0};
        for (String string : shareSpec.photoImages) {
            Observable
                    .just(string.startsWith("https:") || string.startsWith("http:") ? Uri
                            .parse(string) : Uri.fromFile(new File(string)))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Uri>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Uri uri) {
                            try {
                                // Blocks until the image is downloaded or read from cache; this
                                // runs on the io scheduler, not the main thread. A local file is
                                // loaded as a File: Glide's asFile has no path from a file Uri.
                                File sourceFile = GlideApp.with(shareSdk.getActivity())
                                        .asFile()
                                        .load("file".equals(uri.getScheme()) ? new File(uri.getPath()) : uri)
                                        .submit()
                                        .get();

                                // The source name gets the current time in milliseconds appended,
                                // e.g. "abc" at 12345 gives "ShareImage_abc12345.jpg". Two sources
                                // with the same name then collide only if they are copied in the
                                // same millisecond.
                                String DstFilename = String.format("ShareImage_%s.jpg", sourceFile
                                        .getName() + System.currentTimeMillis());
                                File DstFile = new File(
                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/NewSaleShare"),
                                        DstFilename);
                                FileUtil.createOrExistsFile(DstFile);
                                FileUtil.copy(sourceFile, DstFile);

                                Uri resultUri = Uri.fromFile(DstFile);
                                // Asks the media scanner to index the new file so it appears in
                                // the media store.
                                Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri);
                                shareSdk.getActivity()
                                        .sendBroadcast(scanFileIntent);
                            } catch (Exception e) {
                                Log.e(TAG, "copy failed: " + uri, e);
                            }
                            // onNext runs on an io thread, so the count and popup are updated on
                            // the main looper. Posting after the try/catch counts failed copies
                            // too: with 3 images, the progress reads 1/3, 2/3, then 3/3.
                            shareSdk.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ++done[0];
                                    loadPopupWindow.setProgressBarValue(done[0], done[0], size);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors delivered here are only logged.
                            Log.e(TAG, "onError: ", e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        // Runs at once on the main thread without waiting for the copies, so the message is on the
        // clipboard before any image is ready.
        ClipboardManager cmb = (ClipboardManager) shareSdk.getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shareSpec.message);
        loadPopupWindow.showCopySuccess();
        // The listener is set now, but per the comment above the button is shown only after the
        // last copy finishes. Clicking it closes the load popup and opens the channel popup at the
        // saved anchor.
        loadPopupWindow.setOnShareButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPopupWindow.dismissWindow();

                channelPopupWindow.show(view);
                channelPopupWindow.setOnShareChannelIconClick(ShareImageMessageLoader.this);
            }
        });
    }

    @Override
    public void onShareChannelIconClick(final ShareChannel shareChannel) {
        // The callback is attached before any intent is started, so the result of this share
        // reaches lifecycleCallBack.
        final LifecycleFragment manager = LifecycleFragment.get(shareSdk.getActivity());
        manager.setLifecycle(lifecycleCallBack);

        // Posted to the main looper, so the intent is built after the current click handler
        // returns.
        shareSdk.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Cases that break fill these in for the shared code after the switch. The
                // WeChat_Fiend and WeChat_Moments cases start their own intent and return. A
                // channel with no case leaves both null.
                String packageName = null;
                ComponentName component = null;
                switch (shareChannel) {
                    case WeChat_Fiend:
                        // Every case first checks that its target app is installed. If it is not,
                        // a toast is shown and nothing is started.
                        if (!AppUtil.isInsatalled(shareSdk.getActivity(), "com.tencent.mm")) {
                            Toast.makeText(shareSdk.getActivity(), "请先安装微信", Toast.LENGTH_SHORT)
                                    .show();

                            return;
                        }
                        File file = Environment.getExternalStoragePublicDirectory(Environment
                                .DIRECTORY_DCIM + "/NewSaleShare");
                        ArrayList<Uri> uriArrayList = new ArrayList<>();
                        // Sends every file the folder holds when the icon is clicked, which after
                        // readyForLoad() are the copies from this run.
                        for (File pluginFile : file.listFiles()) {
                            uriArrayList.add(Uri.fromFile(pluginFile));
                        }
                        Intent saveImageIntent = new Intent();
                        saveImageIntent.setPackage(null);
                        // The explicit component picks the target activity itself, so no package
                        // restriction is needed.
                        saveImageIntent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
                        saveImageIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        saveImageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        saveImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        saveImageIntent.putExtra(Intent.EXTRA_TEXT, shareSpec.message);
                        saveImageIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uriArrayList));
                        saveImageIntent.setType("image/*");
                        // Wrapped in a chooser; the channel's channelViewType serves as the
                        // request code logged in lifecycleCallBack.
                        manager.startActivityForResult(Intent.createChooser(saveImageIntent, "分享图片"), shareChannel.channelViewType, null);
                        return;
                    case WeChat_Moments:
                        if (!AppUtil.isInsatalled(shareSdk.getActivity(), "com.tencent.mm")) {
                            Toast.makeText(shareSdk.getActivity(), "请先安装微信", Toast.LENGTH_SHORT)
                                    .show();

                            return;
                        }

                        File file2 = Environment.getExternalStoragePublicDirectory(Environment
                                .DIRECTORY_DCIM + "/NewSaleShare");
                        ArrayList<Uri> uriArrayList2 = new ArrayList<>();
                        for (File pluginFile : file2.listFiles()) {
                            uriArrayList2.add(Uri.fromFile(pluginFile));
                        }
                        Intent saveImageIntent2 = new Intent();
                        saveImageIntent2.setPackage("com.tencent.mm");
                        // With exactly one file, the stream goes to the ShareToTimeLineUI
                        // activity. With more, e.g. 3 files, the else branch targets LauncherUI
                        // with only the text extra and attaches no images.
                        if (uriArrayList2.size() == 1) {
                            saveImageIntent2.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                            saveImageIntent2.setAction(Intent.ACTION_SEND_MULTIPLE);
                            saveImageIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            saveImageIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            saveImageIntent2.putExtra(Intent.EXTRA_TEXT, shareSpec.message);
                            saveImageIntent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uriArrayList2));
                            saveImageIntent2.setType("image/*");
                            manager.startActivityForResult(Intent.createChooser(saveImageIntent2, "分享图片"), shareChannel.channelViewType, null);
                        } else {
                            saveImageIntent2.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                            saveImageIntent2.setAction(Intent.ACTION_SEND_MULTIPLE);
                            saveImageIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            saveImageIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            saveImageIntent2.putExtra(Intent.EXTRA_TEXT, shareSpec.message);
                            manager.startActivityForResult(Intent.createChooser(saveImageIntent2, "分享图片"), shareChannel.channelViewType, null);
                        }
                        return;
                    case QQ:
                        if (!AppUtil.isInsatalled(shareSdk.getActivity(), "com.tencent.mobileqq")) {
                            Toast.makeText(shareSdk.getActivity(), "请先安装QQ手机客户端", Toast.LENGTH_SHORT)
                                    .show();

                            return;
                        }

                        // Both values are set, but the component takes priority below.
                        packageName = "com.tencent.mobileqq";
                        component = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                        break;
                    case QQ_Zone:
                        if (!AppUtil.isInsatalled(shareSdk.getActivity(), "com.qzone")) {
                            Toast.makeText(shareSdk.getActivity(), "请先安装QQ空间客户端", Toast.LENGTH_SHORT)
                                    .show();

                            return;
                        }

                        packageName = "com.qzone";
                        break;
                    case WeiBo:
                        if (!AppUtil.isInsatalled(shareSdk.getActivity(), "com.sina.weibo")) {
                            Toast.makeText(shareSdk.getActivity(), "请先安装新浪微博客户端", Toast.LENGTH_SHORT)
                                    .show();

                            return;
                        }

                        packageName = "com.sina.weibo";
                        break;
                }

                File file = Environment.getExternalStoragePublicDirectory(Environment
                        .DIRECTORY_DCIM + "/NewSaleShare");
                ArrayList<Uri> uriArrayList = new ArrayList<>();
                for (File pluginFile : file.listFiles()) {
                    uriArrayList.add(Uri.fromFile(pluginFile));
                }
                Intent saveImageIntent = new Intent();
                // QQ is sent to its named activity; QQ_Zone and WeiBo set only a package, so
                // Android resolves the matching activity inside that app. With neither set, the
                // intent is not limited to one app.
                if (component != null) {
                    saveImageIntent.setComponent(component);
                } else {
                    saveImageIntent.setPackage(packageName);
                }
                saveImageIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                saveImageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                saveImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                saveImageIntent.putExtra(Intent.EXTRA_TEXT, shareSpec.message);
                saveImageIntent.setType("image/*");
                saveImageIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(uriArrayList));
                manager.startActivityForResult(Intent.createChooser(saveImageIntent, "分享图片"), shareChannel.channelViewType, null);
            }
        });
    }

    /**
     * Only logs the request and result codes; no step depends on the outcome of the share.
     */
    private LifecycleCallBack lifecycleCallBack = new LifecycleCallBack() {
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Log.d(TAG, "onActivityResult: " + String
                    .format("requestCode：%d  resultCode：%d ", requestCode, resultCode));
        }
    };
}
