package com.galdenia.newsale.views.mine;

import android.support.v7.widget.RecyclerView;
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

/** J32: the balance details, paged, and the goods-balance details. */
@RunWith(RobolectricTestRunner.class)
public class BalanceListsTest {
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
    public void balanceDetailsArePagedAndGoodsDetailsListed() {
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        RecyclerView rows = balance.findViewById(R.id.rv_balance);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 20);
        assertEquals("¥1280.50", ((TextView) balance.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals("保证金：¥5000.00", ((TextView) balance.findViewById(R.id.tv_bond)).getText().toString());
        // the seed holds 22 entries: the second page brings the last 2
        rows.scrollBy(0, 100000);
        StandIn.waitFor(() -> rows.getAdapter().getItemCount() == 22);

        MyPaymentActivity payment = Robolectric.buildActivity(MyPaymentActivity.class).setup().get();
        RecyclerView goods = payment.findViewById(R.id.rv_balance);
        StandIn.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("货款明细", ((TextView) payment.findViewById(R.id.tv_balance_title)).getText().toString());
        assertEquals(View.GONE, payment.findViewById(R.id.tv_bond).getVisibility());
    }
}
