/*
 * Shows a horizontally paging banner of caller-supplied pages with a row of indicator images
 * overlaid at its bottom, and can turn pages on a timer. setPages copies the data into the nested
 * PagerAdapter. When looping, that adapter reports 500 pages per item and maps each page index
 * back to an item with modulo. A page-change listener turns that index into the checked indicator
 * and the real position handed to the caller's listener. A Handler re-posts mLoopRunnable, gated
 * by mIsAutoPlay, which start(), pause(), touches and drags switch; start() does nothing until
 * setPages has built an adapter.
 */
package com.galdenia.library.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.galdenia.library.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 无限轮播
 */

public class BannerView<T> extends RelativeLayout {
    private static final String TAG = "BannerView";

    private boolean mIsAutoPlay;
    /**
     * Raw pager index, which in loop mode runs up to the adapter count; taken modulo the item
     * count it gives the item shown.
     */
    private int mCurrentItem;
    /**
     * Created on the constructing thread, so mLoopRunnable runs on that thread's looper.
     */
    private Handler mHandler;
    private HackyViewPager mViewPager;

    /**
     * Milliseconds between auto-play ticks, read again at each re-post.
     */
    private int mDelayedTime;

    private LinearLayout mIndicatorContainer;

    /**
     * One image per data item, in item order, rebuilt by initIndicator; its size is the divisor
     * for real positions in the page listener.
     */
    private ArrayList<ImageView> mIndicators;
    private PagerAdapter mAdapter;

    /**
     * Slot 0 is the unselected image and slot 1 the selected one; onPageSelected reads these,
     * while initIndicator reads mIndicatorNormal and mIndicatorChecked.
     */
    private int[] mIndicatorRes;
    private int mIndicatoHeight;
    private int mIndicatorPaddingLeft;
    private int mIndicatorPaddingRight;
    private int mIndicatorPaddingTop;
    private int mIndicatorPaddingBottom;

    private int mIndicatorNormal;//未选中状态布局
    private int mIndicatorChecked;
    private int mIndicatorSpace;
    /**
     * Holds an IndicatorAlign ordinal, from the layout attribute or from setIndicatorAlign.
     */
    private int mIndicatorAlign;

    private List<T> mDatas;
    /**
     * Passed to each new PagerAdapter in setPages, and also gates auto-play and the touch
     * handling.
     */
    private boolean mIsCanLoop;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private ViewPagerScroller mViewPagerScroller;
    private BannerPageClickListener mBannerPageClickListener;

    private boolean mIsMiddlePageCover;

