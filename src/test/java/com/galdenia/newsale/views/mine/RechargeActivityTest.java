/*
 * Fills the recharge form as a logged-in user. Submitting it empty first must prompt for the
 * payment account. The test then enters the account, the amount, today's date from the picker, a
 * note and two album photos, and submits. The last entry of the account's recharges array on the
 * server must carry the amount with two decimals, the note and two comma-joined image urls.
 * Submitting must open RechargeListActivity with one row per stored recharge and leave no
 * RechargeActivity behind.
 */
package com.galdenia.newsale.views.mine;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.library.activityutil.internal.ui.PictureGalleryActivity;
import com.galdenia.host.Server;
import com.galdenia.library.utils.DateUtil;
import com.galdenia.newsale.views.order.Shopper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A recharge with two vouchers from the photo picker, recorded and then listed. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Test
    public void vouchersAreUploadedAndTheRechargeRecorded() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.mine.RechargeActivity");
        assertTrue(((TextView) d.view("tv_alipay_reciver")).getText().toString().contains("pay@newsale.example"));

        d.steps("click:btn_cash");
        assertTrue(d.events.toString(), d.events.contains("toast: 请输入支付宝账号"));
        d.steps("text:et_alipay_account=zhangsan@pay.example; text:et_recharge_num=300;"
                + " click:tv_date; click:lib_picker_confirm; text:et_remind=十二月货款");
        // The date picker is confirmed without scrolling, so the field must read today's date in
        // DateUtil's format.
        assertEquals(DateUtil.getDate(new Date()), ((TextView) d.view("tv_date")).getText().toString());
        // two photos of the phone's album
        d.steps("click:iv_image1; click:textView_album; child:recyclerView_media=0/check_view;"
                + " child:recyclerView_media=1/check_view; click:textView_done");
        assertEquals(2, ((ViewGroup) d.view("view_image")).getChildCount());
        // Both thumbnails must have been laid out with a nonzero size, not merely added to
        // view_image.
        assertTrue(d.view("iv_image#0").getHeight() > 0 && d.view("iv_image#1").getWidth() > 0);
        // Tapping the second thumbnail opens the gallery viewer; back returns to the form so the
        // submit can go on.
        d.steps("child:view_image=1/iv_image");
        assertEquals(PictureGalleryActivity.class, d.top().getClass());
        d.steps("back");

        d.steps("click:btn_cash");
        assertTrue(d.events.toString(), d.events.contains("toast: 充值成功"));
        JsonArray recharges = Server.get().account("13800138000").getAsJsonArray("recharges");
        JsonObject last = recharges.get(recharges.size() - 1).getAsJsonObject();
        assertEquals("300.00", last.get("amount").getAsString());
        assertEquals("十二月货款", last.get("note").getAsString());
        // imgUrls is one comma-joined string, so two uploads give two parts; note that an empty
        // string would still split into one part.
        assertEquals(2, last.get("imgUrls").getAsString().split(",").length);

        assertEquals(RechargeListActivity.class, d.top().getClass());
        assertEquals(recharges.size(), ((RecyclerView) d.view("rv_recharge")).getAdapter().getItemCount());
        // The form must be finished, not just covered by the list, so no RechargeActivity remains
        // among the open activities.
        for (android.app.Activity a : d.activities()) assertTrue(!(a instanceof RechargeActivity));
    }
}
