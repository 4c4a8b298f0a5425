/*
 * Runs under Robolectric with a plain Application and checks, one test per area, the rules of
 * CheckUtil, PriceUtil and DateUtil, the Gson response converter with ResultsDeserializer, and the
 * way NUApplication.assembleData nests a flat region list by code length.
 */
package com.galdenia.library;

import android.app.Application;

import com.galdenia.library.network.ApiException;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.ResultsDeserializer;
import com.galdenia.library.network.converter.CustomGsonConverterFactory;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DateStyle;
import com.galdenia.library.utils.DateUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.library.widgets.pickerview.model.ProvinceModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the library's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryRulesTest {

    @Test
    public void checkUtil() {
        // For isEmpty, null, the empty string, an empty collection and a zero-length array all
        // count as empty. A single space and the number 0 do not.
        assertTrue(CheckUtil.isEmpty(null));
        assertTrue(CheckUtil.isEmpty(""));
        assertTrue(CheckUtil.isEmpty(new ArrayList<>()));
        assertTrue(CheckUtil.isEmpty(new String[0]));
        assertFalse(CheckUtil.isEmpty(" "));
        assertFalse(CheckUtil.isEmpty(0));
        // In the mobile number check, an 11-digit number starting 138 passes. The same length
        // starting 128 fails, and 10 digits fail.
        assertTrue(CheckUtil.isMobileNO("13812345678"));
        assertFalse(CheckUtil.isMobileNO("12812345678"));
        assertFalse(CheckUtil.isMobileNO("1381234567"));
        // In isURL, http and https pass with or without a port and path. A string with no scheme
        // fails, and so does an ftp URL.
        assertTrue(CheckUtil.isURL("http://127.0.0.1:8080/"));
        assertTrue(CheckUtil.isURL("https://api.example"));
        assertFalse(CheckUtil.isURL("api.example"));
        assertFalse(CheckUtil.isURL("ftp://api.example/"));
    }

    @Test
    public void priceUtil() {
        // getNormal always gives two decimals: 12.345 becomes "12.35" and 0 becomes "0.00".
        assertEquals("12.35", PriceUtil.getNormal(12.345));
        assertEquals("0.00", PriceUtil.getNormal(0));
        // getPrice puts the yen sign before the amount and, for negatives, the minus sign before
        // the yen sign: -3 becomes "-¥3.00".
        assertEquals("\u00A51234.50", PriceUtil.getPrice(1234.5));
        assertEquals("-\u00A53.00", PriceUtil.getPrice(-3));
        // getPriceColor wraps the formatted price in markup, and only the text between the tags is
        // checked.
        assertTrue(PriceUtil.getPriceColor(1).contains(">\u00A51.00<"));
    }

    @Test
    public void dateUtil() {
        // 2024 is a leap year, so February has 29 days. getMonth counts from 1, so February is 2.
        // Adding 2 days to Feb 28 passes Feb 29 and lands on Mar 1.
        java.util.Date date = DateUtil.StringToDate("2024-02-28");
        assertEquals(29, DateUtil.getMaxDay(date));
        assertEquals(2, DateUtil.getMonth(date));
        assertEquals("2024-03-01", DateUtil.getDate(DateUtil.addDay(date, 2)));
        // A date with seconds parsed and formatted back with the matching style must come out
        // unchanged.
        assertEquals("2024-12-31 23:59:58",
                DateUtil.DateToString(DateUtil.StringToDate("2024-12-31 23:59:58"), DateStyle.YYYY_MM_DD_HH_MM_SS));
        // Month 13 and day 45 make the parse return null rather than roll over into a later date.
        assertNull(DateUtil.StringToDate("2024-13-45"));
    }

    @Test
    public void converterPassesSuccessAndThrowsTheServerCode() throws Exception {
        // The converter is built as in production: the deserializer is registered for the whole
        // BaseRes hierarchy, then the factory's response converter is requested for BaseRes.
        Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(BaseRes.class, new ResultsDeserializer()).create();
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, BaseRes> converter = (Converter<ResponseBody, BaseRes>) CustomGsonConverterFactory
                .create(gson).responseBodyConverter(BaseRes.class, new Annotation[0], null);
        MediaType json = MediaType.parse("application/json");

        // Code "100" counts as success, and the parsed body is returned.
        BaseRes ok = converter.convert(ResponseBody.create(json, "{\"code\":\"100\",\"desc\":\"ok\"}"));
        assertEquals("ok", ok.getDesc());
        // Any other code is thrown as ApiException with the server's code and desc as its code and
        // message.
        try {
            converter.convert(ResponseBody.create(json, "{\"code\":\"C2001\",\"desc\":\"TGT已过期\"}"));
            fail();
        } catch (ApiException e) {
            assertEquals("C2001", e.getCode());
            assertEquals("TGT已过期", e.getMessage());
        }
        // A reply without desc gives a fixed format-error message instead of the server's text.
        try {
            converter.convert(ResponseBody.create(json, "{\"code\":\"500\"}"));
            fail();
        } catch (ApiException e) {
            assertEquals("服务器返回数据格式错误", e.getMessage());
        }
    }

    /**
     * The name is "n" plus the code, so an asserted name shows which code ended up in that slot.
     */
    private static ProvinceModel entry(String code) {
        ProvinceModel model = new ProvinceModel();
        model.setCode(code);
        model.setName("n" + code);
        return model;
    }

    @Test
    public void codesNestProvinceCityArea() {
        ArrayList<ProvinceModel> flat = new ArrayList<>();
        // Codes arrive shuffled: two digits for provinces, four for cities and six for areas, each
        // nested under the entry whose code is its prefix.
        for (String code : new String[]{"330106", "12", "3301", "11", "110101", "33", "1101", "330105"}) {
            flat.add(entry(code));
        }
        ArrayList<ProvinceModel> provinces = NUApplication.getNUApplication().assembleData(flat);
        // The result has three provinces, in code order 11, 12, 33 even though 12 came first.
        // Province 12 has no city, so its city list stays null. City 3301 collects both 330105 and
        // 330106.
        assertEquals(3, provinces.size());
        assertEquals("n11", provinces.get(0).getName());
        assertEquals("1101", provinces.get(0).getmCityList().get(0).getCode());
        assertEquals("110101", provinces.get(0).getmCityList().get(0).getAreaModelList().get(0).getCode());
        assertEquals(null, provinces.get(1).getmCityList());
        assertEquals(2, provinces.get(2).getmCityList().get(0).getAreaModelList().size());
    }
}
