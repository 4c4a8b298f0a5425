/*
 * Runs an APK download as a started service. startDownloadService puts the URL and file name into
 * an intent. onStartCommand fetches the URL with the shared listener, writes the body to a file
 * under SPConstants.DOWNLOAD_FILE on an io thread, then broadcasts the result and opens the
 * installer on the main thread. lastProgress is shared by the listener and onStartCommand, which
 * resets it to 0 at each start so a new download reports its first percent again. Each start
 * command stops only its own start id when its download ends.
 */
package com.galdenia.newsale.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galdenia.library.NUApplication;
import com.galdenia.library.SPConstants;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.impl.DownloadListener;
import com.galdenia.library.utils.FileUtil;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.newsale.common.Constants;
import com.galdenia.newsale.serverapi.CommApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 下载新版本APK. Progress goes out as the broadcast Constants.APK_DOWNLOAD_ACTION with the int
 * extra Constants.APK_DOWNLOAD_PROGRESS: 1..99 while loading, 100 when the file is saved (then the
 * installer opens), 101 when the download fails.
 */
public class UpdateService extends Service {
    public static final String TAG = "UpdateService";

    /**
     * The transfer Retrofit keeps the first listener it gets, so one listener serves every download.
     */
    private static int lastProgress = 0;
    /**
     * Turns byte counts into whole percents. The done flag is ignored, because completion is
     * reported by onNext.
     */
    private static final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void update(long totalSize, long readSize, boolean done) {
            // With a total of 0 or less there is no percent to compute, so nothing is sent.
            if (totalSize <= 0) return;
            // The product is computed as a long before dividing. For example, 512 of 2048 bytes
            // gives 51200 / 2048 = 25.
            int progress = (int) (readSize * 100 / totalSize);
            // 0 and 100 are held back, so the bar starts at 1 and 100 comes only after the file is
            // written. A repeated percent is dropped to avoid sending duplicate broadcasts.
            if (progress >= 1 && progress <= 99 && progress != lastProgress) {
                lastProgress = progress;
                sendProgress(progress);
            }
        }
    };

    public static void startDownloadService(Context context, String url, String fileName) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(Constants.APK_DOWNLOAD_URL, url);
        intent.putExtra(Constants.APK_DOWNLOAD_NAME, fileName);
        // Each call is a new start command with its own start id, even while another download is
        // running.
        context.startService(intent);
    }

    private static void sendProgress(int progress) {
        Intent intent = new Intent(Constants.APK_DOWNLOAD_ACTION);
        intent.putExtra(Constants.APK_DOWNLOAD_PROGRESS, progress);
        // Sent through the application instance, so the static listener can broadcast without a
        // service object.
        NUApplication.getInstance().sendBroadcast(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service can only be started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra(Constants.APK_DOWNLOAD_URL);
        String name = intent.getStringExtra(Constants.APK_DOWNLOAD_NAME);
        // The name must not be null, because the two-argument File constructor throws on a null
        // child.
        final File file = new File(SPConstants.DOWNLOAD_FILE, name);
        lastProgress = 0;
        LogUtil.i(TAG, "download " + url + " ==> " + file.getAbsolutePath());
        // subscribeOn runs the request and the map step on an io thread. observeOn moves the
        // callbacks below to the main thread, where the broadcast is sent and the installer is
        // started.
        NutriuntionNetWork.getInstance().getDownload(CommApi.class, downloadListener)
                .download(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody body) throws Exception {
                        FileUtil.createOrExistsDir(file.getParentFile());
                        InputStream in = body.byteStream();
                        // FileOutputStream truncates an existing file with the same name, so an
                        // earlier download is overwritten.
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                            in.close();
                        }
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File apk) {
                        sendProgress(100);
                        install(apk);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, "download failed: " + e);
                        // Any failure, whether from the request or from writing the file in map,
                        // ends here with 101.
                        sendProgress(101);
                        // stopSelf(startId) stops the service only if this is the latest start id,
                        // so a later download keeps it running.
                        stopSelf(startId);
                    }

                    @Override
                    public void onComplete() {
                        stopSelf(startId);
                    }
                });
        return START_NOT_STICKY;
    }

    /**
     * Opens the system installer. DApplication's empty VmPolicy lets the file uri through.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because the activity is started from a service context rather than from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
