/*
 * Logs in, opens MyBalanceActivity and checks the first page of 20 rows and the balance and bond
 * amounts. One scroll then brings every balanceLog entry. MyPaymentActivity lists each goodsLog
 * entry with the bond line hidden.
 */
package com.galdenia.newsale.views.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdenia.host.Device;
import com.galdenia.host.Server;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.Shopper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The balance details, paged, and the goods-balance details. */
@RunWith(RobolectricTestRunner.class)
public class BalanceListsTest {

    @Test
    public void balanceDetailsArePagedAndGoodsDetailsListed() {
        Device d = Shopper.loggedIn();
        JsonObject account = Server.get().account("13800138000");
        int entries = account.getAsJsonArray("balanceLog").size(); // 22 in the seed
        d.steps("start:.views.mine.MyBalanceActivity");
        RecyclerView rows = (RecyclerView) d.view("rv_balance");
        // The first page stops at 20 rows although the log holds more.
        assertEquals(20, rows.getAdapter().getItemCount());
        // The balance is shown with two decimals after the currency sign, read from the account
        // rather than fixed.
        Shopper.sees(d, String.format("¥%.2f", account.get("balance").getAsDouble()), true);
        Shopper.sees(d, "保证金：¥5000.00", true);
        // the second page brings the rest
        d.steps("scroll:rv_balance");
        assertEquals(entries, rows.getAdapter().getItemCount());

        // MyPaymentActivity uses the same rv_balance list id.
        d.steps("start:.views.mine.MyPaymentActivity");
        assertEquals(account.getAsJsonArray("goodsLog").size(), ((RecyclerView) d.view("rv_balance")).getAdapter().getItemCount());
        Shopper.sees(d, "货款明细", true);
        assertEquals(View.GONE, d.top().findViewById(R.id.tv_bond).getVisibility());
    }
}
