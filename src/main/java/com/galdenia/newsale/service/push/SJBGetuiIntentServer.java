package com.galdenia.newsale.service.push;

import android.content.Context;
import android.content.Intent;

import com.galdenia.library.utils.LogUtil;
import com.galdenia.newsale.views.NavigationActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

/**
 * Receives Getui's events (registered in WelcomeActivity). A pushed message marks the message dot
 * (NavigationActivity.showRemind, read on its next resume) and sends "<pkg>.RemindReceiver" to a
 * running NavigationActivity, with the message's "type" as NavigationActivity.MSG_TYPE when the
 * payload is a JSON object that has one. The client id is bound by NavigationActivity after login.
 */
public class SJBGetuiIntentServer extends GTIntentService {

    public static final String TAG = "SJBGetuiIntentServer";

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.d(TAG, "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String payload = msg.getPayload() == null ? "" : new String(msg.getPayload());
        LogUtil.d(TAG, "onReceiveMessageData -> " + payload);
        Intent intent = new Intent(context.getPackageName() + ".RemindReceiver").setPackage(context.getPackageName());
        try {
            intent.putExtra(NavigationActivity.MSG_TYPE, new JSONObject(payload).optString("type"));
        } catch (Exception e) {
            LogUtil.d(TAG, "payload without type");
        }
        NavigationActivity.showRemind = true;
        context.sendBroadcast(intent);
    }
}