    /**
     * Runs on mHandler's thread and always re-posts itself. Once posted, it keeps ticking every
     * mDelayedTime ms until pause() removes it (detaching the view calls pause()). While mIsAutoPlay
     * is false, it only re-posts and does not turn the page.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsAutoPlay) {
                mCurrentItem = mViewPager.getCurrentItem();
                mCurrentItem++;
                // In loop mode the count is items times 500, so with 3 items the last index is
                // 1499: a step from 1498 to 1499 jumps straight to page 0 without animation
                // instead of showing the final page.
                if (mCurrentItem == mAdapter.getCount() - 1) {
                    mCurrentItem = 0;
                    mViewPager.setCurrentItem(mCurrentItem, false);
                    mHandler.postDelayed(this, mDelayedTime);
                } else {
                    mViewPager.setCurrentItem(mCurrentItem);
                    mHandler.postDelayed(this, mDelayedTime);
                }
            } else {
                mHandler.postDelayed(this, mDelayedTime);
            }
        }
    };

    public BannerView(Context context) {
        super(context);
        mIsAutoPlay = true;
        mCurrentItem = 0;
        mHandler = new Handler();
        // Default of 3000 ms between auto-advances.
        mDelayedTime = 3000;
        mIsCanLoop = true;
        mIndicators = new ArrayList<>();
        mIndicatorRes = new int[]{R.drawable.indicator_normal, R.drawable.indicator_selected};
        mIndicatoHeight = 0;
        mIndicatorPaddingLeft = 0;
        mIndicatorPaddingRight = 0;
        mIndicatorPaddingTop = 0;
        mIndicatorPaddingBottom = 0;
        mIndicatorNormal = mIndicatorRes[0];
        mIndicatorChecked = mIndicatorRes[1];
        mIndicatorSpace = 0;
        mIndicatorAlign = BannerView.IndicatorAlign.CENTER.ordinal();
        mIsMiddlePageCover = true;
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIsAutoPlay = true;
        mCurrentItem = 0;
        mHandler = new Handler();
        mDelayedTime = 3000;
        mIsCanLoop = true;
        mIndicators = new ArrayList<>();
        mIndicatorRes = new int[]{R.drawable.indicator_normal, R.drawable.indicator_selected};
        mIndicatoHeight = 0;
        mIndicatorPaddingLeft = 0;
        mIndicatorPaddingRight = 0;
        mIndicatorPaddingTop = 0;
        mIndicatorPaddingBottom = 0;
        mIndicatorNormal = mIndicatorRes[0];
        mIndicatorChecked = mIndicatorRes[1];
        mIndicatorSpace = 0;
        mIndicatorAlign = BannerView.IndicatorAlign.CENTER.ordinal();
        mIsMiddlePageCover = true;
        // readAttrs must run before init(), which reads the indicator height, padding and
        // alignment while building the layout.
        this.readAttrs(context, attrs);
        this.init();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mIsAutoPlay = true;
        mCurrentItem = 0;
        mHandler = new Handler();
        mDelayedTime = 3000;
        mIsCanLoop = true;
        mIndicators = new ArrayList<>();
        mIndicatorRes = new int[]{R.drawable.indicator_normal, R.drawable.indicator_selected};
        mIndicatoHeight = 0;
        mIndicatorPaddingLeft = 0;
        mIndicatorPaddingRight = 0;
        mIndicatorPaddingTop = 0;
        mIndicatorPaddingBottom = 0;
        mIndicatorNormal = mIndicatorRes[0];
        mIndicatorChecked = mIndicatorRes[1];
        mIndicatorSpace = 0;
        mIndicatorAlign = BannerView.IndicatorAlign.CENTER.ordinal();
        mIsMiddlePageCover = true;
        this.readAttrs(context, attrs);
        this.init();
    }

    private void readAttrs(Context context, AttributeSet attrs) {
        // Every attribute falls back to the constructor default when the layout omits it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        this.mIsMiddlePageCover = typedArray.getBoolean(R.styleable.BannerView_middle_page_cover, true);
        this.mIsCanLoop = typedArray.getBoolean(R.styleable.BannerView_canLoop, true);
        this.mIndicatoHeight = typedArray.getDimensionPixelSize(R.styleable.BannerView_indicatorHeight, 0);
        this.mIndicatorAlign = typedArray.getInt(R.styleable.BannerView_indicatorAlign, BannerView.IndicatorAlign.CENTER.ordinal());
        this.mIndicatorPaddingLeft = typedArray.getDimensionPixelSize(R.styleable.BannerView_indicatorPaddingLeft, 0);
        this.mIndicatorPaddingRight = typedArray.getDimensionPixelSize(R.styleable.BannerView_indicatorPaddingRight, 0);
        this.mIndicatorPaddingTop = typedArray.getDimensionPixelSize(R.styleable.BannerView_indicatorPaddingTop, 0);
        this.mIndicatorPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.BannerView_indicatorPaddingBottom, 0);
        this.mIndicatorSpace = typedArray.getDimensionPixelSize(R.styleable.BannerView_indicatorSpace, 0);
        // The chained assignment writes the same id into the field and the array slot, so
        // initIndicator and onPageSelected start with the same images.
        this.mIndicatorNormal = this.mIndicatorRes[0] = typedArray.getResourceId(R.styleable.BannerView_indicatorNormal, this.mIndicatorNormal);
        this.mIndicatorChecked = this.mIndicatorRes[1] = typedArray.getResourceId(R.styleable.BannerView_indicatorChecked, this.mIndicatorChecked);
        typedArray.recycle();
    }

    private void init() {
        mViewPager = new HackyViewPager(getContext());
        // An indicator height of 0 means wrap content.
        this.addView(this.mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, this.mIndicatoHeight == 0 ? LayoutParams.WRAP_CONTENT : this.mIndicatoHeight);
        // The indicator row overlays the bottom of the pager.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mIndicatorContainer = new LinearLayout(this.getContext());
        mIndicatorContainer.setVerticalGravity(Gravity.CENTER_VERTICAL);
        mIndicatorContainer.setPadding(this.mIndicatorPaddingLeft, this.mIndicatorPaddingTop, this.mIndicatorPaddingRight, this.mIndicatorPaddingBottom);
        // Maps the stored ordinal to a gravity: LEFT and CENTER match, and any other value gives
        // RIGHT.
        mIndicatorContainer.setHorizontalGravity(mIndicatorAlign == IndicatorAlign.LEFT.ordinal() ? Gravity.LEFT : (mIndicatorAlign == IndicatorAlign.CENTER.ordinal() ? Gravity.CENTER : Gravity.RIGHT));
        this.addView(this.mIndicatorContainer, lp);
        // Keeps up to 4 pages on each side of the current one attached instead of destroying and
        // rebuilding them.
        this.mViewPager.setOffscreenPageLimit(4);
        // Must run after the pager exists, since the replacement scroller is installed into that
        // instance.
        this.initViewPagerScroll();
    }

    /**
     * Re-applies the stored alignment through setIndicatorAlign so changed top and bottom padding
     * reach the container's margins; an unknown ordinal is treated as RIGHT.
     */
    private void sureIndicatorPosition() {
        if (mIndicatorAlign == IndicatorAlign.LEFT.ordinal()) {
            this.setIndicatorAlign(IndicatorAlign.LEFT);
        } else if (this.mIndicatorAlign == IndicatorAlign.CENTER.ordinal()) {
            this.setIndicatorAlign(IndicatorAlign.CENTER);
        } else {
            this.setIndicatorAlign(IndicatorAlign.RIGHT);
        }
    }

