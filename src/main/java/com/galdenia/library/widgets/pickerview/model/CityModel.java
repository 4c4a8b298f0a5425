/*
 * Plain holder of a city's code, name and area list; the city picker shows the names, reports the
 * codes and fills its area wheel from the list.
 */
package com.galdenia.library.widgets.pickerview.model;

import java.util.ArrayList;

/**
 * A city: code of 3-4 digits, with its areas.
 */
public class CityModel {
    private String code;
    private String name;
    /**
     * May be null; the city picker then shows one blank area entry.
     */
    private ArrayList<AreaModel> areaModelList;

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

    public ArrayList<AreaModel> getAreaModelList() {
        return areaModelList;
    }

    public void setAreaModelList(ArrayList<AreaModel> areaModelList) {
        this.areaModelList = areaModelList;
    }
}
