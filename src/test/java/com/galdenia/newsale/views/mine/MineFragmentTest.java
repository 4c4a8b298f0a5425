package com.galdenia.newsale.views.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.stubserver.StubServer;
import com.galdenia.newsale.views.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J30: the Mine tab of the shell, logged in to the stand-in's account. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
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
    public void accountInfoFillsTheCardAndEachEntryOpensItsScreen() {
        NavigationActivity shell = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra(NavigationActivity.TAG_INDEX, 4)).setup().get();
        TextView name = shell.findViewById(R.id.tv_name);
        StandIn.waitFor(() -> "张三".equals(name.getText().toString()));
        assertEquals("米妃", ((TextView) shell.findViewById(R.id.tv_agent)).getText().toString());
        assertEquals("¥1280.50", ((TextView) shell.findViewById(R.id.balanec_num)).getText().toString());
        assertEquals("¥5000.00", ((TextView) shell.findViewById(R.id.amount_num)).getText().toString());

        StandIn.click(shell, R.id.balance_cash);
        assertEquals(CashActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
        StandIn.click(shell, R.id.tv_detail);
        assertEquals(MyInfoActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());

        RecyclerView grid = shell.findViewById(R.id.rv_mine);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(MineTeamActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(UpAgentActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());

        // level 1 is the top level: the upgrade cell only says so
        DeviceUtil.setLevel(1);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("您当前已经是最高等级，无需升级", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shell).getNextStartedActivity());
    }
}
