/*
 * A headless fragment sits on an activity under a fixed tag; camera, album and crop screens can be
 * started from it so their results come back here. It extends the shared lifecycle fragment by
 * also forwarding permission results to the registered callback. get finds or adds the single
 * instance, and setLifecycle registers the callback with both the parent and this class. onDestroy
 * drops the callback.
 */
package com.galdenia.library.activityutil.manager;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.support.annotation.NonNull;

import com.galdenia.library.share.manager.LifecycleCallBack;
import com.galdenia.library.share.manager.LifecycleFragment;

/**
 * 无界面的Fragment：相机、相册、裁剪页面从它启动，结果和权限回调交给LifecycleCallback。
 * The share LifecycleFragment with the permission result added; it sits under its own tag.
 */
public class FragmentLifecycleManager extends LifecycleFragment {
    private static final String FRAGMENT_TAG = "com.galdenia.library.activityutil.manager.FragmentLifecycleManager";

    private LifecycleCallback callback;

    /**
     * Finds or adds the fragment; it is attached when this returns, so it can start activities.
     */
    public static FragmentLifecycleManager get(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new FragmentLifecycleManager();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commit();
            // Without this the commit is only queued, so a second get before it ran would find no
            // fragment and add another.
            fragmentManager.executePendingTransactions();
        }
        return (FragmentLifecycleManager) fragment;
    }

    public void setLifecycle(LifecycleCallback lifecycle) {
        super.setLifecycle(lifecycle);
        callback = lifecycle;
    }

    @Override
    public void setLifecycle(LifecycleCallBack lifecycle) {
        super.setLifecycle(lifecycle);
        // A callback of only the shared base type gets lifecycle events but no permission results,
        // so the field is cleared for it.
        callback = lifecycle instanceof LifecycleCallback ? (LifecycleCallback) lifecycle : null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (callback != null) {
            callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }
}
