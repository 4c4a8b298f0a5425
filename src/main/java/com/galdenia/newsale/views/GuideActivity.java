/*
 * Full-screen guide that pages through a fixed list of remote images in a ViewPager. It closes
 * with RESULT_OK when the user taps the last image, drags past the last page, or clicks a view
 * with id btn_finish. onCreate sets the window features before super.onCreate, then inUI attaches
 * the adapter and a page listener that tracks the selected page and scroll state. The adapter
 * builds each page's ImageView when the pager asks for it and loads its image through ImageLoader.
 */
package com.galdenia.newsale.views;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.statusbar.StatusBarCompat;
import com.galdenia.library.widgets.HackyViewPager;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private HackyViewPager viewPager;

    /**
     * The array length sets the page count, and its last index is what both finish checks compare
     * against.
     */
    private final String[] drawableRes = new String[]{"http://wx1.sinaimg.cn/mw690/006ZrXHXgy1fsoqeik56hg305y083x6p.gif",
            "http://wx4.sinaimg.cn/mw690/006ZrXHXgy1fsoqegviekg306t08inpp.gif",
            "http://img.ui.cn/data/file/3/1/8/648813.gif"};

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is added, so this call and the
        // fullscreen flag come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#00000000"));

        // inUI looks up view_pager, so it has to run after the layout has been set.
        inUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void inUI() {
        viewPager = findViewById(R.id.view_pager);
        ImageViewAdapter imageViewAdapter = new ImageViewAdapter();
        viewPager.setAdapter(imageViewAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // These fields carry the last selected page and the last scroll state between listener
            // callbacks.
            int curPosition = 0;
            int scrollChange = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Dragging past the last page closes the guide
                if (curPosition == drawableRes.length - 1 && scrollChange == ViewPager.SCROLL_STATE_DRAGGING
                        && position == curPosition
                        && positionOffset == 0
                        && positionOffsetPixels == 0) {
                    // With three images this needs curPosition 2. A drag back toward page 1
                    // reports position 1 with a positive offset, so it does not finish. A drag
                    // beyond page 2 keeps reporting position 2 at offset 0, so it does.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollChange = state;
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_finish) {
            setResult(RESULT_OK);
            finish();
        } else {
            int position = (Integer) v.getTag();
            int length = drawableRes.length;
        }
    }

    private class ImageViewAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView returned by instantiateItem, so removing it detaches
            // exactly that page.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return drawableRes.length;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Each time a page is instantiated, its image is loaded again from its URL.
            ImageLoader.getInstance().displayImage(mContext,drawableRes[position],imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured position decides the action: tapping any page but the last
                    // advances by one, and tapping the last finishes.
                    if (position < drawableRes.length - 1) {
                        viewPager.setCurrentItem(position + 1);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;

        }
    }
}
