/*
 * A plain holder for an area's code and name, used by the picker. Both fields stay null until set.
 */
package com.galdenia.library.widgets.pickerview.model;

/**
 * An area (district): code of 5 or more digits.
 */
public class AreaModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
