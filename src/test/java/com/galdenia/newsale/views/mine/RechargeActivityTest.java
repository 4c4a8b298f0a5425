package com.galdenia.newsale.views.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdenia.library.utils.DateUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.stubserver.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34: a recharge with two vouchers from the photo picker, recorded and then listed. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.startLoggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void vouchersAreUploadedAndTheRechargeRecorded() throws Exception {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView receiver = activity.findViewById(R.id.tv_alipay_reciver);
        StandIn.waitFor(() -> receiver.getText().toString().contains("pay@newsale.example"));

        StandIn.click(activity, R.id.btn_cash);
        StandIn.waitForToast("请输入支付宝账号");
        StandIn.type(activity, R.id.et_alipay_account, "zhangsan@pay.example");
        StandIn.type(activity, R.id.et_recharge_num, "300");
        StandIn.click(activity, R.id.tv_date);
        StandIn.clickInPopup(R.id.lib_picker_confirm);
        assertEquals(DateUtil.getDate(new Date()), ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        StandIn.type(activity, R.id.et_remind, "十二月货款");
        StandIn.pickFromAlbum(activity, R.id.iv_image1, StandIn.photo("v1.png"), StandIn.photo("v2.png"));
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.view_image)).getChildCount());

        StandIn.click(activity, R.id.btn_cash);
        StandIn.waitForToast("充值成功");
        JsonArray recharges = server.account(StandIn.MOBILE).getAsJsonArray("recharges");
        JsonObject last = recharges.get(recharges.size() - 1).getAsJsonObject();
        assertEquals("300.00", last.get("amount").getAsString());
        assertEquals("十二月货款", last.get("note").getAsString());
        assertEquals(2, last.get("imgUrls").getAsString().split(",").length);

        assertEquals(RechargeListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        RechargeListActivity list = Robolectric.buildActivity(RechargeListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_recharge);
        StandIn.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(activity.isFinishing());
    }
}
