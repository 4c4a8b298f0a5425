/*
 * A value pair for one axis tick: both fields are set only in the constructor, and there are
 * getters but no setters.
 */
package com.galdenia.newsale.widget.lineview;

/**
 * X 轴刻度：key 是刻度所在的 x 值，value 是画出的文字
 */
public class Lable {
    private int key;
    private String value;

    public Lable(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
