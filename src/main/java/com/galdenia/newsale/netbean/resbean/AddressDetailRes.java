/*
 * Read-only reply for one address. Gson fills the fields and only getters are exposed. The
 * province, city and district each come as a separate code and name, and this class does not check
 * that a code matches its name.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.google.gson.annotations.Expose;

/**
 * One address in full, with the region codes and names the edit form needs.
 */
public class AddressDetailRes extends BaseRes {
    @Expose
    private String receiver;
    @Expose
    private String phone;
    @Expose
    private String address;
    @Expose
    private String identityCardNo;
    @Expose
    private String provCode;
    @Expose
    private String provName;
    @Expose
    private String cityCode;
    @Expose
    private String cityName;
    @Expose
    private String distCode;
    /**
     * The district pair uses distCode and districtName, a different naming pattern from the
     * provCode/provName and cityCode/cityName pairs.
     */
    @Expose
    private String districtName;
    @Expose
    private boolean isDefault;

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getIdentityCardNo() {
        return identityCardNo;
    }

    public String getProvCode() {
        return provCode;
    }

    public String getProvName() {
        return provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistCode() {
        return distCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    /**
     * The getter is isIsDefault because the field itself is named isDefault. If the key is missing
     * from the reply, the value stays false.
     */
    public boolean isIsDefault() {
        return isDefault;
    }
}
