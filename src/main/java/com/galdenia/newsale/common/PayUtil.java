/*
 * Starts a payment and brings its result back to the screen that began it. goPay keeps the
 * activity and bean in static fields and passes WeChat-type beans to the WeChat SDK.
 * handleWXPayBack reads that stored activity later, so goPay must run first, and a newer call
 * replaces the older caller.
 */
package com.galdenia.newsale.common;

import android.app.Activity;
import android.content.Context;

import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.netbean.PayBean;
import com.galdenia.newsale.netbean.PayResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayUtil {
	public static final String PAY_WX = "weixin";
	public static Activity activity;
	public static PayBean mPayBean;

	/**
	 * 去支付
	 * @param activity
	 * @param payBean
	 */
	public static void goPay(Activity activity, PayBean payBean) {
		mPayBean = payBean;
		PayUtil.activity = activity;
		// Any pay type other than "weixin", null included, does nothing.
		if (PAY_WX.equals(payBean.getPayType())) {
			handleWXPay(PayUtil.activity, payBean);
		}
	}

	/**
	 * 去微信支付
	 * @param context
	 * @param payBean
	 */
	private static void handleWXPay(Context context, PayBean payBean) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context,null);
		msgApi.registerApp(payBean.getAppId());
		if (msgApi.isWXAppInstalled()) {
			// The bean itself is sent as the request, after registerApp above registered its app
			// id.
			msgApi.sendReq(payBean);
		} else {
			Toastor toastor = new Toastor(context);
			toastor.showSingletonToast("微信客户端未安装，请安装后支付");
		}
	}


	public static void handleWXPayBack(PayResult result) {
		// A result is dropped when no payment was started or the screen is finishing.
		if (activity != null && !activity.isFinishing()) {
			((BaseActivity) activity).handlePayBack(result);
		}
	}
}
