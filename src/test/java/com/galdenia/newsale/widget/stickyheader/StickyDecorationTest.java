/*
 * Checks the top offsets StickyDecoration reserves for each row. Four rows, each 100 by 10, are
 * assigned groups A, A, B and none, with a header height of 40 and a divider height of 2. The list
 * is measured and laid out at 100 by 500 so all four rows exist as children in adapter order.
 * getItemOffsets is then read for each one.
 */
package com.galdenia.newsale.widget.stickyheader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StickyDecorationTest {
    /**
     * Indexed by adapter position; null marks a row outside any group.
     */
    private static final String[] GROUPS = {"A", "A", "B", null};

    @Test
    public void groupsFirstItemReservesTheHeaderAndTheOthersTheDivider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        StickyDecoration decoration = StickyDecoration.Builder.init(new GroupListener() {
            @Override
            public String getGroupName(int position) {
                return GROUPS[position];
            }

            @Override
            public View getGroupView(int position) {
                return new TextView(activity);
            }
        }).setGroupHeight(40).setDivideHeight(2).build();
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new FrameLayout(parent.getContext());
                // Fixed 10-pixel rows keep all four rows inside the 500-pixel list, so none is
                // left unlaid.
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return GROUPS.length;
            }
        });
        activity.setContentView(list);
        // Without an explicit measure and layout the list would have no children and getChildAt
        // would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);

        // Row 0 starts group A (header 40), row 1 continues A (divider 2), row 2 starts B (header
        // 40), and row 3 has no group, so it gets 0.
        int[] expected = {40, 2, 40, 0};
        for (int i = 0; i < GROUPS.length; i++) {
            Rect offsets = new Rect();
            decoration.getItemOffsets(offsets, list.getChildAt(i), list, new RecyclerView.State());
            assertEquals("top offset of item " + i, expected[i], offsets.top);
        }
    }
}
