/*
 * A mutable chart point with float x and y, a show flag and a label string, each set through its
 * own setter.
 */
package com.galdenia.newsale.widget.lineview;

/**
 * 折线上的一个点。show 为 false 的点只占位，不画出来
 */
public class LinePoint {
    private float x;
    private float y;
    /**
     * A boolean field starts false, so a new point stays hidden until setShow(true) is called.
     */
    private boolean show;
    private String label_string;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setLabel_string(String label_string) {
        this.label_string = label_string;
    }
}
