/*
 * Draws a horizontal bar by painting white over the part of the view to the right of value's share
 * of maxValue, so the left part shows the background. Both values come from XML attributes, each
 * defaulting to 100, or from the setters, which redraw.
 */
package com.galdenia.newsale.widget.lineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galdenia.newsale.R;

public class BarChartView extends View {

    private Paint mPaint;
    private float maxValue;
    private float value;

    public BarChartView(Context context) {
        super(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.BarChartView);
        value = type.getFloat(R.styleable.BarChartView_value, 100);
        maxValue = type.getFloat(R.styleable.BarChartView_maxValue, 100);
        type.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        //X坐标偏移量
        float left = (value * getWidth()) / maxValue;
        canvas.drawRect(left, 0, getWidth(), getHeight(), mPaint);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setMaxValue(float value) {
        this.maxValue = value;
        invalidate();
    }
}
