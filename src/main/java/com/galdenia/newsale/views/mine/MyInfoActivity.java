/*
 * Shows the user's income summary as four blocks, each built around one sub-view of the layout,
 * and fills all of them from a single request for the current month. Refresh is the only gesture
 * on this screen, since load-more is switched off. A refresh calls getIncomeDetail, which builds a
 * year-month key with format2LenStr and sends it. On success it hands parts of the one IncomeRes
 * to each block.
 */
package com.galdenia.newsale.views.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.DateUtil;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.block.MineCardBlock;
import com.galdenia.newsale.block.MineIncomeBlock;
import com.galdenia.newsale.block.MonthSalesBlock;
import com.galdenia.newsale.block.TopSalesBlock;
import com.galdenia.newsale.netbean.UserInfoModel;
import com.galdenia.newsale.netbean.reqbean.MonthReq;
import com.galdenia.newsale.netbean.resbean.IncomeRes;
import com.galdenia.newsale.serverapi.UserApi;

import java.util.Date;

public class MyInfoActivity extends BaseActivity {


    @BindView(R.id.refresh)
    RefreshLayout refreshLayout;

    /**
     * Each block is created once in onCreate from its sub-view and is afterwards only updated by
     * the success callback.
     */
    MineCardBlock mineCardBlock;
    MineIncomeBlock mineIncomeBlock;
    MonthSalesBlock monthSalesBlock;
    TopSalesBlock topSalesBlock;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_income);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout.setLoadMore(false);
        setTitle("我的收入");
        mineCardBlock = new MineCardBlock(findViewById(R.id.view_income_top));
        mineIncomeBlock = new MineIncomeBlock(findViewById(R.id.view_income_month));
        monthSalesBlock = new MonthSalesBlock(findViewById(R.id.view_sale_info));
        topSalesBlock = new TopSalesBlock(findViewById(R.id.view_top_sales));

        refreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getIncomeDetail();
            }
        });
        // Loads once when the screen is created. Unlike the balance and payment screens, nothing
        // reloads on resume.
        refreshLayout.autoRefresh();
    }


    private void getIncomeDetail() {
        MonthReq monthReq = new MonthReq();
        // The month key is built from the current date through DateUtil, so the request is for the
        // month in which the refresh runs.
        monthReq.setMonth(format2LenStr(DateUtil.getYear(new Date()), DateUtil.getMonth(new Date())));
        NutriuntionNetWork.getInstance().getService(UserApi.class).incomeHome(monthReq.toMap())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<IncomeRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(IncomeRes data) {
                        // The card block gets only avatar, level name, name and total income,
                        // packed into a UserInfoModel. The income and monthly-sales blocks get the
                        // whole response, and the top-sales block gets only its SKU list.
                        UserInfoModel userInfoModel = new UserInfoModel(data.getAvatar(), data.getLevelName(), data.getName(), data.getTotalIncome());
                        mineCardBlock.update(userInfoModel);
                        mineIncomeBlock.update(data);
                        monthSalesBlock.setRes(data);
                        topSalesBlock.update(data.getSkuList());
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Only the refresh indicator is closed, since load-more is disabled here.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    // Builds a yyyyMM string; a month below 1 becomes December of the previous year
    public String format2LenStr(int year, int month) {
        if (month < 1) {
            return (year - 1) + "12";
        }
        // Months 1 to 9 are zero-padded, so year y with month 7 gives y followed by "07", and
        // month 11 gives y followed by "11". Values above 12 are not checked and are appended as
        // given.
        if (month < 10) {
            return year + "0" + month;
        } else {
            return year + "" + month;
        }
    }
}
