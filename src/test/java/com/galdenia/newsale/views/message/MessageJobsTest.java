/*
 * Logs in through Shopper, opens the message tab of NavigationActivity and follows its child
 * MessageListFragment through paging, a failed load-more and push binding. until runs the
 * simulated clock in 100 ms steps until a condition holds. list and count reach into the message
 * fragment's child fragment and its adapter. The push test reads the account's pushClients array
 * on Server before and after logout.
 */
package com.galdenia.newsale.views.message;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdenia.host.Device;
import com.galdenia.host.Server;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.service.push.SJBGetuiIntentServer;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.WebViewActivity;
import com.galdenia.newsale.views.order.Shopper;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** Tab 2 lists type 1 page by page to the no-more-data toast; the other sub-tab's row with a url opens it. */
    @Test
    public void messageListsByType() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.NavigationActivity; click:tab_message");
        Fragment messages = ((NavigationActivity) d.top()).getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getSimpleName());
        // 20 rows is the first page, and the list must be of type 1 before scrolling.
        until(d, () -> list(messages) != null && list(messages).type == 1 && count(messages) == 20);
        d.steps("scroll:rv_msg");
        // Scrolling to the end loads the second page, which brings the count to 22.
        assertEquals(22, count(messages));
        ((RecyclerView) d.view("rv_msg")).scrollBy(0, -100);
        d.steps("scroll:rv_msg");
        assertTrue(d.events.toString(), d.events.contains("toast: " + d.top().getString(R.string.no_more_data)));

        // btn_app switches the list to type 2, which holds 3 rows; tapping row 0 opens
        // WebViewActivity.
        d.steps("click:btn_app");
        until(d, () -> list(messages).type == 2 && count(messages) == 3);
        d.steps("child:rv_msg=0");
        assertEquals(WebViewActivity.class, d.top().getClass());
    }

    /** A load-more that failed (no network) is asked for again by the next one, which keeps the list where it was. */
    @Test
    public void failedLoadMoreIsAskedAgain() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.NavigationActivity; click:tab_message");
        Fragment messages = ((NavigationActivity) d.top()).getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getSimpleName());
        until(d, () -> list(messages) != null && list(messages).type == 1 && count(messages) == 20);
        // Pointing the server URL at port 1 and rebuilding the network instance makes the next
        // load-more fail with the network error toast.
        DApplication.getApplication().setServerUrl("http://127.0.0.1:1/");
        NutriuntionNetWork.newInstance();
        d.steps("scroll:rv_msg");
        until(d, () -> d.events.contains("toast: 网络连接失败,请检查网络"));
        // Back on the working server, the next load-more asks again for the page that failed. The
        // count therefore goes from 20 to 22 without skipping that page.
        d.useServer();
        RecyclerView rv = (RecyclerView) d.view("rv_msg");
        rv.scrollBy(0, -100);
        d.steps("scroll:rv_msg");
        until(d, () -> count(messages) == 22);
        // A first visible row above 0 shows the list did not jump back to its top.
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
    }

    /** The client id is bound after login, a push shows the dot, logout unbinds. */
    @Test
    public void pushBindsAndShowsTheDot() {
        DApplication app = DApplication.getApplication();
        // The intent service is registered and a client id received before login, so there is an
        // id to bind.
        PushManager.getInstance().registerPushIntentService(app, SJBGetuiIntentServer.class);
        PushManager.getInstance().receiveClientId(app, "cid-1");
        Device d = Shopper.loggedIn();
        d.steps("start:.views.NavigationActivity");
        // The bind is sent after a delay, so this waits with until rather than asserting at once.
        until(d, () -> clients().contains(new JsonPrimitive("cid-1")));

        View dot = d.top().findViewById(R.id.iv_msg_remind);
        // A push of type 1 makes the remind dot visible.
        d.steps("push:{\"type\":\"1\"}");
        until(d, () -> dot.getVisibility() == View.VISIBLE);

        // Logging out from MySettingActivity removes cid-1 from the account and leaves
        // NavigationActivity on top.
        d.steps("start:.views.mine.MySettingActivity; click:btn_login_out");
        until(d, () -> !clients().contains(new JsonPrimitive("cid-1")) && !DApplication.getApplication().isLogined());
        assertEquals(d.events.toString(), NavigationActivity.class, d.top().getClass());
    }

    static JsonArray clients() {
        return Server.get().account("13800138000").getAsJsonArray("pushClients");
    }

    /** Runs the clock until the condition holds, for up to 20 s of real time (the bind waits 5 s on RxJava's own clock). */
    static void until(Device d, BooleanSupplier condition) {
        // The 20 s limit is wall-clock time, and each loop settles 100 ms of the simulated clock.
        // The final assert prints the recorded events when the condition never held.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) d.settle(100);
        assertTrue(d.events.toString(), condition.getAsBoolean());
    }

    static MessageListFragment list(Fragment messages) {
        // The list fragment sits in the R.id.fragment container of the message fragment's child
        // manager.
        return (MessageListFragment) messages.getChildFragmentManager().findFragmentById(R.id.fragment);
    }

    static int count(Fragment messages) {
        // Returns -1 while the adapter is not yet set, so a wait for an exact count cannot pass
        // early.
        return list(messages).msgAdapter == null ? -1 : list(messages).msgAdapter.getItemCount();
    }
}
