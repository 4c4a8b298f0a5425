/*
 * Entry point of the share API: it keeps the calling activity only through a weak reference, plus
 * a Handler on the main looper. It passes itself to each ShareImageMessageLoader, which uses both
 * to reach the activity and to run work on the UI thread.
 */
package com.galdenia.library.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galdenia.library.share.creator.ShareImageMessageLoader;

import java.lang.ref.WeakReference;

public class ShareSdk {
    /**
     * Weak so this object does not keep the activity alive; get() returns null once the activity
     * has been collected.
     */
    private final WeakReference<Activity> context;
    private Handler handler;

    ShareSdk(Activity activity) {
        context = new WeakReference<>(activity);
        handler = new Handler(Looper.getMainLooper());
    }

    public Activity getActivity() {
        return context.get();
    }

    public Handler getHandler() {
        return handler;
    }

    public static ShareSdk from(@NonNull Activity activity) {
        return new ShareSdk(activity);
    }

    public static ShareSdk from(@NonNull Fragment fragment) {
        // A support Fragment returns null from getActivity() while detached, so this should be
        // called only on an attached fragment.
        return new ShareSdk(fragment.getActivity());
    }

    public ShareImageMessageLoader shareImageMessage() {
        return new ShareImageMessageLoader(this);
    }
}