    private void initViewPagerScroll() {
        try {
            // 替换 ViewPager 内部的 Scroller 以控制滚动时长
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            this.mViewPagerScroller = new ViewPagerScroller(this.mViewPager.getContext());
            mScroller.set(this.mViewPager, this.mViewPagerScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds one indicator per item from mDatas, so mDatas must be set first. The checked one is
     * mCurrentItem modulo the item count: with mCurrentItem 7 and 3 items, indicator 1 is checked.
     */
    private void initIndicator() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        for (int i = 0; i < mDatas.size(); ++i) {
            ImageView indicator = new ImageView(this.getContext());
            // Half the spacing on each side puts mIndicatorSpace between neighbouring indicators.
            indicator.setPadding(mIndicatorSpace / 2, 0, mIndicatorSpace / 2, 0);
            if (i == this.mCurrentItem % this.mDatas.size()) {
                indicator.setImageResource(this.mIndicatorChecked);
            } else {
                indicator.setImageResource(this.mIndicatorNormal);
            }

            mIndicators.add(indicator);
            this.mIndicatorContainer.addView(indicator);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With looping off the timer is left alone and the event passes straight on.
        if (!mIsCanLoop) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE: {
                // Pause only when the raw X lies between the pager's left edge and the same
                // distance from the screen's right edge. ACTION_UP and ACTION_CANCEL (a parent took
                // the gesture) always restart the timer.
                int left = this.mViewPager.getLeft();
                float currentTouchX = ev.getRawX();
                if (currentTouchX >= left && currentTouchX < BannerView.getScreenWidth(this.getContext()) - left) {
                    this.pause();
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.start();
                break;
            }
        }
        // The event is always handed on, so the pager still receives swipes and clicks.
        return super.dispatchTouchEvent(ev);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Needs an adapter from setPages and looping enabled, otherwise it does nothing. Calling
     * pause() first removes any queued tick, so repeated calls leave one runnable pending, and the
     * first page turn comes mDelayedTime ms later.
     */
    public void start() {
        if (this.mAdapter == null) {
            return;
        }
        if (this.mIsCanLoop) {
            this.pause();
            mIsAutoPlay = true;
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }

    }

    /**
     * Both steps are needed: with only the flag cleared, the runnable would keep re-posting
     * itself.
     */
    public void pause() {
        mIsAutoPlay = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A screen that started auto-play and is gone without pause() would keep the tick alive.
        this.pause();
        super.onDetachedFromWindow();
    }

    /**
     * Affects the timer and touch handling at once; the adapter keeps the loop flag it got at the
     * last setPages call, so its page count changes only then.
     */
    public void setCanLoop(boolean canLoop) {
        mIsCanLoop = canLoop;
        if (!canLoop) {
            this.pause();
        }
    }

    /**
     * Takes effect from the next re-post; a tick already queued keeps its old delay.
     */
    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    /**
     * Holds one listener, replacing any earlier one; it receives real item positions, not raw
     * pager indices.
     */
    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /**
     * Stored here and handed to the adapter only inside setPages, so it must be set before that
     * call to reach the pages.
     */
    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public void setIndicatorVisible(boolean visible) {
        if (visible) {
            this.mIndicatorContainer.setVisibility(VISIBLE);
        } else {
            this.mIndicatorContainer.setVisibility(GONE);
        }

    }

    /**
     * Re-applying alignment copies only the top and bottom values into the container's margins;
     * left and right are not applied to the view here.
     */
    public void setIndicatorPadding(int indicatorPaddingLeft, int indicatorPaddingTop, int indicatorPaddingRight, int indicatorPaddingBottom) {
        this.mIndicatorPaddingLeft = indicatorPaddingLeft;
        this.mIndicatorPaddingTop = indicatorPaddingTop;
        this.mIndicatorPaddingRight = indicatorPaddingRight;
        this.mIndicatorPaddingBottom = indicatorPaddingBottom;
        this.sureIndicatorPosition();
    }

    public ViewPager getViewPager() {
        return this.mViewPager;
    }

    /**
     * Used by onPageSelected on later page changes; indicators already drawn keep their images
     * until then.
     */
    public void setIndicatorRes(@DrawableRes int normalRes, @DrawableRes int checkedRes) {
        this.mIndicatorRes[0] = normalRes;
        this.mIndicatorRes[1] = checkedRes;
    }

    /**
     * Does nothing when either argument is null. It stops auto-play, so the caller must call
     * start() again to resume.
     */
    public void setPages(List<T> list, HolderCreator holderCreator) {
        if (list != null && holderCreator != null) {
            this.mDatas = list;
            this.pause();
            // With fewer than 3 items the pager's margins are cleared and children are clipped;
            // the cast holds because init() gave the pager RelativeLayout params, which extend
            // MarginLayoutParams.
            if (this.mDatas.size() < 3) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.mViewPager.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                this.mViewPager.setLayoutParams(lp);
                this.setClipChildren(true);
                this.mViewPager.setClipChildren(true);
            }

            // Runs while mCurrentItem still holds the previous raw index, so the checked indicator
            // is that index modulo the new item count.
            this.initIndicator();
            mAdapter = new PagerAdapter<>(list, holderCreator, mIsCanLoop);
            // Sets the adapter and its starting page before the listeners are replaced below, so
            // that first jump reaches none of them and mCurrentItem is not updated by it.
            mAdapter.setUpViewViewPager(this.mViewPager);
            mAdapter.setPageClickListener(mBannerPageClickListener);
            // Clearing first keeps repeated setPages calls from stacking listeners; it also drops
            // any listener added directly through getViewPager().
            this.mViewPager.clearOnPageChangeListeners();
            this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Maps the raw index to an item, e.g. 1001 with 4 items gives 1.
                    int realPosition = position % BannerView.this.mIndicators.size();
                    if (BannerView.this.mOnPageChangeListener != null) {
                        BannerView.this.mOnPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
                    }

                }

                public void onPageSelected(int position) {
                    BannerView.this.mCurrentItem = position;
                    // With 4 items, position 1000 checks indicator 0 and reports position 0 to the
                    // caller.
                    int realPosition = BannerView.this.mCurrentItem % BannerView.this.mIndicators.size();

                    for (int index = 0; index < mDatas.size(); ++index) {
                        if (index == realPosition) {
                            BannerView.this.mIndicators.get(index).setImageResource(mIndicatorRes[1]);
                        } else {
                            BannerView.this.mIndicators.get(index).setImageResource(mIndicatorRes[0]);
                        }
                    }

                    if (BannerView.this.mOnPageChangeListener != null) {
                        BannerView.this.mOnPageChangeListener.onPageSelected(realPosition);
                    }

                }

                public void onPageScrollStateChanged(int state) {
                    // A drag stops the timer from turning pages, and the settle after release lets
                    // it resume.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING: {
                            mIsAutoPlay = false;
                            break;
                        }

                        case ViewPager.SCROLL_STATE_SETTLING: {
                            mIsAutoPlay = true;
                        }
                    }

                    if (BannerView.this.mOnPageChangeListener != null) {
                        BannerView.this.mOnPageChangeListener.onPageScrollStateChanged(state);
                    }

                }
            });
        }

    }


    /**
     * Rules added by an earlier call are not removed.
     */
    public void setIndicatorAlign(BannerView.IndicatorAlign align) {
        // The ordinal is stored so sureIndicatorPosition can re-apply this alignment later.
        this.mIndicatorAlign = align.ordinal();
        LayoutParams lp = (LayoutParams) this.mIndicatorContainer.getLayoutParams();
        if (align == BannerView.IndicatorAlign.LEFT) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (align == BannerView.IndicatorAlign.RIGHT) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        // Only the vertical margins come from the padding fields; horizontal margins are set to 0.
        lp.setMargins(0, this.mIndicatorPaddingTop, 0, this.mIndicatorPaddingBottom);
        this.mIndicatorContainer.setLayoutParams(lp);
    }

    public LinearLayout getIndicatorContainer() {
        return this.mIndicatorContainer;
    }

    /**
     * This and the next two methods delegate to the reflected scroller; see initViewPagerScroll
     * for when it is set.
     */
    public void setDuration(int duration) {
        this.mViewPagerScroller.setDuration(duration);
    }

    public void setUseDefaultDuration(boolean useDefaultDuration) {
        this.mViewPagerScroller.setUseDefaultDuration(useDefaultDuration);
    }

    public int getDuration() {
        return this.mViewPagerScroller.getScrollDuration();
    }

    public static int dpToPx(int dp) {
        // Uses the system display metrics. For example, 8 dp at density 2.0 gives 16 px, truncated
        // toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Overrides the length of page animations: unless told otherwise, every scroll lasts mDuration
     * ms, 800 by default.
     */
    public static class ViewPagerScroller extends Scroller {
        private int mDuration = 800;
        private boolean mIsUseDefaultDuration = false;

        public ViewPagerScroller(Context context) {
            super(context);
        }

        public ViewPagerScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywhell) {
            super(context, interpolator, flywhell);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The four-argument form always uses mDuration, whatever mIsUseDefaultDuration says.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The caller's duration is used only when mIsUseDefaultDuration is true; otherwise a
            // request for 300 ms runs for 800 ms.
            int realDuration = !this.mIsUseDefaultDuration ? mDuration : duration;
            super.startScroll(startX, startY, dx, dy, realDuration);
        }

        public void setUseDefaultDuration(boolean useDefaultDuration) {
            this.mIsUseDefaultDuration = useDefaultDuration;
        }

        public boolean isUseDefaultDuration() {
            return this.mIsUseDefaultDuration;
        }

        public void setDuration(int duration) {
            this.mDuration = duration;
        }

        public int getScrollDuration() {
            return this.mDuration;
        }
    }

    /**
     * Called once for every page instantiated; holders are not reused.
     */
    public interface HolderCreator<VH extends ViewHolder> {
        VH createViewHolder();
    }

    public interface ViewHolder<T> {
        View createView(Context context);

        /**
         * position is the real item index, already reduced modulo the item count.
         */
        void onBind(Context context, int position, T data);
    }

    public static class PagerAdapter<T> extends android.support.v4.view.PagerAdapter {
        private List<T> mDatas;
        private HolderCreator mHolderCreator;
        private BannerPageClickListener mPageClickListener;
        /**
         * In loop mode the page count is items times this factor; with 4 items that is 2000 pages.
         */
        private final int mLooperCountFactor = 500;
        private ViewPager mViewPager;
        private boolean canLoop;

        public PagerAdapter(List<T> datas, HolderCreator holderCreator, boolean canLoop) {
            if (mDatas == null) {
                mDatas = new ArrayList<>();
            }

            // Copies the elements into its own list, so later changes to the caller's list do not
            // change the pages.
            for (T data :
                    datas) {
                mDatas.add(data);
            }

            mHolderCreator = holderCreator;
            this.canLoop = canLoop;
        }

        public void setPageClickListener(BannerPageClickListener pageClickListener) {
            mPageClickListener = pageClickListener;
        }

        /**
         * The adapter is attached before setCurrentItem so the index lies within getCount. In loop
         * mode the start sits halfway through the range, leaving room to swipe both ways.
         */
        public void setUpViewViewPager(ViewPager viewPager) {
            mViewPager = viewPager;
            mViewPager.setAdapter(this);
            this.mViewPager.getAdapter().notifyDataSetChanged();
            int index = this.canLoop ? this.getStartSelectItem() : 0;
            this.mViewPager.setCurrentItem(index);
        }

        /**
         * Returns 250 times the item count, a multiple of it, so the first item shows: 4 items
         * give 1000, half of 2000. An empty list gives 0.
         */
        private int getStartSelectItem() {
            if (this.getRealCount() == 0) {
                return 0;
            } else {
                int currentItem = 250 * this.getRealCount();
                if (currentItem % this.getRealCount() == 0) {
                    return currentItem;
                } else {
                    while (currentItem % this.getRealCount() != 0) {
                        ++currentItem;
                    }

                    return currentItem;
                }
            }
        }

        /**
         * 刷新数据
         *
         * @param datas
         */
        public void setDatas(List<T> datas) {
            // The given list itself is stored, not a copy, and no change notification is sent
            // here.
            this.mDatas = datas;
        }

        public int getCount() {
            return this.canLoop ? getRealCount() * mLooperCountFactor : getRealCount();
        }

        public Object instantiateItem(ViewGroup container, int pos) {
            // Each call builds a fresh view through getView and adds it to the container; the view
            // itself is the key returned.
            View view = this.getView(pos, container);
            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int pos, Object object) {
            container.removeView((View) object);
        }

        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Runs after each batch of page changes. In loop mode, when the last page is current, it
         * jumps back to index 0 without animation, the same reset mLoopRunnable makes.
         */
        public void finishUpdate(ViewGroup container) {
            if (this.canLoop) {
                int position = this.mViewPager.getCurrentItem();
                if (position == this.getCount() - 1) {
                    this.setCurrentItem(0);
                }
            }

        }

        private void setCurrentItem(int position) {
            try {
                // An IllegalStateException from the pager is printed and swallowed.
                this.mViewPager.setCurrentItem(position, false);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }

        private int getRealCount() {
            return this.mDatas == null ? 0 : this.mDatas.size();
        }

        private View getView(int position, ViewGroup container) {
            // Reduces the raw index to an item: with 3 items, page 1499 binds item 2.
            int realPosition = position % this.getRealCount();
            ViewHolder holder = this.mHolderCreator.createViewHolder();
            if (holder == null) {
                // A creator that returns null stops instantiation with a RuntimeException.
                throw new RuntimeException("can not return a null holder");
            } else {
                View view = holder.createView(container.getContext());
                if (this.mDatas != null && this.mDatas.size() > 0) {
                    holder.onBind(container.getContext(), realPosition, this.mDatas.get(realPosition));
                }

                // The listener reports the real item index captured above, not the raw pager
                // index.
                view.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (PagerAdapter.this.mPageClickListener != null) {
                            PagerAdapter.this.mPageClickListener.onPageClick(v, realPosition);
                        }

                    }
                });
                return view;
            }
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public enum IndicatorAlign {
        LEFT,
        CENTER,
        RIGHT;

        private IndicatorAlign() {
        }
    }
}
