/*
 * Covers the level-upgrade form as a logged-in user. The first test picks the only level offered
 * and expects the amount due to be filled from the level prices. Submitting without a voucher must
 * be refused. The test then adds one album photo and submits. The form must switch to its
 * under-review state: the submit button is gone, the account field is disabled, and the one
 * voucher is still shown. The second test sets the user's level to 5, which the server's list
 * lacks, so picking a level leaves the amount empty.
 */
package com.galdenia.newsale.views.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Apply for the higher level with a voucher; the form then shows the request under review. */
@RunWith(RobolectricTestRunner.class)
public class UpAgentActivityTest {

    @Test
    public void submittedRequestLocksTheForm() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.mine.UpAgentActivity");
        assertTrue(((TextView) d.view("tv_alipay_reciver")).length() > 0);

        d.steps("click:tv_level_name");
        // A max value of 0 means the picker offers exactly one level.
        assertEquals(0, ((NumberPicker) d.view("np_agent")).getMaxValue());
        d.steps("click:btn_confirm");
        assertEquals("米王", ((TextView) d.view("tv_level_name")).getText().toString());
        // 50000 + 10000 - the deposit of 米妃 (5000)
        assertEquals("55000.0", ((TextView) d.view("et_recharge_num")).getText().toString());
        d.steps("text:et_alipay_account=zhangsan@pay.example; click:tv_date; click:lib_picker_confirm; click:btn_cash");
        // Every other field is filled, so the missing voucher is what stops this submit.
        assertTrue(d.events.toString(), d.events.contains("toast: 请选择打款凭证"));
        d.steps("click:iv_image1; click:textView_album; child:recyclerView_media=0/check_view; click:textView_done");

        d.steps("click:btn_cash");
        assertTrue(d.events.toString(), d.events.contains("toast: 提交成功，审核中"));
        assertEquals("审核中", ((TextView) d.view("tv_status")).getText().toString());
        View form = d.top().getWindow().getDecorView();
        // GONE rather than disabled: the form under review offers no way to submit again.
        assertEquals(View.GONE, form.findViewById(R.id.btn_cash).getVisibility());
        assertEquals(false, d.view("et_alipay_account").isEnabled());
        assertEquals(1, ((ViewGroup) d.view("view_image")).getChildCount());
        assertTrue(d.view("iv_image").getHeight() > 0);
    }

    /** A user whose own level the server's list lacks picks a level; no amount due can be worked out. */
    @Test
    public void pickWhenTheOwnLevelIsNotListed() {
        Device d = Shopper.loggedIn();
        // The level is set after login but before the screen starts, so the screen reads a level
        // missing from the server's list.
        DeviceUtil.setLevel(5);
        d.steps("start:.views.mine.UpAgentActivity; click:tv_level_name; click:btn_confirm");
        assertEquals("米王", ((TextView) d.view("tv_level_name")).getText().toString());
        // With the user's own level unlisted, its deposit cannot be subtracted, so the amount
        // stays empty instead of showing a figure.
        assertEquals("", ((TextView) d.view("et_recharge_num")).getText().toString());
    }
}
