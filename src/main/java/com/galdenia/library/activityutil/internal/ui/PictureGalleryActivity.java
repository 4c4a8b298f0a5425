/*
 * Shows a full-screen, swipeable gallery built from intent extras. Uris from extras_uris come
 * first, followed by extras_paths converted to Uris. It starts at extras_position, clamped to the
 * list. Each page is its own ImageView with its own ZoomTouch, so zoom and pan belong to one page.
 * A single tap on any page closes the activity.
 */
package com.galdenia.library.activityutil.internal.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenia.library.R;
import com.galdenia.library.imageload.GlideApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图（可放大缩小）：extras_uris的Uri和extras_paths的路径(网络地址、文件路径或android.resource://)依次翻页，
 * 从extras_position开始；单击关闭。
 */
public class PictureGalleryActivity extends AppCompatActivity {

    private final List<Uri> pictures = new ArrayList<>();
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_gallery);
        // Either list may be absent; both are optional and their items are concatenated in that
        // order.
        List<Uri> uris = getIntent().getParcelableArrayListExtra("extras_uris");
        List<String> paths = getIntent().getStringArrayListExtra("extras_paths");
        if (uris != null) {
            pictures.addAll(uris);
        }
        if (paths != null) {
            for (String path : paths) {
                // A string with "://" is parsed as a URI (network or android.resource); anything
                // else is taken as a file path and wrapped with Uri.fromFile.
                pictures.add(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
            }
        }
        indicator = findViewById(R.id.textView_indicator);
        ViewPager viewPager = findViewById(R.id.viewPager_gallery);
        viewPager.setAdapter(new GalleryAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Clamps the start page to the list. Example: 5 pictures and position 9 give min(9,4)=4.
        // With no pictures min gives -1 and max lifts it to 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("extras_position", 0), pictures.size() - 1));
        viewPager.setCurrentItem(position, false);
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // Shows a 1-based "current/total" label, or nothing when the list is empty.
        indicator.setText(pictures.isEmpty() ? "" : String.format("%d/%d", position + 1, pictures.size()));
    }

    /**
     * 放大缩小：两指缩放(1到4倍)，双击在1倍和2倍间切换，放大后拖动平移（此时翻页交给图片）；单击关闭。
     */
    private class ZoomTouch extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        /**
         * The page's ImageView; scale and translation are stored on the view itself, so no
         * separate zoom state is kept.
         */
        private final View view;
        private final GestureDetector taps;
        private final ScaleGestureDetector pinch;

        ZoomTouch(View view) {
            this.view = view;
            taps = new GestureDetector(view.getContext(), this);
            pinch = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Multiplies the current scale by this step's factor, so pinch steps build up;
                    // zoom then clamps the result.
                    zoom(view.getScaleX() * detector.getScaleFactor());
                    return true;
                }
            });
        }

        /**
         * Clamps to 1x–4x. Returning to 1x clears any pan, so an unzoomed image is always centred.
         */
        private void zoom(float scale) {
            scale = Math.max(1f, Math.min(4f, scale));
            view.setScaleX(scale);
            view.setScaleY(scale);
            if (scale == 1f) {
                view.setTranslationX(0);
                view.setTranslationY(0);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Both detectors see every event, so a pinch and a double tap can both be recognised
            // on the same view.
            pinch.onTouchEvent(event);
            taps.onTouchEvent(event);
            // While zoomed or multi-touch, the ViewPager parent is told not to intercept, so a
            // drag pans the image instead of turning the page. At 1x with one finger the pager can
            // swipe.
            v.getParent().requestDisallowInterceptTouchEvent(v.getScaleX() > 1f || event.getPointerCount() > 1);
            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            finish();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Toggles: any zoom above 1x goes back to 1x, otherwise to 2x.
            zoom(view.getScaleX() > 1f ? 1f : 2f);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            if (view.getScaleX() > 1f) {
                float maxX = view.getWidth() * (view.getScaleX() - 1) / 2, maxY = view.getHeight() * (view.getScaleY() - 1) / 2;
                view.setTranslationX(Math.max(-maxX, Math.min(maxX, view.getTranslationX() - dx)));
                view.setTranslationY(Math.max(-maxY, Math.min(maxY, view.getTranslationY() - dy)));
            }
            return true;
        }
    }

    private class GalleryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnTouchListener(new ZoomTouch(imageView));
            // Loads through the activity's Glide request manager, so loads are tied to this
            // activity.
            GlideApp.with(PictureGalleryActivity.this).load(pictures.get(position)).fitCenter().into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page key is the view, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
