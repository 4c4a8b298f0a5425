package com.galdenia.library.activityutil.manager;

import android.support.annotation.NonNull;

import com.galdenia.library.share.manager.LifecycleCallBack;

/**
 * share.manager.LifecycleCallBack plus the permission result, both forwarded by
 * FragmentLifecycleManager.
 */
public interface LifecycleCallback extends LifecycleCallBack {
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
