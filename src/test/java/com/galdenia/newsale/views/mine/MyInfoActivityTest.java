/*
 * Drives the income screen as a logged-in user through the Device helper. It checks that the
 * header shows the current year.month and the account name held by the Server. It then checks that
 * the line chart has one line with a point per day of the month, and that the Y values add up to
 * the total in tv_total_sales. The chart is drawn into a bitmap, and the screen pages one month
 * back and forward with the arrows. The same Calendar is moved back a month before the back-arrow
 * check, so the expected labels follow it.
 */
package com.galdenia.newsale.views.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.host.Server;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.views.order.Shopper;
import com.galdenia.newsale.widget.lineview.LinePoint;
import com.galdenia.newsale.widget.lineview.LineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The income page of the stand-in's account, its month paging and its chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyInfoActivityTest {

    @Test
    public void currentMonthIsDrawnAndTheArrowsAskForOtherMonths() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.mine.MyInfoActivity");
        Calendar now = Calendar.getInstance();
        String thisMonth = new SimpleDateFormat("yyyy.MM").format(now.getTime());
        Shopper.sees(d, thisMonth, true);
        Shopper.sees(d, Server.get().account("13800138000").get("name").getAsString(), true); // 张三 in the seed

        // level 2 sees one line: the month's daily sales, summing to the month's total
        LineView line = (LineView) d.view("line");
        assertEquals(1, line.getSize());
        // getActualMaximum gives the day count of the current month, for example 30 for a 30-day
        // month, so the line must have that many points even on days without sales.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), line.getLine(0).getSize());
        double sum = 0;
        for (LinePoint point : line.getLine(0).getPoints()) sum += point.getY();
        assertEquals("当月总销售额：" + PriceUtil.getPrice(sum), ((TextView) d.view("tv_total_sales")).getText().toString());
        // Drawing into a real ARGB bitmap runs the view's drawing code at its laid-out size under
        // NATIVE graphics mode. No assertion follows, so this step fails only if drawing throws.
        line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888)));
        // The top-sales list is required to have rows only when the month had sales; a zero-sales
        // month may leave it empty.
        if (sum > 0) assertTrue(((RecyclerView) d.view("rv_top_sales")).getAdapter().getItemCount() > 0);

        d.steps("click:iv_back");
        // now is changed in place, so the label expected after iv_back is the previous month;
        // January of one year gives December of the year before.
        now.add(Calendar.MONTH, -1);
        Shopper.sees(d, new SimpleDateFormat("yyyy.MM").format(now.getTime()), true);
        d.steps("click:iv_forward");
        Shopper.sees(d, thisMonth, true);
    }
}
