/*
 * Draws this month's daily sales as a line chart and shows the month's sales totals above it. The
 * constructor reads today's year, month and day, and sizes the x axis to the number of days in the
 * month. setRes fills the totals and passes the daily list to update. update plots one point per
 * day from the list and pads the line with hidden zero points up to the month's last day. For
 * level 1 users it also adds a second line for achievement-type sales.
 */
package com.galdenia.newsale.block;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galdenia.library.utils.DateUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.SalesItem;
import com.galdenia.newsale.netbean.resbean.IncomeRes;
import com.galdenia.newsale.widget.lineview.Lable;
import com.galdenia.newsale.widget.lineview.Line;
import com.galdenia.newsale.widget.lineview.LinePoint;
import com.galdenia.newsale.widget.lineview.LineView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 本月销售额
 */

public class MonthSalesBlock extends UIBlock {
    LineView mLineView;
    TextView totalTv;
    TextView rewardTv;
    TextView teamSaleTv;
    /**
     * Days in the current month, set by settingLineView. It is used both as the x range and as the
     * padding target in fillLine.
     */
    int maxDay;
    int nowMonth;
    int nowDay;
    int nowYear;

    public MonthSalesBlock(View contentView) {
        super(contentView);
        mLineView = getView(R.id.line);
        mLineView.setYLabelFlag("¥");
        totalTv = getView(R.id.tv_total_sales);
        rewardTv = getView(R.id.tv_reward_sales);
        teamSaleTv = getView(R.id.tv_team_sales);

        // The date parts are read once, so a block kept alive across a month change still shows
        // the month in which it was built.
        nowYear = DateUtil.getYear(new Date());
        nowMonth = DateUtil.getMonth(new Date());
        nowDay = DateUtil.getDay(new Date());
        // settingLineView reads nowMonth, so it must run after the fields above are set.
        settingLineView();

    }

    public void setRes(IncomeRes res) {
        totalTv.setText(Html.fromHtml("当月总销售额：" + PriceUtil.getPriceColor(res.getSalesOfMonth())));
        rewardTv.setText(Html.fromHtml("当月绩效类商品销售额：" + PriceUtil.getPriceColor(res.getSalesOfAchievement())));
        teamSaleTv.setText(Html.fromHtml("当月团队总销售额：" + PriceUtil.getPriceColor(res.getSalesOfMonth())));
        // Level 1 users see the achievement and team totals, and everyone else sees only the
        // overall total.
        if(DeviceUtil.getLevel() != 1) {
            rewardTv.setVisibility(View.GONE);
            teamSaleTv.setVisibility(View.GONE);
            totalTv.setVisibility(View.VISIBLE);
        } else {
            rewardTv.setVisibility(View.VISIBLE);
            teamSaleTv.setVisibility(View.VISIBLE);
            totalTv.setVisibility(View.GONE);
        }
        update(res.getList());

    }

    @Override
    public <T> void update(T t) {
        // A null or non-list day list hides the whole chart.
        if (t == null || !(t instanceof List)) {
            getContentView().setVisibility(View.GONE);
            return;
        }
        getContentView().setVisibility(View.VISIBLE);
        List<SalesItem> items = (List<SalesItem>) t;
        List<Float> amountl = new ArrayList();
        List<Float> agencyl = new ArrayList();
        for (SalesItem item : items) {
            amountl.add((float) item.getAmount());
            agencyl.add((float) item.getAmountOfAchievement());
        }

        // a reload replaces the lines instead of stacking them
        mLineView.removeAllLines();
        Line totalLine = new Line();
        for (int i = 0; i < amountl.size(); i++) {
            LinePoint p = new LinePoint();
            // Points are placed at x = 1..n, so list index 0 is day 1.
            p.setX(i + 1);
            p.setY(amountl.get(i));
            totalLine.setLabString("总额:");
            p.setShow(true);
            totalLine.addPoint(p);
        }

        // Padding runs before the line is added, and its hidden points are labelled with the month
        // number as prefix.
        fillLine(totalLine, "" + nowMonth, null);
        if (DeviceUtil.getLevel() == 1) {
            // The fill colours carry an alpha byte of aa, so the area under each line is drawn
            // semi-transparent in the line's hue.
            totalLine.setColor(Color.parseColor("#e82958"));
            totalLine.setFillColor(Color.parseColor("#aae82958"));
        } else {
            totalLine.setColor(Color.parseColor("#f1ce1e"));
            totalLine.setFillColor(Color.parseColor("#aaf1ce1e"));
        }
        mLineView.addLine(totalLine);

        // Users below level 1 get only the total line.
        if (DeviceUtil.getLevel() != 1) {
            return;
        }
        Line achievementLine = new Line();
        for (int i = 0; i < agencyl.size(); i++) {
            LinePoint p = new LinePoint();
            p.setX(i + 1);
            p.setY(agencyl.get(i));
            achievementLine.setLabString("绩效类:");
            p.setShow(true);
            achievementLine.addPoint(p);
        }
        fillLine(achievementLine, "" + nowMonth, null);
        achievementLine.setColor(Color.parseColor("#145ae7"));
        achievementLine.setFillColor(Color.parseColor("#aa145ae7"));
        mLineView.addLine(achievementLine);
    }

    //用不显示的0值点把line补齐到当月天数
    private void fillLine(Line line, String nowMonth, String suffix) {
        // Example: in a 30-day month with 12 days of data, ls is 12. The loop then adds 18 hidden
        // points at x 13..30 with y 0.
        if (line.getSize() < maxDay) {
            int ls = line.getSize();
            String now = nowMonth;
            for (int k = 0; k < maxDay - ls; k++) {
                LinePoint point = new LinePoint();
                point.setX(k + ls + 1);
                point.setY(0);
                // Splitting on "月" strips the day added by the previous pass. With month 5 the
                // labels therefore run "5月13日", "5月14日" and so on, instead of growing longer.
                now = now.split("月")[0];
                now += "月" + (int) point.getX() + "日";
                // A null suffix adds nothing to the label.
                point.setLabel_string(now + (suffix == null ? "" : suffix));
                point.setShow(false);
                line.addPoint(point);
            }
        }
    }

    private void settingLineView() {
        maxDay = DateUtil.getMaxDay(new Date());
        List<Lable> list = new ArrayList<>();
        // The x axis is labelled at the first, the fifteenth and the last day of the month.
        list.add(new Lable(1, "" + nowMonth + "月1日"));
        list.add(new Lable(15, "" + nowMonth + "月15日"));
        list.add(new Lable(maxDay, "" + nowMonth + "月" + maxDay + "日"));
        // The axis length is the full month, so padded lines reach the right edge.
        mLineView.setMaxX(maxDay);
        mLineView.setxLable(list);
    }

}
