/*
 * Stand-in for the Getui push client (com.igexin.sdk.PushManager, not served by a registry): only
 * the members the app calls, plus two hand-over points in place of the Getui server, which does not
 * exist here. initialize() turns push on and starts the app's push service; registerPushIntentService()
 * names the app's GTIntentService. receiveClientId()/receiveMessage() hand a client id or a
 * message to that intent service, as the server would (a test calls them; the start command can
 * pass -Dgetui.clientid=<id>, which initialize() hands over). State lives in SharedPreferences "getui_stub".
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PushManager {
    private static final String PREFS = "getui_stub";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void initialize(Context context, Class userServiceClass) {
        prefs(context).edit().putBoolean("push_on", true).apply();
        if (userServiceClass != null) {
            context.startService(new Intent(context, userServiceClass));
        }
        String clientId = System.getProperty("getui.clientid");
        if (!TextUtils.isEmpty(clientId) && !clientId.equals(getClientid(context))) {
            receiveClientId(context, clientId);
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
        prefs(context).edit().putString("intent_service", userIntentServiceClass.getName()).apply();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("push_on", false);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("push_on", true).apply();
    }

    /** The client id handed over last, or null before any. */
    public String getClientid(Context context) {
        return prefs(context).getString("client_id", null);
    }

    /** Server hand-over: stores the client id and passes it to the registered intent service. */
    public void receiveClientId(Context context, String clientId) {
        prefs(context).edit().putString("client_id", clientId).apply();
        deliver(context, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }

    /** Server hand-over: passes a transparent message to the registered intent service (push must be on). */
    public void receiveMessage(Context context, String taskId, String messageId, byte[] payload) {
        if (isPushTurnedOn(context)) {
            deliver(context, new Intent().putExtra(GTIntentService.EXTRA_TASK_ID, taskId)
                    .putExtra(GTIntentService.EXTRA_MESSAGE_ID, messageId).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
        }
    }

    private void deliver(Context context, Intent intent) {
        String service = prefs(context).getString("intent_service", null);
        if (service != null) {
            context.startService(intent.setClassName(context, service));
        }
    }
}
