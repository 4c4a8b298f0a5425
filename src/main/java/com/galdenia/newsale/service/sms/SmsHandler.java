/*
 * Acts on SmsInfo messages according to their action field: 1 marks every inbox message in the
 * given thread as read, 2 deletes one message by its _id, and 0 looks in the body for a
 * verification code and passes it to the activity's handleCode. Any other action value is ignored.
 */
package com.galdenia.newsale.service.sms;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsHandler extends Handler {

    private Activity activity;

    public SmsHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be an SmsInfo, because the cast below fails on any other type.
        SmsInfo smsInfo = (SmsInfo) msg.obj;
        if (smsInfo.action == 1) {
            ContentValues cv = new ContentValues();
            cv.put("read", "1");
            ContentResolver cr = activity.getContentResolver();
            String where = "thread_id=?";
            Uri uri = Uri.parse("content://sms/inbox");
            // The update matches on thread_id, so every message in that conversation is marked
            // read, not only the one that arrived.
            cr.update(uri, cv, where, new String[]{smsInfo.thread_id});

        } else if (smsInfo.action == 2) {

            Uri deleteUri = Uri.parse("content://sms/");
            activity.getContentResolver().delete(deleteUri, "_id=?", new String[]{smsInfo._id});
        } else if (smsInfo.action == 0) {
            // Both substrings must appear in the body, so a body that has digits but lacks the app
            // name or the code marker text is ignored.
            if (smsInfo.smsBody.contains(activity.getResources().getString(R.string.app_name)) && smsInfo.smsBody.contains("验证码")) {
                String result = smsInfo.smsBody;
                Pattern p = Pattern.compile("\\d{4,8}");
                Matcher m = p.matcher(result);
                // The code is the first run of 4 to 8 digits: "code 1234, valid 5 min" gives
                // "1234". The activity must be a BaseActivity for the next cast.
                if (m.find())
                ((BaseActivity) activity).handleCode(m.group());
            }
        }
    }
}
