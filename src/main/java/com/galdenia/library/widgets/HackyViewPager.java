/*
 * A ViewPager that ignores IllegalArgumentException thrown while deciding whether to intercept a
 * touch.
 */
package com.galdenia.library.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that swallows the IllegalArgumentException zoomable children cause on multi-touch.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // false means the pager does not take the event, so the child keeps handling the
            // touch.
            return false;
        }
    }
}
