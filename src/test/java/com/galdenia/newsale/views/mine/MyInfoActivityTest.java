package com.galdenia.newsale.views.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.stubserver.StubServer;
import com.galdenia.newsale.widget.lineview.LinePoint;
import com.galdenia.newsale.widget.lineview.LineView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J31: the income page of the stand-in's account, its month paging and its chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyInfoActivityTest {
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
    public void currentMonthIsDrawnAndTheArrowsAskForOtherMonths() {
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView month = activity.findViewById(R.id.tv_month);
        Calendar now = Calendar.getInstance();
        String thisMonth = new SimpleDateFormat("yyyy.MM").format(now.getTime());
        StandIn.waitFor(() -> thisMonth.equals(month.getText().toString()));
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        // level 2 sees one line: the month's daily sales, summing to the month's total
        LineView line = activity.findViewById(R.id.line);
        assertEquals(1, line.getSize());
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), line.getLine(0).getSize());
        double sum = 0;
        for (LinePoint point : line.getLine(0).getPoints()) sum += point.getY();
        String total = ((TextView) activity.findViewById(R.id.tv_total_sales)).getText().toString();
        assertEquals("当月总销售额：" + PriceUtil.getPrice(sum), total);
        line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), line.getHeight(), Bitmap.Config.ARGB_8888)));
        if (sum > 0) {
            RecyclerView top = activity.findViewById(R.id.rv_top_sales);
            assertTrue(top.getAdapter().getItemCount() > 0);
        }

        StandIn.click(activity, R.id.iv_back);
        now.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy.MM").format(now.getTime());
        StandIn.waitFor(() -> lastMonth.equals(month.getText().toString()));
        StandIn.click(activity, R.id.iv_forward);
        StandIn.waitFor(() -> thisMonth.equals(month.getText().toString()));
    }
}
