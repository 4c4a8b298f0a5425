/*
 * Fills three cascading wheels from the province list: the province choice selects the city list
 * and the city choice selects the area list, each refilled through setValues. The constructor
 * matches the preselect text level by level, stripping each matched name before trying the next
 * level. Spinning the province refills cities and areas; spinning the city refills only areas.
 * onConfirm indexes the same lists with the wheel values to report names and codes.
 */
package com.galdenia.library.widgets.pickerview.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.galdenia.library.widgets.pickerview.model.AreaModel;
import com.galdenia.library.widgets.pickerview.model.CityModel;
import com.galdenia.library.widgets.pickerview.model.ProvinceModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Bottom popup with province, city and (unless showArea(false)) area wheels over the nested list
 * of NUApplication.getProvinceList(). addrChose preselects from text such as "浙江省杭州市西湖区".
 */
public class CityPickerPopWin extends LibPickerPopWin {

    public interface OnCityPickedListener {
        void onCityPickCompleted(String provinceName, String cityName, String districtName,
                                 String provinceCode, String cityCode, String districtCode, String postalCode);
    }

    /**
     * Never null: a missing list becomes empty, and cities() and onConfirm check isEmpty before
     * indexing.
     */
    private final List<ProvinceModel> provinces;
    /**
     * Field initializers run after the LibPickerPopWin constructor returns, so picker1 to picker3
     * are already set here.
     */
    private final NumberPicker provincePicker = picker1;
    private final NumberPicker cityPicker = picker2;
    private final NumberPicker areaPicker = picker3;
    private final OnCityPickedListener listener;
    private final boolean showArea;

    private CityPickerPopWin(final Builder builder) {
        super(builder);
        provinces = builder.provinceList == null ? Collections.<ProvinceModel>emptyList() : builder.provinceList;
        listener = builder.listener;
        showArea = builder.showArea;
        // The hidden area wheel is still filled, but onConfirm then reports an empty area name and
        // code.
        areaPicker.setVisibility(showArea ? View.VISIBLE : View.GONE);

        String chose = builder.addrChose == null ? "" : builder.addrChose;
        List<String> names = new ArrayList<>();
        for (ProvinceModel province : provinces) names.add(province.getName());
        setValues(provincePicker, names, indexOfPrefix(names, chose));
        // With "浙江省杭州市西湖区" and a province named "浙江省", cities are matched against "杭州市西湖区"; with
        // no match the whole text is dropped and the lower wheels start at 0.
        chose = chose.substring(prefixLength(names, provincePicker.getValue(), chose));
        updateCities(chose);
        // A spin passes empty text, so the lower wheels restart at their first entry.
        provincePicker.setOnValueChangedListener((p, o, n) -> updateCities(""));
        cityPicker.setOnValueChangedListener((p, o, n) -> updateAreas(""));
    }

    @Override
    protected void onConfirm() {
        // provinces.get below would fail on an empty list.
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        ProvinceModel province = provinces.get(provincePicker.getValue());
        CityModel city = city();
        AreaModel area = showArea ? area() : null;
        listener.onCityPickCompleted(province.getName(), city == null ? "" : city.getName(),
                area == null ? "" : area.getName(), province.getCode(), city == null ? "" : city.getCode(),
                area == null ? "" : area.getCode(), "");
    }

    private List<CityModel> cities() {
        if (provinces.isEmpty() || provinces.get(provincePicker.getValue()).getmCityList() == null) {
            return Collections.emptyList();
        }
        return provinces.get(provincePicker.getValue()).getmCityList();
    }

    private CityModel city() {
        List<CityModel> cities = cities();
        // setValues keeps the wheel value between 0 and size minus one, so it indexes this list
        // directly.
        return cities.isEmpty() ? null : cities.get(cityPicker.getValue());
    }

    private AreaModel area() {
        CityModel city = city();
        if (city == null || city.getAreaModelList() == null || city.getAreaModelList().isEmpty()) {
            return null;
        }
        return city.getAreaModelList().get(areaPicker.getValue());
    }

    private void updateCities(String chose) {
        List<String> names = new ArrayList<>();
        for (CityModel city : cities()) names.add(city.getName());
        setValues(cityPicker, names, indexOfPrefix(names, chose));
        updateAreas(chose.substring(prefixLength(names, cityPicker.getValue(), chose)));
    }

    private void updateAreas(String chose) {
        List<String> names = new ArrayList<>();
        CityModel city = city();
        if (city != null && city.getAreaModelList() != null) {
            for (AreaModel area : city.getAreaModelList()) names.add(area.getName());
        }
        setValues(areaPicker, names, indexOfPrefix(names, chose));
    }

    /**
     * The first match wins, so with names "A" and "AB" and text "AB…" the earlier one in the list
     * is taken; returns 0 for empty text or no match.
     */
    private static int indexOfPrefix(List<String> names, String text) {
        for (int i = 0; i < names.size(); i++) {
            if (!text.isEmpty() && names.get(i) != null && text.startsWith(names.get(i))) return i;
        }
        return 0;
    }

    /**
     * Gives the name's length when the text starts with the chosen name, else the whole text
     * length, which leaves nothing for the next level.
     */
    private static int prefixLength(List<String> names, int index, String text) {
        return index < names.size() && names.get(index) != null && text.startsWith(names.get(index)) ? names.get(index).length() : text.length();
    }

    private static void setValues(NumberPicker picker, List<String> names, int value) {
        // Cleared before the range changes so the old array, sized for the old list, is never
        // paired with the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.size() - 1));
        // An empty list shows one blank entry over the range 0 to 0.
        picker.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        picker.setValue(value);
    }

    public static class Builder extends LibPickerPopWin.Builder<Builder> {
        private final OnCityPickedListener listener;
        private String addrChose;
        private ArrayList<ProvinceModel> provinceList;
        private boolean showArea = true;

        public Builder(Context context, OnCityPickedListener listener) {
            super(context);
            this.listener = listener;
        }

        public Builder addrChose(String addrChose) {
            this.addrChose = addrChose;
            return this;
        }

        public Builder provinceList(ArrayList<ProvinceModel> provinceList) {
            this.provinceList = provinceList;
            return this;
        }

        public Builder showArea(boolean showArea) {
            this.showArea = showArea;
            return this;
        }

        public CityPickerPopWin build() {
            return new CityPickerPopWin(this);
        }
    }
}
