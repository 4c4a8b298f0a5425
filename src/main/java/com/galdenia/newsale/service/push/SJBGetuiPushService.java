package com.galdenia.newsale.service.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's own Getui push service, started by PushManager.initialize (WelcomeActivity and
 * NavigationActivity). It only keeps the push connection's process alive; the events go to
 * SJBGetuiIntentServer.
 */
public class SJBGetuiPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
