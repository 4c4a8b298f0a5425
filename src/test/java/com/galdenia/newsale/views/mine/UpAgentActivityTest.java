package com.galdenia.newsale.views.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.galdenia.newsale.R;
import com.galdenia.newsale.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J37: apply for the higher level with a voucher; the form then shows the request under review. */
@RunWith(RobolectricTestRunner.class)
public class UpAgentActivityTest {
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
    public void submittedRequestLocksTheForm() throws Exception {
        UpAgentActivity activity = Robolectric.buildActivity(UpAgentActivity.class).setup().get();
        TextView receiver = activity.findViewById(R.id.tv_alipay_reciver);
        StandIn.waitFor(() -> receiver.length() > 0);

        StandIn.click(activity, R.id.tv_level_name);
        NumberPicker picker = StandIn.popup().findViewById(R.id.np_agent);
        assertEquals(0, picker.getMaxValue());
        StandIn.clickInPopup(R.id.btn_confirm);
        assertEquals("米王", ((TextView) activity.findViewById(R.id.tv_level_name)).getText().toString());
        // 50000 + 10000 - the deposit of 米妃 (5000)
        assertEquals("55000.0", ((TextView) activity.findViewById(R.id.et_recharge_num)).getText().toString());
        StandIn.type(activity, R.id.et_alipay_account, "zhangsan@pay.example");
        StandIn.click(activity, R.id.tv_date);
        StandIn.clickInPopup(R.id.lib_picker_confirm);
        StandIn.click(activity, R.id.btn_cash);
        StandIn.waitForToast("请选择打款凭证");
        StandIn.pickFromAlbum(activity, R.id.iv_image1, StandIn.photo("v1.png"));

        StandIn.click(activity, R.id.btn_cash);
        StandIn.waitForToast("提交成功，审核中");
        View status = activity.findViewById(R.id.tv_status);
        StandIn.waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("审核中", ((TextView) status).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_cash).getVisibility());
        assertEquals(false, activity.findViewById(R.id.et_alipay_account).isEnabled());
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.view_image)).getChildCount());
    }
}
