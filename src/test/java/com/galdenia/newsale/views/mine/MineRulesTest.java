/*
 * Checks single rules of the Mine screens on views inflated from a bare Activity. These cover
 * month naming across year ends, the chart's rounded top value, where the minus sign of negative
 * income goes, and how far a bar chart paints.
 */
package com.galdenia.newsale.views.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdenia.newsale.R;
import com.galdenia.newsale.block.MineCardBlock;
import com.galdenia.newsale.block.MineIncomeBlock;
import com.galdenia.newsale.netbean.UserInfoModel;
import com.galdenia.newsale.widget.lineview.BarChartView;
import com.galdenia.newsale.widget.lineview.Line;
import com.galdenia.newsale.widget.lineview.LinePoint;
import com.galdenia.newsale.widget.lineview.LineView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/** The rules the Mine screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    @Test
    public void monthsAreNamedAcrossTheYear() {
        MineIncomeBlock block = new MineIncomeBlock(LayoutInflater.from(Robolectric.setupActivity(Activity.class))
                .inflate(R.layout.activity_my_income, null).findViewById(R.id.view_income_month));
        // format2LenStr(year, month, offset) shifts the month by offset: 2026 month 3 minus 1
        // gives 2026.02, month 1 minus 1 gives 2025.12, and month 12 plus 1 gives 2027.01.
        assertEquals("2026.02", block.format2LenStr(2026, 3, -1));
        assertEquals("2025.12", block.format2LenStr(2026, 1, -1));
        assertEquals("2027.01", block.format2LenStr(2026, 12, 1));
        // further back than January: the months of the years before
        assertEquals("2025.11", block.format2LenStr(2026, 1, -2));
        // Month 3 minus 15 crosses two year ends: 3 - 15 = -12, which lands on December of 2024.
        assertEquals("2024.12", block.format2LenStr(2026, 3, -15));
        // The two-argument form on MyInfoActivity gives yyyyMM with no dot, and month 0 becomes
        // December of the year before.
        assertEquals("202607", new MyInfoActivity().format2LenStr(2026, 7));
        assertEquals("202512", new MyInfoActivity().format2LenStr(2026, 0));
    }

    @Test
    public void chartScaleHoldsTenMillionAndMore() {
        LineView chart = new LineView(Robolectric.setupActivity(Activity.class));
        Line line = new Line();
        LinePoint point = new LinePoint();
        point.setX(1);
        point.setY(12345678f);
        line.addPoint(point);
        chart.addLine(line);
        // A single point of 12345678 gives a scale top of 13000000, rounded up to the next
        // million.
        assertEquals(13000000f, chart.getMaxY(), 0f);
    }

    @Test
    public void negativeIncomeHasItsSignBeforeTheCurrency() {
        View card = LayoutInflater.from(Robolectric.setupActivity(Activity.class)).inflate(R.layout.view_mine_card, null);
        // Income of -12.5 shows as -¥12.50, with the sign before the currency.
        new MineCardBlock(card).update(new UserInfoModel("", "米妃", "张三", -12.5));
        assertEquals("-¥12.50", ((TextView) card.findViewById(R.id.tv_income)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void barChartMasksWhatLiesBeyondTheValue() {
        BarChartView bar = new BarChartView(Robolectric.setupActivity(Activity.class));
        bar.setMaxValue(100);
        bar.setValue(30);
        bar.layout(0, 0, 100, 10);
        Bitmap bitmap = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // With value 30 of 100 on a 100-pixel bar, x 20 lies within the value and reads 0, fully
        // transparent. x 40 lies beyond the value and is painted white.
        assertEquals(0, bitmap.getPixel(20, 5));
        assertEquals(Color.WHITE, bitmap.getPixel(40, 5));
    }
}
