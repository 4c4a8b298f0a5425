package com.galdenia.newsale.views.message;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.service.push.SJBGetuiIntentServer;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.WebViewActivity;
import com.galdenia.newsale.views.account.StandInTest;
import com.galdenia.newsale.views.mine.MySettingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends StandInTest {

    /** J39: tab 2 lists type 1 page by page to the no-more-data toast; the other sub-tab's row with a url opens it. */
    @Test
    public void messageListsByType() throws Exception {
        assertTrue(login(new Intent(), PASSWORD));
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra(NavigationActivity.TAG_INDEX, 2)).setup().get();
        Fragment messages = nav.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getSimpleName());
        waitFor(() -> list(messages) != null && list(messages).type == 1 && count(messages) == 20);
        MessageListFragment own = list(messages);
        own.recyclerView.scrollBy(0, 100000);
        waitFor(() -> count(messages) == 22);
        own.recyclerView.scrollBy(0, -100);
        own.recyclerView.scrollBy(0, 100000);
        waitFor(() -> nav.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));

        click(messages.getView().findViewById(R.id.btn_app));
        waitFor(() -> list(messages).type == 2 && count(messages) == 3);
        RecyclerView rv = list(messages).recyclerView;
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        click(rv.getChildAt(0));
        Intent web = shadowOf(nav).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    /** J40: the client id is bound after login, a push shows the dot, logout unbinds. */
    @Test
    public void pushBindsAndShowsTheDot() throws Exception {
        DApplication app = DApplication.getApplication();
        PushManager.getInstance().registerPushIntentService(app, SJBGetuiIntentServer.class);
        PushManager.getInstance().receiveClientId(app, "cid-1");
        assertTrue(login(new Intent(), PASSWORD));
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        waitFor(() -> clients().contains(new JsonPrimitive("cid-1")));

        PushManager.getInstance().receiveMessage(app, "task", "msg", "{\"type\":\"1\"}".getBytes());
        Intent push;
        do {
            push = shadowOf(app).getNextStartedService();
        } while (!push.hasExtra("com.igexin.sdk.payload"));
        Robolectric.buildIntentService(SJBGetuiIntentServer.class, push).handleIntent();
        waitFor(() -> nav.findViewById(R.id.iv_msg_remind).getVisibility() == View.VISIBLE);

        MySettingActivity s = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(s.findViewById(R.id.btn_login_out));
        waitFor(() -> clients().size() == 0);
    }

    JsonArray clients() {
        return server.account(MOBILE).getAsJsonArray("pushClients");
    }

    static MessageListFragment list(Fragment messages) {
        return (MessageListFragment) messages.getChildFragmentManager().findFragmentById(R.id.fragment);
    }

    static int count(Fragment messages) {
        return list(messages).msgAdapter == null ? -1 : list(messages).msgAdapter.getItemCount();
    }
}
