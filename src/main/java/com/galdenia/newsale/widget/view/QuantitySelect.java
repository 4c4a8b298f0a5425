/*
 * Shows a count between 1 and a settable stock limit, with minus and plus buttons that step it by
 * one. The child views come from an inflated layout and are bound by ButterKnife.
 * QuantitySelect_ViewBinding routes the button clicks to onLessButtonClick and onPullButtonClick.
 * Every change, including setDefaultCount, passes through displayView. displayView clamps the
 * count, greys out whichever button has hit its limit and notifies the listener.
 */
package com.galdenia.newsale.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.newsale.R;

/**
 * 步进，加1减1,数字的选择框
 */
public class QuantitySelect extends LinearLayout {

    @BindView(R.id.imageView_less)
    ImageView imageViewLess;//减少按钮，最小值时该按钮为灰色
    @BindView(R.id.textView_number)
    TextView textViewNumber;//计数显示
    @BindView(R.id.imageView_pull)
    ImageView imageViewPull;//增加按钮，最大值时候该按钮为灰色

    private OnQuantityChangeListener listener;//数量改变监听

    private final int MIN_COUNT = 1;//最小计数
    private int stock = Integer.MAX_VALUE;//上限计数
    private int count = 1;//当前选择计数

    private int drawable_less;
    private int drawable_less_un;
    private int drawable_pull;
    private int drawable_pull_un;

    public QuantitySelect(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuantitySelect(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fields are bound against rootView before it is added, and the count text is not set here, so
     * the layout's own text shows until setDefaultCount or a click.
     */
    private void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_quantity_select, null);
        rootView.setBackgroundResource(R.drawable.shape_quantity_select_bg);
        ButterKnife.bind(this, rootView);
        addView(rootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        drawable_less = R.drawable.icon_less;
        drawable_less_un = R.drawable.icon_less_un;
        drawable_pull = R.drawable.icon_pull;
        drawable_pull_un = R.drawable.icon_pull_un;
    }

    public void setListener(OnQuantityChangeListener l) {
        listener = l;
    }

    /**
     * Only stored; the current count is re-clamped to it at the next displayView call.
     */
    public void setStock(int stock) {
        this.stock = stock;
    }

    /**
     * Clamps to 1..stock before showing; e.g. stock 5 and default 8 gives 5, with the plus button
     * greyed.
     */
    public void setDefaultCount(int defaultCount) {
        if (defaultCount < MIN_COUNT) {
            defaultCount = MIN_COUNT;
        } else if (defaultCount > stock) {
            defaultCount = stock;
        }
        count = defaultCount;
        displayView();
    }

    /**
     * Clamping here is what bounds the buttons: at count 5 with stock 5, a plus click raises count
     * to 6, this resets it to 5, and the listener still receives 5.
     */
    private void displayView() {
        if (count < MIN_COUNT) {
            count = MIN_COUNT;
        } else if (count > stock) {
            count = stock;
        }

        textViewNumber.setText(String.valueOf(count));
        imageViewLess.setImageResource(count == MIN_COUNT ? drawable_less_un : drawable_less);
        imageViewPull.setImageResource(count == stock ? drawable_pull_un : drawable_pull);

        // Fires on every display pass, even when the value did not change.
        if (listener != null) listener.onQuantityChange(count);
    }

    @OnClick(R.id.imageView_pull)
    public void onPullButtonClick() {
        count++;
        displayView();
    }

    @OnClick(R.id.imageView_less)
    public void onLessButtonClick() {
        count--;
        displayView();
    }

    public interface OnQuantityChangeListener {
        void onQuantityChange(int quantity);
    }
}
