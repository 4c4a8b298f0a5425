/*
 * Attaches one headless fragment per activity, found by a fixed tag, so a share flow can receive
 * the activity's results through a LifecycleCallBack. A caller gets the fragment with get and sets
 * a callback. Results reaching the fragment's onActivityResult are passed to that callback until
 * the fragment is destroyed.
 */
package com.galdenia.library.share.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;

/**
 * 为了接收分享的onActivityResult递交的数据
 */
public class LifecycleFragment extends Fragment {
     private static final String FRAGMENT_TAG = "com.galdenia.library.share.manager.LifecycleFragment";

    private LifecycleCallBack mLifecycle;

    public static LifecycleFragment get(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (fragment == null) {
            fragment = new LifecycleFragment();
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commit();
            // Running the add at once attaches the fragment before it is returned, and lets a
            // later get find it by tag instead of adding a second one.
            fragmentManager.executePendingTransactions();
        }
        return (LifecycleFragment) fragment;
    }

    @SuppressLint("ValidFragment")
    public LifecycleFragment() {
    }

    public void setLifecycle(LifecycleCallBack lifecycle) {
        mLifecycle = lifecycle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no callback set, results are received and ignored.
        if (mLifecycle != null)
            mLifecycle.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the callback on destroy releases the object it references.
        if (null != mLifecycle)mLifecycle = null;
    }
}
