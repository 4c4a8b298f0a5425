package com.galdenia.newsale.views.mine;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdenia.host.Device;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.Shopper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The parent agent on top and the team grouped under sticky level headers. */
@RunWith(RobolectricTestRunner.class)
public class MineTeamActivityTest {

    @Test
    public void teamIsListedUnderLevelHeaders() {
        Device d = Shopper.loggedIn();
        d.steps("start:.views.mine.MineTeamActivity");
        View top = d.view("view_team_top");
        assertEquals("李四", ((TextView) top.findViewById(R.id.tv_name)).getText().toString());

        RecyclerView list = (RecyclerView) d.view("rv_team");
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // 王五 and 赵六 are 米主, 钱七 is 米粉: a header above the first of each level only
        int header = list.getResources().getDimensionPixelSize(R.dimen.d14);
        int[] tops = new int[3];
        for (int i = 0; i < 3; i++) {
            Rect offsets = new Rect();
            list.getItemDecorationAt(1).getItemOffsets(offsets, list.getChildAt(i), list, new RecyclerView.State());
            tops[i] = offsets.top;
        }
        assertEquals(header, tops[0]);
        assertEquals(header, tops[2]);
        assertEquals(true, tops[1] < header);
        // 王五 rose from 米粉 to 米主: the old level and the arrow show
        View first = list.getChildAt(0);
        assertEquals("米粉", ((TextView) first.findViewById(R.id.tv_old_agent)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_down).getVisibility());
    }
}
