/*
 * Receives activity results that LifecycleFragment passes on from its host activity.
 */
package com.galdenia.library.share.manager;

import android.content.Intent;

public interface LifecycleCallBack {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
