/*
 * Answers the page's App plugin calls with app, device, user or location data. Each method builds
 * a JSONObject and delivers it by loading a "javascript:" URL that calls the page's success
 * function with the object as its argument, or calls the error function with an {error:...}
 * object. The version, info and userInfo methods answer at once. location first tries the position
 * and city cached in the "common_info" preferences. When that cache is incomplete it starts a
 * one-shot location request, and the listener writes the new fix back to the same keys, so later
 * calls take the cached path.
 */
package com.galdenia.newsale.views.jshandler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.views.WebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用信息接口
 */
public class AppHandler implements JsHandler {
    /**
     * Method names, matched exactly and case-sensitively against the method argument of handle,
     * with no trimming.
     */
    public static final String METHOD_INFO = "info";              //获取应用的信息
    public static final String METHOD_VERSION = "version";        //获取版本号
    public static final String METHOD_LOCATION = "location";      //获取定位信息
    public static final String METHOD_USERINFO = "userInfo";      //获取用户信息

    /**
     * Only these four names do anything; any other name produces no callback at all. The params
     * object is not read by any of the four methods.
     */
    @Override
    public void handle(String method, final WebViewFragment webViewFragment, JSONObject params, final String successMethod, final String errorMethod) {
        if (method.equals(METHOD_VERSION)) {
            version(webViewFragment, successMethod, errorMethod);
        } else if (method.equals(METHOD_LOCATION)) {
            location(webViewFragment, successMethod, errorMethod);
        } else if (method.equals(METHOD_INFO)) {
            info(webViewFragment, successMethod, errorMethod);
        } else if (method.equals(METHOD_USERINFO)) {
            userInfo(webViewFragment, successMethod, errorMethod);
        }
    }

    private void version(WebViewFragment webViewFragment, String successMethod, String errorMethod) {
        // The result has the form {"versionCode":…,"versionName":…}. Its toString output is also a
        // valid JavaScript object literal, so it goes straight into the script as the call
        // argument.
        JSONObject result = new JSONObject();
        try {
            result.put("versionCode", DeviceUtil.getVerCode());
            result.put("versionName", DeviceUtil.getVerName());
            webViewFragment.loadUrl("javascript:" + successMethod + "(" + result.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
            // The error argument uses unquoted-key object syntax, which works because the URL is
            // evaluated as script rather than parsed as strict JSON.
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    /**
     * Collects token, device id, tsno and version data in one object. The "authData" key is filled
     * from getVerName, the same value that version returns as versionName.
     */
    private void info(WebViewFragment webViewFragment, String successMethod, String errorMethod) {
        JSONObject result = new JSONObject();
        try {
            result.put("accessToken", DeviceUtil.getToken());
            result.put("authData", DeviceUtil.getVerName());
            result.put("devid", DeviceUtil.getDevid());
            result.put("tsno", DeviceUtil.getTsno());
            result.put("versionCode", DeviceUtil.getVerCode());
            // env is a fixed constant here, not read from any setting.
            result.put("env", "http://app.example/");
            webViewFragment.loadUrl("javascript:" + successMethod + "(" + result.toString() + ")");
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void userInfo(WebViewFragment webViewFragment, String successMethod, String errorMethod) {
        JSONObject result = new JSONObject();
        try {
            // The user fields are sent only to a logged-in session. Otherwise the error function
            // gets a fixed message, and no JSONException can arise on that branch.
            if (DApplication.getApplication().isLogined()) {
                result.put("userName", DeviceUtil.getName());
                result.put("avatar", DeviceUtil.getAvatar());
                result.put("mobile", DeviceUtil.getMobile());
                webViewFragment.loadUrl("javascript:" + successMethod + "(" + result.toString() + ")");
            } else {
                webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"用户未登录\"})");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }

    private void location(final WebViewFragment webViewFragment, final String successMethod, final String errorMethod) {
        try {
            // Both coordinates default to "0", so a missing key reads as 0.0 and forces a fresh
            // location request.
            double latitude = Double.valueOf((String) SPUtil.get("common_info", DApplication.getInstance(), "latitude", "0"));
            double lontitude = Double.valueOf((String) SPUtil.get("common_info", DApplication.getInstance(), "longitude", "0"));
            String cityName = (String) SPUtil.get("common_info", DApplication.getInstance(), "city", "");
            String cityCode = (String) SPUtil.get("common_info", DApplication.getInstance(), "city_code", "");
            // The cache hit needs both coordinates non-zero and a non-empty city; cityCode may be
            // empty. Example: latitude 31.2, longitude 121.5 and a stored city answer immediately,
            // while a never-stored latitude of 0 falls through to a new request.
            if (latitude != 0 && lontitude != 0 && !CheckUtil.isEmpty(cityName)) {
                JSONObject result = new JSONObject();
                result.put("latitude", latitude);
                result.put("longitude", lontitude);
                result.put("cityCode", cityCode);
                result.put("cityName", cityName);
                webViewFragment.loadUrl("javascript:" + successMethod + "(" + result.toString() + ")");
            } else {
                // A new client is created on each cache miss; the listener stops it after the
                // first result.
                final LocationClient mLocationClient = new LocationClient(DApplication.getInstance());
                LocationClientOption option = new LocationClientOption();
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                // bd09ll makes the SDK report coordinates in its own lat/long system, and those
                // are the values cached and returned.
                option.setCoorType("bd09ll");
                // A scan span of 0 asks for a single fix instead of periodic updates.
                option.setScanSpan(0);
                // Address data is requested because the result needs getCity and getCityCode.
                option.setIsNeedAddress(true);
                option.setOpenGps(true);
                option.setLocationNotify(true);
                option.setIsNeedLocationDescribe(true);
                option.setIsNeedLocationPoiList(true);
                option.setIgnoreKillProcess(false);
                option.SetIgnoreCacheException(false);
                option.setEnableSimulateGps(false);
                mLocationClient.setLocOption(option);
                mLocationClient.registerLocationListener(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // one fix answers the page: the client is done
                        mLocationClient.stop();
                        // Only GPS and network fix types count as success; every other location
                        // type goes to the error branch.
                        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || bdLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
                            double latitude = bdLocation.getLatitude();
                            double lontitude = bdLocation.getLongitude();
                            String cityName = bdLocation.getCity();
                            String cityCode = bdLocation.getCityCode();
                            // The fix is stored under the same keys that location reads, so the
                            // next call can be answered from the cache.
                            SPUtil.put("common_info", DApplication.getInstance(), "latitude", latitude);
                            SPUtil.put("common_info", DApplication.getInstance(), "longitude", lontitude);
                            SPUtil.put("common_info", DApplication.getInstance(), "city", cityName);
                            SPUtil.put("common_info", DApplication.getInstance(), "city_code", cityCode);
                            JSONObject result = new JSONObject();
                            try {
                                result.put("latitude", latitude);
                                result.put("longitude", lontitude);
                                result.put("cityCode", cityCode);
                                result.put("cityName", cityName);
                                webViewFragment.loadUrl("javascript:" + successMethod + "(" + result.toString() + ")");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
                            }
                        } else {
                            // no fix (no network, no permission, ...): the page is told so
                            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"定位失败\"})");
                        }
                    }
                });
                // The fix arrives asynchronously in the listener, so location returns before
                // either callback runs.
                mLocationClient.start();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            webViewFragment.loadUrl("javascript:" + errorMethod + "({error:\"" + e.getMessage() + "\"})");
        }
    }
}
