/*
 * Shows one month's profit, reward, rebate and income, and lets the user page between months with
 * back and forward arrows. speed is the month offset from the current month, and moStr is the
 * derived "yyyy.MM" label. Each arrow changes speed, rebuilds moStr through format2LenStr and
 * requests that month from UserApi.incomeHome. The successful response is fed back into update,
 * which redraws the figures and the label, so the block changes only after the server answers.
 */
package com.galdenia.newsale.block;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.DateUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.MonthReq;
import com.galdenia.newsale.netbean.resbean.IncomeRes;
import com.galdenia.newsale.serverapi.UserApi;

import java.util.Date;

public class MineIncomeBlock extends UIBlock {

    ImageView backIv;
    ImageView forwardIv;
    TextView monthTv;
    TextView profitTv;
    TextView rewardTv;
    View rewardView;
    TextView rebateTv;
    TextView vpTv;
    /**
     * Month label in "yyyy.MM" form; it is null until update or an arrow click first sets it.
     */
    String moStr;
    /**
     * Offset in months from the current one: 0 is this month and -1 is last month.
     */
    int speed = 0;

    public MineIncomeBlock(View contentView) {
        super(contentView);
        monthTv = getView(R.id.tv_month);
        profitTv = getView(R.id.tv_profit);
        rewardTv = getView(R.id.tv_reward);
        rebateTv = getView(R.id.tv_rebate);
        backIv = getView(R.id.iv_back);
        forwardIv = getView(R.id.iv_forward);
        rewardView = getView(R.id.view_reward);
        vpTv = getView(R.id.vp_month);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speed--;
                // The base year and month are read anew on each click, so the offset is measured
                // from the month in which the click happens.
                moStr = format2LenStr(DateUtil.getYear(new Date()), DateUtil.getMonth(new Date()), speed);
                getIncomeDetail();
            }
        });
        forwardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging forward stops once the label equals the current month, which keeps the
                // view from moving past today's month.
                if (moStr.equalsIgnoreCase(format2LenStr(DateUtil.getYear(new Date()), DateUtil.getMonth(new Date()), 0))) {
                    new Toastor(mContext).showToast("暂无数据");
                    return;
                }
                speed++;
                moStr = format2LenStr(DateUtil.getYear(new Date()), DateUtil.getMonth(new Date()), speed);
                getIncomeDetail();
            }
        });
    }

    @Override
    public <T> void update(T t) {
        if (t == null || !(t instanceof IncomeRes)) {
            // Unlike the other blocks, input of the wrong type leaves this block as it is instead
            // of hiding it.
            return;
        }
        // The reward row is shown only for level 1 users.
        if (DeviceUtil.getLevel() == 1) {
            rewardView.setVisibility(View.VISIBLE);
        } else {
            rewardView.setVisibility(View.GONE);
        }
        // The label is rebuilt from speed here, so it follows the offset that was current when the
        // response arrived.
        moStr = format2LenStr(DateUtil.getYear(new Date()), DateUtil.getMonth(new Date()), speed);
        IncomeRes incomeRes = (IncomeRes) t;
        monthTv.setText(moStr);
        profitTv.setText(PriceUtil.getPrice(incomeRes.getMonthProfit()));
        rewardTv.setText(PriceUtil.getPrice(incomeRes.getMonthReward()));
        rebateTv.setText(PriceUtil.getPrice(incomeRes.getMonthReturn()));
        vpTv.setText(PriceUtil.getPrice(incomeRes.getMonthIncome()));
    }

    /**
     * 按 month + speed 得到 "yyyy.MM" 形式的月份，超出当年时按整年前后移
     */
    public String format2LenStr(int year, int month, int speed) {
        String result = null;
        // For year Y: month 3 with speed -1 gives "Y.02", month 1 with speed -1 gives "(Y-1).12",
        // month 12 with speed +1 gives "(Y+1).01", and month 1 with speed -13 gives "(Y-2).12".
        int i = month + speed;
        if (i < 1) {
            // Each recursive call passes speed 0 and shifts i by twelve toward the range 1..12, so
            // there is one call per year crossed.
            result = format2LenStr(year - 1, i + 12, 0);
        } else if (i < 10) {
            result = year + ".0" + i;
        } else if (i <= 12) {
            result = year + "." + i;
        } else {
            result = format2LenStr(year + 1, i - 12, 0);
        }
        return result;
    }

    private void getIncomeDetail() {
        MonthReq req = new MonthReq();
        // The request drops the dot, so "Y.05" is sent as "Y05".
        req.setMonth(moStr.replaceAll("\\.", ""));
        // mContext must be a BaseActivity, because the request is bound to that activity's
        // lifecycle and is disposed with it.
        NutriuntionNetWork.getInstance().getService(UserApi.class).incomeHome(req.toMap())
                .compose(RxSchedulers.compose()).as(AutoDisposeUtils.bindToLifecycle(((BaseActivity) mContext)))
                .subscribe(new BaseSubscriber<IncomeRes>(mContext, true) {
                    @Override
                    protected void onHandleSuccess(IncomeRes item) {
                        update(item);
                    }
                });
    }

}
