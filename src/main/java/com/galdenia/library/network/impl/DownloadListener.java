/*
 * Receives download progress as total size, amount read and a done flag.
 */
package com.galdenia.library.network.impl;

public interface DownloadListener {


	void update(long totalSize, long readSize, boolean done);

}
