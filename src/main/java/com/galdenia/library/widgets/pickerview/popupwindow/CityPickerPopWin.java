package com.galdenia.library.widgets.pickerview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.galdenia.library.R;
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
public class CityPickerPopWin extends PopupWindow {

    public interface OnCityPickedListener {
        void onCityPickCompleted(String provinceName, String cityName, String districtName,
                                 String provinceCode, String cityCode, String districtCode, String postalCode);
    }

    private final List<ProvinceModel> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker areaPicker;

    private CityPickerPopWin(final Builder builder) {
        super(LayoutInflater.from(builder.context).inflate(R.layout.popwin_lib_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        setBackgroundDrawable(new ColorDrawable(0));
        provinces = builder.provinceList == null ? Collections.<ProvinceModel>emptyList() : builder.provinceList;
        provincePicker = view.findViewById(R.id.lib_picker_1);
        cityPicker = view.findViewById(R.id.lib_picker_2);
        areaPicker = view.findViewById(R.id.lib_picker_3);
        areaPicker.setVisibility(builder.showArea ? View.VISIBLE : View.GONE);

        String chose = builder.addrChose == null ? "" : builder.addrChose;
        List<String> names = new ArrayList<>();
        for (ProvinceModel province : provinces) names.add(province.getName());
        setValues(provincePicker, names, indexOfPrefix(names, chose));
        chose = chose.substring(prefixLength(names, provincePicker.getValue(), chose));
        updateCities(chose);
        provincePicker.setOnValueChangedListener((p, o, n) -> updateCities(""));
        cityPicker.setOnValueChangedListener((p, o, n) -> updateAreas(""));

        Button cancel = view.findViewById(R.id.lib_picker_cancel);
        Button confirm = view.findViewById(R.id.lib_picker_confirm);
        if (builder.textCancel != null) cancel.setText(builder.textCancel);
        if (builder.textConfirm != null) confirm.setText(builder.textConfirm);
        if (builder.colorCancel != 0) cancel.setTextColor(builder.colorCancel);
        if (builder.colorConfirm != 0) confirm.setTextColor(builder.colorConfirm);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            if (builder.listener == null || provinces.isEmpty()) {
                return;
            }
            ProvinceModel province = provinces.get(provincePicker.getValue());
            CityModel city = city();
            AreaModel area = builder.showArea ? area() : null;
            builder.listener.onCityPickCompleted(province.getName(), city == null ? "" : city.getName(),
                    area == null ? "" : area.getName(), province.getCode(), city == null ? "" : city.getCode(),
                    area == null ? "" : area.getCode(), "");
        });
    }

    private List<CityModel> cities() {
        if (provinces.isEmpty() || provinces.get(provincePicker.getValue()).getmCityList() == null) {
            return Collections.emptyList();
        }
        return provinces.get(provincePicker.getValue()).getmCityList();
    }

    private CityModel city() {
        List<CityModel> cities = cities();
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

    private static int indexOfPrefix(List<String> names, String text) {
        for (int i = 0; i < names.size(); i++) {
            if (!text.isEmpty() && names.get(i) != null && text.startsWith(names.get(i))) return i;
        }
        return 0;
    }

    private static int prefixLength(List<String> names, int index, String text) {
        return index < names.size() && names.get(index) != null && text.startsWith(names.get(index)) ? names.get(index).length() : text.length();
    }

    private static void setValues(NumberPicker picker, List<String> names, int value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, names.size() - 1));
        picker.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        picker.setValue(value);
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnCityPickedListener listener;
        private String textConfirm;
        private String textCancel;
        private int colorCancel;
        private int colorConfirm;
        private String addrChose;
        private ArrayList<ProvinceModel> provinceList;
        private boolean showArea = true;

        public Builder(Context context, OnCityPickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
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
