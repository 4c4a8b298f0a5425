/*
 * Wraps an already inflated top bar view and looks up its left text, left image, title, right text
 * and right image by id. Each of the four side views forwards its taps to one method of the
 * listener. The setters pass visibility constants, strings and drawable resource ids straight
 * through to the matching view.
 */
package com.galdenia.newsale.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenia.newsale.R;

/**
 * 顶部导航栏: wraps the view_top layout (layout/view_top_bar) of a BaseActivity. Left and right
 * each have a text and an image; taps go to the listener.
 */
public class TopBar {

    private View topView;
    private TextView leftTv;
    private ImageView leftIv;
    private TextView titleTv;
    private TextView rightTv;
    private ImageView rightIv;

    /**
     * The view must contain all five ids, because a missing one leaves its field null and the
     * setOnClickListener calls below would throw NullPointerException.
     */
    public TopBar(View view, final TopBarClickListener listener) {
        topView = view;
        leftTv = view.findViewById(R.id.tv_left);
        leftIv = view.findViewById(R.id.iv_left);
        titleTv = view.findViewById(R.id.tv_title);
        rightTv = view.findViewById(R.id.tv_right);
        rightIv = view.findViewById(R.id.iv_right);
        // The listener is checked at tap time, so with a null listener the side views still take
        // clicks but nothing happens.
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.leftTextClick();
            }
        });
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.leftImageClick();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.rightTextClick();
            }
        });
        rightIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.rightImageClick();
            }
        });
    }

    /**
     * topView is the whole bar passed to the constructor, so hiding it hides the title and both
     * sides together.
     */
    public void setTopBarVisiable(int visiable) {
        topView.setVisibility(visiable);
    }

    public void setLeftTextVisiable(int visiable) {
        leftTv.setVisibility(visiable);
    }

    public void setLeftImageVisiable(int visiable) {
        leftIv.setVisibility(visiable);
    }

    public void setRightTextVisiable(int visiable) {
        rightTv.setVisibility(visiable);
    }

    public void setRightImageVisiable(int visiable) {
        rightIv.setVisibility(visiable);
    }

    public void setLeftText(String value) {
        leftTv.setText(value);
    }

    /**
     * 0 clears the image.
     */
    public void setLeftImage(int rid) {
        leftIv.setImageResource(rid);
    }

    public void setRightText(String value) {
        rightTv.setText(value);
    }

    /**
     * Works like setLeftImage, but for the right image view.
     */
    public void setRightImage(int rid) {
        rightIv.setImageResource(rid);
    }

    public void setTitle(String value) {
        titleTv.setText(value);
    }

    /**
     * Sets the background of the whole bar, not of a single child view.
     */
    public void setBackground(int rid) {
        topView.setBackgroundResource(rid);
    }

    /**
     * Has one method per side view; the title has no click callback.
     */
    public interface TopBarClickListener {
        void leftTextClick();

        void leftImageClick();

        void rightTextClick();

        void rightImageClick();
    }
}
