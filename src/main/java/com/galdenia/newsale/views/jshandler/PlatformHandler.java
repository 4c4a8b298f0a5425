/*
 * Handles Platform plugin calls that hand control to native flows: the upgrade check, a login
 * broadcast, photo picking and payment. For photo picking and payment, the callback names are
 * stored on the fragment so the later native result can call back into the page. Upgrade and login
 * send no callback.
 */
package com.galdenia.newsale.views.jshandler;

import android.content.Intent;

import com.galdenia.library.NUApplication;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.newsale.common.PayUtil;
import com.galdenia.newsale.netbean.PayBean;
import com.galdenia.newsale.views.UpdateActivity;
import com.galdenia.newsale.views.WebViewFragment;

import org.json.JSONObject;

/**
 * 功能描述:平台插件
 */
public class PlatformHandler implements JsHandler {

    public static final String METHOD_CHOOSEPHOTO = "choosePhoto";
    public static final String METHOD_PAY = "pay";
    public static final String METHOD_UPGRADE = "upgrade";               //升级
    public static final String METHOD_LOGION = "login";                  //跳转到登录页

    @Override
    public void handle(String method, WebViewFragment webViewFragment, JSONObject params, String successMethod, String errorMethod) {
        // The cast requires the host activity to be an UpdateActivity.
        if (METHOD_UPGRADE.equals(method)) {
            ((UpdateActivity) webViewFragment.getActivity()).getUpdate("0", true);
        } else if (METHOD_LOGION.equals(method)) {
            // The action is derived from the package name: for package p it is
            // "p.GoLoginListenerReceiver". Whatever receiver is registered for that action handles
            // the navigation.
            NUApplication.getInstance().sendBroadcast(new Intent(DeviceUtil.getpackgeName() + ".GoLoginListenerReceiver"));
        } else if (METHOD_CHOOSEPHOTO.equals(method)) {
            // Both callbacks are stored before choosePhoto because the chosen photo arrives later,
            // outside this call.
            webViewFragment.setSuccessCallback(successMethod);
            webViewFragment.setFailCallback(errorMethod);
            webViewFragment.choosePhoto();
        } else if (METHOD_PAY.equals(method)) {
            pay(webViewFragment, params, successMethod, errorMethod);
        }
    }

    /**
     * 调起支付
     */
    private void pay(WebViewFragment webViewFragment, JSONObject params, String successMethod, String errorMethod) {

        // Every field is read with optString, so a missing key becomes "" with no check here. What
        // happens with that value is up to PayUtil.goPay.
        PayBean payBean = new PayBean();
        payBean.setPayType(params.optString("payType"));
        payBean.setAppId(params.optString("appId"));
        payBean.setPartnerId(params.optString("partnerId"));
        payBean.setPrepayId(params.optString("prepayId"));
        payBean.setPackageValue(params.optString("packageValue"));
        payBean.setNonceStr(params.optString("nonceStr"));
        payBean.setTimeStamp(params.optString("timeStamp"));
        payBean.setSign(params.optString("sign"));

        webViewFragment.setFailCallback(errorMethod);
        webViewFragment.setSuccessCallback(successMethod);


        PayUtil.goPay(webViewFragment.getActivity(), payBean);
    }
}
