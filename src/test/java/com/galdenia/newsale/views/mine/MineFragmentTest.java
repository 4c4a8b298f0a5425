/*
 * Opens the Mine tab while logged in. It checks that the account card shows the name, level text,
 * balance and bond, that the six grid cells lie below the header, and that each entry opens its
 * screen. opens clicks, checks the top activity's class and goes back, so each check starts again
 * from NavigationActivity.
 */
package com.galdenia.newsale.views.mine;

import android.view.ViewGroup;

import com.galdenia.host.Device;
import com.galdenia.host.Server;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.order.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab of the shell, logged in to the stand-in's account. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void accountInfoFillsTheCardAndEachEntryOpensItsScreen() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.NavigationActivity; click:tab_mine");
        Shopper.sees(d, Server.get().account("13800138000").get("name").getAsString(), true); // 张三 in the seed
        Shopper.sees(d, "米妃", true);
        Shopper.sees(d, String.format("¥%.2f", Server.get().account("13800138000").get("balance").getAsDouble()), true);
        Shopper.sees(d, "¥5000.00", true);
        // the card above the grid covers none of its cells
        ViewGroup grid = (ViewGroup) d.view("rv_mine");
        assertEquals(6, grid.getChildCount());
        // A cell whose top is at or below the header's bottom is not covered by the card.
        for (int i = 0; i < 6; i++) assertTrue(grid.getChildAt(i).getTop() >= d.view("header").getBottom());

        opens(d, "click:balance_cash", CashActivity.class);
        opens(d, "click:tv_detail", MyInfoActivity.class);
        opens(d, "child:rv_mine=1", MineTeamActivity.class);
        opens(d, "child:rv_mine=2", UpAgentActivity.class);

        // level 1 is the top level: the upgrade cell only says so
        DeviceUtil.setLevel(1);
        d.steps("child:rv_mine=2");
        assertTrue(d.events.toString(), d.events.contains("toast: 您当前已经是最高等级，无需升级"));
        assertEquals(NavigationActivity.class, d.top().getClass());
    }

    /**
     * Compares exact classes, so a subclass on top would fail the check.
     */
    static void opens(Device d, String step, Class<?> screen) {
        d.steps(step);
        assertEquals(screen, d.top().getClass());
        d.steps("back");
    }
}
