/*
 * Binds a bank card through BankCardActivity, edits its branch, then withdraws through
 * CashActivity, checking toasts in d.events and the account on Server. The edit step needs the
 * card added first. The final balance check compares against the balance read before withdrawing.
 */
package com.galdenia.newsale.views.mine;

import android.view.View;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.host.Server;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bind a bank card (province and city from CityPickerPopWin), edit it, then withdraw cash. */
@RunWith(RobolectricTestRunner.class)
public class CashAndBankCardTest {
    /**
     * The account whose bank card and balance the asserts read on Server.
     */
    static final String MOBILE = "13800138000";

    @Test
    public void bindEditThenWithdraw() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.mine.BankCardActivity");
        Shopper.sees(d, "添加", true);
        // Confirming the picker without moving it still fills tv_province.
        d.steps("click:tv_province; click:lib_picker_confirm");
        assertTrue(((TextView) d.view("tv_province")).length() > 0);
        d.steps("text:tv_bank=工商银行海曙支行; text:tv_card=6222020200112233445; text:tv_name=张三; click:tv_right");
        assertTrue(d.events.toString(), d.events.contains("toast: 添加银行卡信息成功"));

        // With a card bound, the screen shows the edit label and keeps the card number field
        // disabled. The first tv_right tap switches to the save label, and the second saves.
        d.steps("start:.views.mine.BankCardActivity");
        Shopper.sees(d, "编辑", true);
        assertFalse(d.view("tv_card").isEnabled());
        d.steps("click:tv_right");
        Shopper.sees(d, "保存", true);
        d.steps("text:tv_bank=工商银行鄞州支行; click:tv_right");
        assertTrue(d.events.toString(), d.events.contains("toast: 编辑银行卡信息成功"));
        // The edited branch reaches the server's bankBranch field.
        assertEquals("工商银行鄞州支行", Server.get().account(MOBILE).getAsJsonObject("bank").get("bankBranch").getAsString());

        double balance = Server.get().account(MOBILE).get("balance").getAsDouble();
        d.steps("start:.views.mine.CashActivity");
        Shopper.sees(d, String.format("余额资金：¥%.2f", balance), true);
        assertEquals(View.VISIBLE, d.view("view_edit").getVisibility());
        d.steps("click:btn_cash");
        assertTrue(d.events.toString(), d.events.contains("toast: 请输入提现金额"));
        // balance + 20 truncated to int is still above the balance, so cash_above shows and
        // submitting is refused.
        d.steps("text:et_cash=" + (int) (balance + 20));
        assertEquals(View.VISIBLE, d.top().findViewById(R.id.cash_above).getVisibility());
        d.steps("click:btn_cash");
        assertTrue(d.events.toString(), d.events.contains("toast: 输入金额超出本次可提现金额"));
        // 100 is within the balance, so the warning hides and the withdrawal goes through, closing
        // CashActivity.
        d.steps("text:et_cash=100");
        assertEquals(View.GONE, d.top().findViewById(R.id.cash_above).getVisibility());
        d.steps("click:btn_cash");
        assertTrue(d.events.toString(), d.events.contains("toast: 提款请求成功，请等待审核打款"));
        assertFalse(d.top() instanceof CashActivity);
        // The server balance falls by exactly 100, within 0.001.
        assertEquals(balance - 100, Server.get().account(MOBILE).get("balance").getAsDouble(), 0.001);
    }

    /** An amount begun with a decimal point is no amount until a digit follows. */
    @Test
    public void amountBegunWithAPoint() {
        Device d = Shopper.loggedIn();
        // Neither "." nor ".5" may show the over-limit warning or leave the screen.
        d.steps("start:.views.mine.CashActivity; text:et_cash=.; text:et_cash=.5");
        assertTrue(d.top() instanceof CashActivity);
        assertEquals(View.GONE, d.top().findViewById(R.id.cash_above).getVisibility());
    }
}
