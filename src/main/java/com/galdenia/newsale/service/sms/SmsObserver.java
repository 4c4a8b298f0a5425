/*
 * Watches the SMS provider and, on each reported change, reads the newest unread inbox message and
 * posts it to an SmsHandler with action 0, so code extraction runs on that handler's thread. The
 * handler given to the constructor is also passed to ContentObserver, so onChange itself is
 * delivered through it. Without READ_SMS, onChange requests the permission and returns without
 * reading, and the change that triggered it is not looked at again.
 */
package com.galdenia.newsale.service.sms;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

public class SmsObserver extends ContentObserver {
    private ContentResolver mResolver;
    public SmsHandler smsHandler;
    private Activity activity;

    public SmsObserver(ContentResolver resolver, SmsHandler handler, Activity activity) {
        super(handler);
        mResolver = resolver;
        this.smsHandler = handler;
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // The permission is checked on every change, because it can be revoked while the observer
        // stays registered.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {

            // The request code given here comes back in the activity's permission result callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_SMS}, 2222);
            return;
        }
        try {
            // Only unread rows are selected, newest first. The limit 1 appended to the sort clause
            // asks the provider for just that newest row, so the loop normally runs once or not at
            // all.
            Cursor cursor = mResolver.query(Uri.parse("content://sms/inbox"), new String[]{"_id", "address", "read", "body", "thread_id", "date"},
                    " read=? ",
                    new String[]{"0"}, " date desc limit 1");
            //content://sms/inbox收件箱  content://sms/sent已发送  content://sms/draft草稿
            if (null == cursor) {
                return;
            }

            while (cursor.moveToNext()) {
                SmsInfo smsInfo = new SmsInfo();
                int idx;
                // Each column is looked up by name and copied only when it is present, so a
                // missing column leaves that SmsInfo field at its default.
                idx = cursor.getColumnIndex("_id");
                if (idx != -1) {
                    smsInfo._id = cursor.getString(idx);
                }
                idx = cursor.getColumnIndex("thread_id");
                if (idx != -1) {
                    smsInfo.thread_id = cursor.getString(idx);
                }
                idx = cursor.getColumnIndex("address");
                if (idx != -1) {
                    smsInfo.smsAddress = cursor.getString(idx);
                }
                idx = cursor.getColumnIndex("body");
                if (idx != -1) {
                    smsInfo.smsBody = cursor.getString(idx);
                }
                idx = cursor.getColumnIndex("read");
                if (idx != -1) {
                    smsInfo.read = cursor.getString(idx);
                }
                // obtainMessage takes a pooled Message that already targets this handler.
                Message rMsg = smsHandler.obtainMessage();
                // Action 0 sends handleMessage into the code-extraction branch, not the mark-read
                // or delete branches.
                smsInfo.action = 0;
                rMsg.obj = smsInfo;
                //利用handler传递给主线程
                smsHandler.sendMessage(rMsg);
            }
            if (null != cursor) {
                cursor.close();
            }
        } catch (Exception e) {
            // Any exception from the query or the cursor is printed and swallowed, so a failed
            // read leaves the code field untouched.
            e.printStackTrace();
        }
    }
}
