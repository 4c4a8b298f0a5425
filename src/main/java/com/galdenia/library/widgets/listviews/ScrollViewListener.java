/*
 * The callback ObservableScrollView calls with its new and previous scroll offsets.
 */
package com.galdenia.library.widgets.listviews;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
