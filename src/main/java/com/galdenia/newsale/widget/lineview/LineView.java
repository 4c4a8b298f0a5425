/*
 * Plots one or more Line series on a grid and shows a vertical cursor with a tooltip listing each
 * line's value at the nearest point. onDraw renders the grid, X labels, Y labels and lines into a
 * full-size cached bitmap whenever none exists or shouldUpdate is set. It then copies that bitmap
 * and draws the cursor and tooltip over it. Axis ranges are rescanned from the points on each
 * rebuild, with the Y top rounded up by getMaxInteger. Touches only store the finger x in
 * moveXOfFirst, and dispatchTouchEvent keeps the grandparent from taking horizontal drags.
 */
package com.galdenia.newsale.widget.lineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DateUtil;
import com.galdenia.library.utils.DisplayUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineView extends View implements View.OnTouchListener {
    private static final String TAG = "LineView";
    /**
     * Series to plot. Cursor positions come from the first line only, while getLabel reads point i
     * of every line by that same index.
     */
    private ArrayList<Line> lines = new ArrayList<>();
    private Paint paintLine = new Paint(), paintTxt = new Paint(), paintFill = new Paint();

    // 画面Y轴最小的初始值
    private float minY = 0;
    private float minX = 0;
    // 画面Y轴最大的初始值
    private float maxY = 1f;
    /**
     * Used unchanged while maxCostomer is set; otherwise getMaxX overwrites it from the points.
     */
    private float maxX = 31f;
    /**
     * Forces onDraw to rebuild the cached bitmap; set by update, addLine and removeAllLines.
     */
    private boolean shouldUpdate = false;
    // 网格线颜色
    private int gridColor = Color.TRANSPARENT;
    // 字体大小
    private int labelSize = 30;
    private boolean showXlable = true;
    // y轴分10份
    private int yLineCount = 10;
    /**
     * Vertical grid line count; drawXYLine divides the width by xLineCount - 1.
     */
    private int xLineCount = 5;
    private int eventCount;
    float bottomPadding = 10f;
    float topPadding = 10f;
    float leftPadding = 15f;
    float rightPadding = 30f;
    /**
     * Height reserved under the plot; onDraw replaces it with bottomPadding plus labelSize when X
     * labels are shown.
     */
    float bottomSpace = 10f;
    /**
     * Plot area left after the paddings, recomputed in onDraw before any drawing helper runs.
     */
    float useableHeight, useableWidth;
    private List<Lable> xLable = new ArrayList<>();
    private boolean startZore = true;
    private List<PointF> pointList;
    /**
     * Pixels per data unit, usable size divided by maxY and maxX; getPointList scales points with
     * them.
     */
    float spacingOfY, spacingOfX;
    /**
     * Starts true, so the cursor is drawn before any touch.
     */
    private boolean isDown = true;
    private boolean canMove = true;
    /**
     * Screen position of the last point flagged isShow in the first line, used once as the
     * cursor's starting x.
     */
    PointF lastShow;
    private Context mContext;
    float downX = 0;
    float downY = 0;
    boolean firstDown = true;
    /**
     * While true, getMaxX returns the maxX field as set.
     */
    boolean maxCostomer = true;
    /**
     * Set when lines change, so the next draw moves the cursor to lastShow; cleared once that
     * happens.
     */
    boolean defaultRemind = true;
    private Bitmap mMovePoint;
    /**
     * Cursor x in view pixels. SinglePointTouch clamps it to the first line's mapped range and
     * writes the clamp back here.
     */
    private float moveXOfFirst;
    /**
     * Offscreen copy of the grid, labels and lines, sized to the view when built.
     */
    private Bitmap fullImage;
    /**
     * Prefix drawn before every Y label value.
     */
    String yFlag = "";

    public List<Lable> getxLable() {
        return xLable;
    }

    public void setxLable(List<Lable> xLable) {
        this.xLable = xLable;
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineView(Context context) {
        this(context, null);
        init(context);
    }

    /**
     * Caches the context for dip conversions, reads label size and top padding from resources, and
     * registers this view as its own touch listener. The move-point bitmap is scaled to 80%.
     */
    private void init(Context context) {
        mContext = context;
        labelSize = getResources().getDimensionPixelSize(R.dimen.t5);
        setOnTouchListener(this);
        topPadding = DisplayUtil.dip2px(context, 50);
        mMovePoint = BitmapFactory.decodeResource(getResources(), R.drawable.energy_trendpoint_move);  //取得
        mMovePoint = scaleBmp(mMovePoint, 0.8f, 0.8f);

    }

    public void setYLabelFlag(String flag) {
        this.yFlag = flag;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public void setMinY(float minY) {
        this.minY = minY;
    }

    /**
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void update() {
        shouldUpdate = true;
        postInvalidate();
    }

    /**
     * Empties the list in place, so a list handed to setLines is emptied too. It then resets maxY
     * to 1 and re-arms the default cursor position.
     */
    public void removeAllLines() {
        while (lines.size() > 0) {
            this.lines.remove(0);
        }
        this.maxY = 1f;
        shouldUpdate = true;
        defaultRemind = true;
        postInvalidate();
    }


    public void addLine(Line line) {
        this.lines.add(line);
        shouldUpdate = true;
        defaultRemind = true;
        postInvalidate();
    }

    public ArrayList<Line> getLines() {
        return lines;
    }

    /**
     * Does not mark the cache stale; call update afterwards to redraw.
     */
    public void setLines(ArrayList<Line> lines) {
        this.lines = lines;
    }

    public Line getLine(int i) {
        return this.lines.get(i);
    }

    public int getSize() {
        return this.lines.size();
    }


    /**
     * Seeds maxY with the first line's first point, or 0 when that Y is zero, then takes the
     * largest Y over all non-null points and rounds it up with getMaxInteger. The first line must
     * hold at least one point, since getPoint(0) is read before any size check. With no lines it
     * returns 0 without rounding.
     */
    public float getMaxY() {
        maxY = 0;
        if (lines != null && lines.size() > 0) {
            maxY = lines.get(0).getPoint(0).getY() == 0 ? maxY : lines.get(0).getPoint(0).getY();
        } else {
            return maxY;
        }
        for (Line line : lines) {
            if (line != null && line.getSize() > 0) {
                for (LinePoint point : line.getPoints()) {
                    if (point != null && point.getY() > maxY) {
                        maxY = point.getY();
                    }
                }
            }
        }
        maxY = getMaxInteger(maxY);
        return maxY;
    }

    /**
     * Rounds a positive value up to a coarse axis top by working on its decimal text.
     */
    private float getMaxInteger(float num) {
        // plain digits: ten million and more print as 1.0E7
        String str = new BigDecimal(String.valueOf(num)).toPlainString();
        boolean isFloat = false;
        String leftStr = null;
        String intStr = str;
        String secondStr = "0";
        if (str.contains(".")) {
            isFloat = true;
            intStr = str.split("\\.")[0];
            leftStr = str.split("\\.")[1];
        }
        // A single integer digit rounds to 5 or 10: 3 gives 5, 7 gives 10, and 0 gives 5.
        if (intStr.length() == 1) {
            secondStr = Integer.parseInt(intStr) <= 5 ? "5" : "10";
        } else if (intStr.length() >= 2) {
            // Two or more digits keep the first two plus one and pad with zeros. For example,
            // 1234.56 gives 13 and then 1300, and 99 gives 100.
            int count = Integer.parseInt(intStr.substring(0, 2)) + 1;
            secondStr = count + "";
            for (int i = 0; i < intStr.length() - 2; i++) {
                secondStr += "0";
            }
        }
        // Only the number of decimal places survives, all as zeros, so the value stays whole: 37.5
        // becomes "38.0", which parses to 38.
        if (isFloat) {
            secondStr += ".";
            for (int i = 0; i < leftStr.length(); i++) {
                secondStr += "0";
            }
        }
        return Float.valueOf(secondStr);
    }

    /**
     * While startZore is set, the Y axis starts at 0; otherwise it starts at the smallest Y over
     * all lines.
     */
    public float getMinY() {
        if (startZore) {
            minY = 0;
            return minY;
        }
        if (lines != null && lines.size() > 0) {
            minY = lines.get(0).getPoint(0).getY();
        } else {
            return minY;
        }
        for (Line line : lines) {
            if (line != null && line.getSize() > 0) {
                for (LinePoint point : line.getPoints()) {
                    if (point != null && point.getY() < minY) {
                        minY = point.getY();
                    }
                }
            }
        }
        return minY;
    }

    public void setMaxX(float maxX) {
        this.maxX = maxX;
    }

    /**
     * When not fixed by maxCostomer, the largest X over all points, seeded from the first line's
     * first point.
     */
    public float getMaxX() {
        if (maxCostomer) {
            return maxX;
        }
        if (lines != null && lines.size() > 0) {
            maxX = lines.get(0).getPoint(0).getX();
        } else {
            return maxX;
        }
        for (Line line : lines) {
            if (line != null && line.getSize() > 0) {
                for (LinePoint point : line.getPoints()) {
                    if (point != null && point.getX() > maxX) {
                        maxX = point.getX();
                    }
                }
            }
        }
        return maxX;
    }

    public float getMinX() {
        if (startZore) {
            minX = 0;
            return minX;
        }
        if (lines != null && lines.size() > 0) {
            minX = lines.get(0).getPoint(0).getX();
        } else {
            return minX;
        }
        for (Line line : lines) {
            if (line != null && line.getSize() > 0) {
                for (LinePoint point : line.getPoints()) {
                    if (point != null && point.getX() < minX) {
                        minX = point.getX();
                    }
                }
            }
        }
        return minX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the static layer is cached; the cursor and tooltip below are redrawn over it on
        // every frame.
        if (fullImage == null || shouldUpdate) {
            fullImage = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas fullCanvas = new Canvas(fullImage);
            if (showXlable) {
                bottomSpace = bottomPadding + labelSize;
            }
            // These fields must be set before the spacing values and helpers below, which all read
            // them.
            maxY = getMaxY();
            minY = getMinY();
            maxX = getMaxX();
            minX = getMinX();
            useableHeight = getHeight() - topPadding - bottomSpace;
            useableWidth = getWidth() - leftPadding - rightPadding;
            // Example: 300 px usable height and maxY 1300 give about 0.23 px per unit.
            spacingOfY = useableHeight / maxY;
            spacingOfX = useableWidth / maxX;
            drawXYLine(fullCanvas);
            drawXLabel(fullCanvas);
            drawYlable(fullCanvas);
            // Cursor positions are mapped from the first line's points only.
            if (lines != null && lines.size() > 0 && lines.get(0) != null && lines.get(0).getPoints() != null && lines.get(0).getPoints().size() > 0) {
                getPointList(lines.get(0).getPoints());
                drawLines(fullCanvas);
            }
        }
        canvas.drawBitmap(fullImage, 0, 0, null);
        // After lines change, the first draw with mapped points puts the cursor at the last shown
        // point; later touches move it.
        if(defaultRemind && !CheckUtil.isEmpty(pointList)&&lastShow!=null){
            moveXOfFirst = lastShow.x;
            defaultRemind = false;
        }
        if (isDown && lines != null && lines.size() > 0) {
            SinglePointTouch(canvas);
        }
    }

    /**
     * Maps data to pixels with Y flipped: y 0 lands at topPadding + useableHeight and y maxY at
     * topPadding. Example: leftPadding 15, spacingOfX 10 and x 3 give 45. With zero minima this
     * matches drawLines, since getHeight() - bottomSpace equals topPadding + useableHeight.
     */
    private void getPointList(ArrayList<LinePoint> points) {
        pointList = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            float newY = useableHeight + topPadding - (points.get(i).getY() * spacingOfY);
            float newX = leftPadding + (points.get(i).getX() * spacingOfX);
            PointF pointF = new PointF(newX, newY);
            pointList.add(pointF);
            if (points.get(i).isShow()) {
                lastShow = pointF;
            }
        }
    }

    /**
     * Clamping writes back to the field, so a drag past the last point leaves the cursor there
     * after release.
     */
    private void SinglePointTouch(Canvas canvas) {
        Paint touchPaint = new Paint();
        if (moveXOfFirst < pointList.get(0).x) {
            moveXOfFirst = pointList.get(0).x;
        }
        if (moveXOfFirst > pointList.get(pointList.size() - 1).x) {
            moveXOfFirst = pointList.get(pointList.size() - 1).x;
        }
        onPointMove(canvas, touchPaint, moveXOfFirst, isDown);
        getMoveY(moveXOfFirst);
        drawTextRemind(canvas, moveXOfFirst);
    }

    /**
     * Draws a translucent downward triangle with its tip at topPadding above the cursor. A panel
     * above the triangle holds the date and each line's value at the nearest point.
     */
    private void drawTextRemind(Canvas canvas, float moveXOfFirst) {
        float touchX = moveXOfFirst;
        // The triangle and panel use x shifted 2 px left, while the label lookup uses the
        // unshifted touchX.
        moveXOfFirst -= 2;
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#66000000"));
        float width = DisplayUtil.dip2px(mContext, 8);
        Path path = new Path();
        path.moveTo(moveXOfFirst, topPadding);
        path.lineTo(moveXOfFirst - width, topPadding - width);
        path.lineTo(moveXOfFirst + width, topPadding - width);
        path.lineTo(moveXOfFirst, topPadding);
        canvas.drawPath(path, paint);

        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.d5));

        float remindWidth = DisplayUtil.dip2px(mContext, 42);
        // The panel width is measured from a fixed sample label plus one zero per character of the
        // formatted maxY, so it grows with the largest value's length.
        float remindTextWidth = getTextWidth("一二三：" +
                getMaxYStr(), textPaint);
        float panelTop = topPadding - width - remindWidth;
        float panelBottom = topPadding - width;
        float panelLeft, panelRight;

        // Keeps the panel inside the view: it starts at 0 near the left edge, ends at getWidth()
        // near the right edge, and is otherwise centred on the cursor. Example: width 1000, panel
        // 200 and cursor 950 give a panel from 800 to 1000.
        panelLeft = moveXOfFirst < remindTextWidth / 2f ? 0 : getWidth() - moveXOfFirst < remindTextWidth / 2f ? getWidth() - remindTextWidth : moveXOfFirst - remindTextWidth / 2f;
        panelRight = moveXOfFirst < remindTextWidth / 2f ? remindTextWidth : getWidth() - moveXOfFirst < remindTextWidth / 2f ? getWidth() : moveXOfFirst + remindTextWidth / 2f;

        Rect remindProtection = new Rect((int) panelLeft, (int) panelTop, (int) panelRight, (int) panelBottom);
        canvas.drawRect(remindProtection, paint);


        // Text is inset 10 px from the panel's left. StaticLayout wraps at the remaining width,
        // and getLabel's newlines give one row per line.
        int paddingLeft = 10;
        Rect rectBg = new Rect(remindProtection.left + paddingLeft, remindProtection.top, remindProtection.right, remindProtection.bottom);
        StaticLayout staticLayout = new StaticLayout(getRemindText(touchX),
                textPaint,
                rectBg.width(),
                Layout.Alignment.ALIGN_NORMAL,
                1f, 0, true);
        // save and restore undo the translate, so later drawing on this canvas is not offset.
        canvas.save();
        textPaint.setTextAlign(Paint.Align.LEFT);

        canvas.translate(rectBg.left, rectBg.top);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Calls getMaxY, which rescans all points and rewrites the maxY field on every draw.
     */
    private String getMaxYStr() {
        String remindContent = "";
        String str = PriceUtil.getPrice(getMaxY());
        if(!CheckUtil.isEmpty(str)) {
            for (int i = 0; i < str.length(); i++) {
                remindContent += "0";
            }
        }
        return remindContent;
    }

    /**
     * Finds the segment of mapped points containing x and picks its closer end, with ties going to
     * the right point. Example: points at 100 and 140 with x 119 pick the left one. Returns an
     * empty string when no segment contains x.
     */
    private String getRemindText(float moveXOfFirst) {
        String content = "";
        for (int i = 0; i < pointList.size() - 1; i++) {
            PointF point1 = pointList.get(i);
            PointF point2 = pointList.get(i + 1);
            if (point1.x <= moveXOfFirst && point2.x >= moveXOfFirst) {
                if (moveXOfFirst - point1.x < point2.x - moveXOfFirst) {
                    content = getLabel(i);
                } else {
                    content = getLabel(i + 1);
                }
                break;
            }
        }
        return content;
    }

    /**
     * Heads the text with today's month and day i + 1, then adds one row per line with its label
     * and the Y of point i formatted by PriceUtil. Every line needs a point at index i.
     */
    private String getLabel(int i) {
        String label = "";
        if (lines != null) {
            label = DateUtil.getMonth(new Date()) + "月" + (i + 1) + "日";
            for (int j = 0; j < lines.size(); j++) {
                label += "\n" + lines.get(j).getLabString() + PriceUtil.getPrice(lines.get(j).getPoints().get(i).getY());
            }
        }
        return label;
    }

    /**
     * Draws the 3 px black cursor line from topPadding to the plot bottom, 1 px left of x. Clamps
     * act on the local copy, so the field is unaffected.
     */
    private void onPointMove(Canvas canvas, Paint touchPaint, float moveXOfFirst, boolean isDown) {
        touchPaint.setStrokeWidth(3);
        touchPaint.setColor(getResources().getColor(R.color.black));
        if (canMove && isDown) {
            if (moveXOfFirst < leftPadding) {
                moveXOfFirst = leftPadding - 1;
            }
            if (moveXOfFirst > (pointList.get(pointList.size() - 1).x)) {
                moveXOfFirst = pointList.get(pointList.size() - 1).x - 1;
            }
            moveXOfFirst -= 1;
            canvas.drawLine(moveXOfFirst, topPadding, moveXOfFirst, (useableHeight + topPadding), touchPaint);
        }

    }

    /**
     * Linearly interpolates the first line's screen y at x between the two bracketing points, and
     * returns the plot bottom when no pair brackets x. Example: (100,200) to (140,160) at x 120
     * gives 180.
     */
    private float getMoveY(float moveXOfFirst) {
        float newY = useableHeight + topPadding;
        PointF point1 = null, point2 = null;
        for (int i = 0; i < pointList.size() - 1; i++) {
            if (pointList.get(i).x <= moveXOfFirst && pointList.get(i + 1).x >= moveXOfFirst) {
                point1 = pointList.get(i);
                point2 = pointList.get(i + 1);
                break;
            }
        }
        if (point1 != null || point2 != null) {
            float k = (point2.y - point1.y) / (point2.x - point1.x);
            newY = Math.abs(k * (moveXOfFirst - point1.x) + point1.y);
        }
        return newY;
    }

    /**
     * 画线
     */
    private void drawLines(Canvas canvas) {
        // Each line is mapped by normalising (v - min) / (max - min) into the usable area. Points
        // not flagged isShow are skipped, so segments join the shown points directly. The ranges
        // are rescanned for every line.
        for (final Line line : lines) {
            int drawcalls = 0;
            float maxY = getMaxY();
            float minY = getMinY();
            float maxX = getMaxX();
            float minX = getMinX();
            float lastX = 0, lastY = 0;
            float firstX = leftPadding;
            this.paintLine.reset();
            this.paintLine.setColor(line.getColor());
            this.paintLine.setStrokeWidth(5);
            float overallX = 0;
            Path path = new Path();
            for (LinePoint point : line.getPoints()) {
                if (!point.isShow()) {
                    continue;
                }
                float overallY = (point.getY() - minY) / (maxY - minY);
                overallX = (point.getX() - minX) / (maxX - minX);
                // The first shown point starts the fill path at the plot bottom and rises straight
                // up to the point, giving the fill a vertical left edge.
                if (drawcalls == 0) {
                    firstX = leftPadding + overallX * useableWidth;
                    // 最左边坐标
                    lastX = leftPadding + overallX * useableWidth;
                    lastY = getHeight() - bottomSpace;
                    path.moveTo(lastX, lastY);
                    lastY = getHeight() - bottomSpace - useableHeight * overallY;
                    path.lineTo(lastX, lastY);
                    drawcalls++;
                } else {
                    float newX = leftPadding + overallX * useableWidth;
                    float newY = getHeight() - bottomSpace - useableHeight * overallY;
                    canvas.drawLine(lastX, lastY, newX, newY, this.paintLine);
                    lastX = newX;
                    lastY = newY;
                    path.lineTo(lastX, lastY);
                }
            }
            // The fill fades from the line's fill colour at the view top to transparent at the
            // plot bottom. The path is closed back along the bottom to firstX.
            if (line.isFill()) {
                Shader mShader = new LinearGradient(0, 0, 0, getHeight() - bottomSpace, line.getFillColor(), Color.parseColor("#00FFFFFF"), Shader.TileMode.CLAMP);
                this.paintFill.setShader(mShader);
                this.paintFill.setColor(line.getFillColor());
                path.lineTo(lastX, getHeight() - bottomSpace);
                path.lineTo(firstX, getHeight() - bottomSpace);
                canvas.drawPath(path, this.paintFill);
            }
        }
    }

    /**
     * Centres each label on its key's x. A label that would cross the left edge starts at 10 px,
     * and one that would cross the right edge ends 10 px from it. Example: key 0, leftPadding 15
     * and half width 20 give -5, so it starts at 10.
     */
    private void drawXLabel(Canvas canvas) {
        paintTxt.reset();
        paintTxt.setColor(gridColor);
        // setAlpha after setColor replaces the colour's alpha, so even the default transparent
        // grid colour draws at alpha 100.
        this.paintTxt.setAlpha(100);
        paintTxt.setAntiAlias(true);
        paintTxt.setTextSize(labelSize);
        if (xLable != null && xLable.size() > 0) {
            for (int i = 0; i < xLable.size(); i++) {
                float overallX = (xLable.get(i).getKey() - minX) / (maxX - minX);
                int textWidth = getTextWidth(xLable.get(i).getValue(), paintTxt) / 2;
                float newX = 0;
                if (leftPadding + useableWidth * overallX - textWidth < 10) {
                    newX = 10;
                } else if (getWidth() - leftPadding - useableWidth * overallX - textWidth < 10) {
                    newX = getWidth() - textWidth * 2 - 10;
                } else
                    newX = leftPadding + overallX * useableWidth - textWidth;
                canvas.drawText(String.valueOf(xLable.get(i).getValue()), newX, getHeight() - bottomPadding, paintTxt);
            }
        }
    }

    /**
     * Draws yLineCount - 6 labels, four by default, stepping down from maxY at topPadding in equal
     * fractions; the bottom value is not drawn. Example: maxY 1300 gives 1300, 975, 650 and 325,
     * truncated to int. Each label is centred vertically by half the height of maxY's digits.
     */
    private void drawYlable(Canvas canvas) {
        paintTxt.reset();
        paintTxt.setColor(gridColor);
        this.paintTxt.setAlpha(100);
        paintTxt.setAntiAlias(true);
        paintTxt.setTextSize(labelSize);
        for (int i = 0; i < yLineCount - 6; i++) {
            float overallY = i / (float) (yLineCount - 6);
            int halfTextHeight = getTextHeigth(String.valueOf((int) maxY), paintTxt) / 2;
            float newX = 0;
            float newHeight = topPadding + useableHeight * overallY + halfTextHeight;
            canvas.drawText(yFlag + String.valueOf((int) (maxY - maxY * overallY)), newX, newHeight, paintTxt);
        }
    }

    /**
     * Uses the glyphs' tight bounding box, not the advance width, so the result can be narrower
     * than measureText.
     */
    private int getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    private int getTextHeigth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    /**
     * 画网格
     */
    private void drawXYLine(Canvas canvas) {
        // Draws yLineCount horizontal lines evenly from topPadding to the plot bottom across the
        // full width; 10 lines over 900 px are 100 px apart. It then draws xLineCount vertical
        // lines, with the outer two at 1/31 and 30/31 of the usable width and the inner ones at
        // even steps. Alpha 30 replaces the grid colour's alpha.
        paintLine.setColor(gridColor);
        this.paintLine.setAlpha(30);
        paintLine.setAntiAlias(true);
        this.paintLine.setStrokeWidth(1f);
        float heightSpace = useableHeight / (yLineCount - 1);
        for (int i = 0; i < yLineCount; i++) {
            canvas.drawLine(0, topPadding + heightSpace * i, useableWidth + leftPadding + rightPadding, topPadding + heightSpace * i, this.paintLine);
        }
        float widthSpace = useableWidth / (xLineCount - 1);
        for (int j = 0; j < xLineCount; j++) {
            if (j == 0) {
                canvas.drawLine(leftPadding + (useableWidth / 31), topPadding, leftPadding + (useableWidth / 31), topPadding + useableHeight, paintLine);
            } else if (j == xLineCount - 1) {
                canvas.drawLine(leftPadding + (useableWidth * 30 / 31), topPadding, leftPadding + (useableWidth * 30 / 31), topPadding + useableHeight, paintLine);
            } else {
                canvas.drawLine(leftPadding + widthSpace * j, topPadding, leftPadding + widthSpace * j, topPadding + useableHeight, this.paintLine);
            }
        }
    }


    public int getLabelSize() {
        return labelSize;
    }

    /**
     * 设置坐标值的字体大小
     */
    public void setLabelSize(int labelSize) {
        this.labelSize = labelSize;
    }

    /**
     * At touch down, blocks the grandparent from intercepting and hands the gesture back if the
     * first move is more vertical than horizontal. Vertical scrolls therefore pass through while
     * horizontal drags stay on the chart. Up and cancel release the block. Requires a grandparent
     * view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下
                // 不允许父控件拦截事件
                // 1.保持点击时的x，y坐标
                downX = event.getX();
                downY = event.getY();
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                firstDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first move decides; later moves keep the choice made then.
                if (firstDown) {
                    if (Math.abs(event.getX() - downX) < Math.abs(event.getY() - downY)) {
                        // Y轴滑动距离更大，则交给父节点处理
                        getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                firstDown = false;
                break;
            case MotionEvent.ACTION_UP:
                // 结束操作
                // 允许父控件拦截事件
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }


    /**
     * Down, move and up each store the first pointer's x as the cursor position; the next draw
     * clamps it to the plotted range.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        eventCount = event.getPointerCount();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isDown = true;
            moveXOfFirst = event.getX(0);
            invalidate();             //强制地重画
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {    //单点的移动
            moveXOfFirst = event.getX(0);
            invalidate();             //强制地重画
        } else if (event.getAction() == MotionEvent.ACTION_UP) {    //单点的抬起
            moveXOfFirst = event.getX(0);
            invalidate();             //强制地重画
        }
        invalidate();             //强制地重画

        return true;             //返回true，否则后续的触摸事件收不到
    }

    /**
     * Returns a scaled copy and recycles the input, so callers must not use the bitmap they passed
     * in. Example: scale 0.8 on a 50 px image gives 40 px.
     */
    public Bitmap scaleBmp(Bitmap bitmap, float x, float y){
        //创建操作图片是用的Matrix对象
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix=new Matrix();
        matrix.postScale(x, y);
        Bitmap newbmp= Bitmap.createBitmap(bitmap,0,0, width,height,matrix,false);
        //释放资源
        bitmap.recycle();
        return newbmp;
    }
}
