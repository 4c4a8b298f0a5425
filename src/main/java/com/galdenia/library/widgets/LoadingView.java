/*
 * Draws a loading indicator centred in the view: a dashed ring until refresh() is called, then an
 * animation that onDraw drives itself. After refresh(), each frame grows a filled dot that fades
 * in. Once the dot passes center it becomes a widening dashed stroke, and once it reaches radius
 * it stops growing while the canvas turns 3 degrees per frame. Each animated frame calls
 * invalidate(), so drawing repeats for as long as the view is drawn. Size and colour come from
 * layout attributes, with defaults filled in by initDefault.
 */
package com.galdenia.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.galdenia.library.R;

/**
 * 加载控件，圆点放大，环形进度条
 */

public class LoadingView extends View {

    /**
     * 进度动画是否旋转
     */
    boolean isOnRotating = false;

    /**
     * 画笔是否开始工作
     */
    boolean isStart = false;

    /**
     * 进度条颜色
     */
    int progressColor;

    /**
     * 进度球放大部分半径
     */
    int amplification_center = 0;

    /**
     * 透明度
     */
    int amplification_alpha = 0;


    /**
     * 进度条宽度达到圆点直径时线条
     */
    int amplification_ringWidth_Center = 0;


    /**
     * 外环半径
     */
    float radius;

    /**
     * 进度条宽度
     */
    float ringWidth;

    /**
     * 进度条起始半径
     */
    int center;


    /**
     * 进度条线条宽度起始点，定义时等于 ringWidth
     */
    int ringWidth_Center;

    /**
     * 旋转角度
     */
    int rotating = 0;

    /**
     * 画虚线
     */
    PathEffect effect = new DashPathEffect(new float[]{3, 9}, 1);

    /**
     * Set up inside onDraw; during rotation it is not reset, so each frame reuses the style,
     * stroke width and alpha left by the last growth frame.
     */
    private Paint paint;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before initDefault, which derives center and ringWidth_Center from
        // them.
        getValueInAttrs(attrs);
        initDefault();
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int paddingTop = getPaddingTop();

        //获取渲染尺寸
        int finalRadius = (int) (radius * 2) + (int) (ringWidth * 2);

        //计算控件宽度
        int finWidth = modeWidth != MeasureSpec.EXACTLY ? (paddingLeft + finalRadius + paddingRight) : sizeWidth;

        //计算控件高度
        int finHeight = modeHeight != MeasureSpec.EXACTLY ? (finalRadius + paddingTop + paddingBottom) : sizeHeight;

        setMeasuredDimension(finWidth, finHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        //是否开始
        if (!isStart) {
            //画环
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth_Center);
            paint.setPathEffect(effect);
            paint.setColor(progressColor);
            canvas.drawCircle(centerX, centerY, radius, paint);
        } else {
            //动画
            int speedCount = (int) (ringWidth / 10 * 5);//间隔时间内增长量
            if (!isOnRotating) {
                //放大动画
                amplification_center += speedCount;
                // Alpha rises with the dot's size, capped at 255: with center 13, a 3 px dot gets
                // 3 * 255 / 13 = 58.
                amplification_alpha = Math.min(255, amplification_center * 255 / center);
                paint.reset();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(progressColor);
                paint.setAlpha(amplification_alpha);
                // Past center the dot switches to a dashed stroke whose width grows by the same
                // step each frame.
                if (amplification_center > center) {
                    amplification_ringWidth_Center += speedCount;
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(amplification_ringWidth_Center);
                    paint.setPathEffect(effect);
                }

                //达到边缘启动旋转
                if (amplification_center >= radius) {
                    isOnRotating = true;
                }
            } else {
                // The dot keeps its last radius; only the angle advances, wrapping from 360 back
                // to 0.
                rotating += 3;
                //角度拼接
                if (rotating >= 360) {
                    rotating = 0;
                }
                //旋转
                canvas.rotate(rotating, centerX, centerY);
            }
            canvas.drawCircle(centerX, centerY, amplification_center, paint);
            // Requests the next frame, which keeps the animation running; nothing in this class
            // sets isStart back to false.
            invalidate();
        }
    }

    /**
     * 重置控件
     */
    public void refresh() {
        // Restarts the growth phase from a zero-size dot; the rotation angle keeps its last value.
        isStart = true;
        amplification_center = 0;
        amplification_ringWidth_Center = 0;
        isOnRotating = false;
        invalidate();
    }

    /**
     * 获取属性值
     *
     * @param attrs
     */
    private void getValueInAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingView);
        //获取进度条颜色
        progressColor = a.getColor(R.styleable.LoadingView_progressColor, 0);
        //获取外环半径
        radius = a.getDimension(R.styleable.LoadingView_progressRadius, 20f);
        // The default ring width uses the radius just read, so these two reads must stay in this
        // order.
        ringWidth = a.getDimension(R.styleable.LoadingView_ringWidth, radius / 3f);
        a.recycle();
    }

    private void initDefault() {

        //设置默认值
        if (progressColor == 0) {
            progressColor = Color.parseColor("#1E88E5");
        }
        //设置默认值
        if (0 == radius) {
            radius = 20f;
        }
        // center is radius minus ring width when that difference truncates to at least 1,
        // otherwise radius: radius 20 and ring width 6.67 give 13.
        center = (int) ((int) (radius - ringWidth) > 0 ? (radius - ringWidth) : radius);
        ringWidth_Center = (int) ringWidth;
    }
}
