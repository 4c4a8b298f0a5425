/*
 * Receives the result that WeChat sends back after a payment and passes it on to the app's own
 * payment handling. In onCreate or onNewIntent, the incoming intent goes to the WeChat API, which
 * calls back onResp on this activity. onResp turns the response code into a result-code resource
 * and a message resource, then builds a PayResult and hands it to PayUtil. It then shows the
 * message and closes the activity.
 */
package com.galdenia.newsale.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.galdenia.library.utils.LogUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.PayUtil;
import com.galdenia.newsale.netbean.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	
	private IWXAPI api;
	
	public static String STATUS_FAIL = "-1";// 错误
	public static String STATUS_SUCCESS = "0";// 成功
	public static String PAY_STATUS = STATUS_FAIL;
	
	public static boolean ISREPLYFROMWXPAY = false;
	
	public static boolean ISWXRESPONSEPAYFAILED = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.e(TAG, "WXPayEntryActivity onCreate()");
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    	// handleIntent reads the intent and, for a response, calls back onResp with this activity
    	// as the handler.
    	api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.i(TAG, "WXPayEntryActivity onCreate()");
		// Replacing the stored intent keeps getIntent in step with the latest delivery when the
		// activity is already running.
		setIntent(intent);
    	api.handleIntent(intent, this);
	}
	
	protected void onResume() {
		super.onResume();
		// Baidu statistics page tracking, paired with the call in onPause.
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.i(TAG, "WXPayEntryActivity onResp() - onPayFinish, errCode = " + resp.errCode);
		// Only ERR_OK and ERR_USER_CANCEL override this default. For example, ERR_AUTH_DENIED
		// gives the errcode_deny message with the pay_fail code.
		int result = R.integer.pay_fail;
		int msg;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
            	msg = R.string.errcode_success;
            	result = R.integer.pay_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            	msg = R.string.errcode_cancel;
            	result = R.integer.pay_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            	msg = R.string.errcode_deny;
                break;
            default:
            	msg = R.string.errcode_unknown;
                break;
        }
        
        PayResult payResult = new PayResult();
        // Resource ids are resolved to their actual integer and string values before the hand-off.
        payResult.setCode(getResources().getInteger(result));
        payResult.setDes(getResources().getString(msg));
    	PayUtil.handleWXPayBack(payResult);
        
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        // Closing here means the activity exists only to deliver one result.
        finish();
	}

}
