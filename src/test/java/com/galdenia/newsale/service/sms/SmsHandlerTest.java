/*
 * Feeds SMS bodies straight into SmsHandler.handleMessage for a fully set-up RegistActivity and
 * reads its code field. A body whose bracketed sender is another name leaves the field empty. A
 * NewSale body fills the field with 1234, not the 5 that appears later in the text.
 */
package com.galdenia.newsale.service.sms;

import android.os.Message;
import android.widget.EditText;

import com.galdenia.newsale.R;
import com.galdenia.newsale.views.account.RegistActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmsHandlerTest {

    /** Only a code SMS naming the app fills the field, with its first run of digits. */
    @Test
    public void takesTheFirstDigitRunOfTheAppsCodeSms() {
        RegistActivity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        EditText code = a.findViewById(R.id.et_code);
        handle(a, "【Other】验证码5678");
        assertEquals("", code.getText().toString());
        handle(a, "【NewSale】您的验证码是1234，5分钟内有效");
        assertEquals("1234", code.getText().toString());
    }

    /**
     * Wraps the body in an SmsInfo placed in Message.obj and calls handleMessage directly, with no
     * looper involved, so the field can be checked right away.
     */
    static void handle(RegistActivity a, String body) {
        SmsInfo info = new SmsInfo();
        info.smsBody = body;
        Message msg = Message.obtain();
        msg.obj = info;
        new SmsHandler(a).handleMessage(msg);
    }
}
