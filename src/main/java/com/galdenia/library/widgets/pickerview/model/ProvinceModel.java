package com.galdenia.library.widgets.pickerview.model;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A province: code of 2 digits, with its cities. Also the Gson form of each flat citydata.json entry.
 */
public class ProvinceModel {
    private String code;
    private String name;
    private ArrayList<CityModel> mCityList;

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

    public ArrayList<CityModel> getmCityList() {
        return mCityList;
    }

    public void setmCityList(ArrayList<CityModel> mCityList) {
        this.mCityList = mCityList;
    }

    /**
     * By code as text, so "11" comes before "1101" and "1101" before "110101" and "12".
     */
    public class SortByCode implements Comparator<ProvinceModel> {
        @Override
        public int compare(ProvinceModel o1, ProvinceModel o2) {
            return o1.getCode().compareTo(o2.getCode());
        }
    }
}
