/*
 * Declares a single no-argument callback, onCancelProgress, for cancelling progress.
 */
package com.galdenia.library.network.impl;

/**
 * 取消操作
 */

public interface ProgressCancelListener {

    void onCancelProgress();
}
