/*
 * Holds one chart line as mutable state: points in the order they were added, a stroke color, an
 * optional fill color and a name string. The fill flag starts false and is switched on only by
 * setFillColor.
 */
package com.galdenia.newsale.widget.lineview;

import java.util.ArrayList;

/**
 * LineView 的一条折线：点、线色、填充色，以及提示框里的名称
 */
public class Line {
    /**
     * getPoints hands out this list itself, so changes made through it change the line.
     */
    private ArrayList<LinePoint> points = new ArrayList<>();
    private int color;
    private int fillColor;
    // 设置了填充色才画填充
    private boolean isFill = false;
    /**
     * Defaults to an empty string rather than null, so getLabString returns null only if
     * setLabString(null) was called.
     */
    private String labString = "";

    public void addPoint(LinePoint point) {
        points.add(point);
    }

    public ArrayList<LinePoint> getPoints() {
        return points;
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getSize() - 1.
     */
    public LinePoint getPoint(int index) {
        return points.get(index);
    }

    public int getSize() {
        return points.size();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        // Any value, even 0, turns filling on, and nothing in this class turns it off again.
        this.isFill = true;
    }

    public boolean isFill() {
        return isFill;
    }

    public String getLabString() {
        return labString;
    }

    public void setLabString(String labString) {
        this.labString = labString;
    }
}
