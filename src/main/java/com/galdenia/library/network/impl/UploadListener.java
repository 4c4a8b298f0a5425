/*
 * Receives upload progress as the size sent so far and the total.
 */
package com.galdenia.library.network.impl;

public interface UploadListener {

    void onRequestProgress(long uploadSize, long totalSize);

}
