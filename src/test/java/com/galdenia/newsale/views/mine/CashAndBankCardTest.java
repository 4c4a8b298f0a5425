package com.galdenia.newsale.views.mine;

import android.view.View;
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
import static org.junit.Assert.assertTrue;

/** J33: bind a bank card (province and city from CityPickerPopWin), edit it, then withdraw cash. */
@RunWith(RobolectricTestRunner.class)
public class CashAndBankCardTest {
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
    public void bindEditThenWithdraw() {
        BankCardActivity bank = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        TextView right = bank.findViewById(R.id.tv_right);
        StandIn.waitFor(() -> "添加".equals(right.getText().toString()));
        StandIn.click(bank, R.id.tv_province);
        StandIn.clickInPopup(R.id.lib_picker_confirm);
        assertTrue(((TextView) bank.findViewById(R.id.tv_province)).length() > 0);
        StandIn.type(bank, R.id.tv_bank, "工商银行海曙支行");
        StandIn.type(bank, R.id.tv_card, "6222020200112233445");
        StandIn.type(bank, R.id.tv_name, "张三");
        StandIn.click(bank, R.id.tv_right);
        StandIn.waitForToast("添加银行卡信息成功");

        bank = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        TextView right2 = bank.findViewById(R.id.tv_right);
        StandIn.waitFor(() -> "编辑".equals(right2.getText().toString()));
        assertEquals(false, bank.findViewById(R.id.tv_card).isEnabled());
        StandIn.click(bank, R.id.tv_right);
        assertEquals("保存", right2.getText().toString());
        StandIn.type(bank, R.id.tv_bank, "工商银行鄞州支行");
        StandIn.click(bank, R.id.tv_right);
        StandIn.waitForToast("编辑银行卡信息成功");
        assertEquals("工商银行鄞州支行", server.account(StandIn.MOBILE).getAsJsonObject("bank").get("bankBranch").getAsString());

        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        TextView balance = cash.findViewById(R.id.cash_balance);
        StandIn.waitFor(() -> "余额资金：¥1280.50".equals(balance.getText().toString()));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.view_edit).getVisibility());
        StandIn.click(cash, R.id.btn_cash);
        StandIn.waitForToast("请输入提现金额");
        StandIn.type(cash, R.id.et_cash, "1300");
        assertEquals(View.VISIBLE, cash.findViewById(R.id.cash_above).getVisibility());
        StandIn.click(cash, R.id.btn_cash);
        StandIn.waitForToast("输入金额超出本次可提现金额");
        StandIn.type(cash, R.id.et_cash, "100");
        assertEquals(View.GONE, cash.findViewById(R.id.cash_above).getVisibility());
        StandIn.click(cash, R.id.btn_cash);
        StandIn.waitForToast("提款请求成功，请等待审核打款");
        assertTrue(cash.isFinishing());
        assertEquals(1180.5, server.account(StandIn.MOBILE).get("balance").getAsDouble(), 0.001);
    }
}
