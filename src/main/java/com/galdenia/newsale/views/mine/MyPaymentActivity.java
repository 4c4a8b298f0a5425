/*
 * Shows the goods-payment amount above a paged list of payment records, and opens the recharge
 * screen from the title bar's right button. It reuses the balance screen's pieces: the deposit
 * line is hidden, the heading is retitled, and rows use item_my_balance. A pull-to-refresh resets
 * the page to 1 and the anchor to 0 before calling getPayment, while load-more advances the page
 * first. getPayment sends the page and anchor, stores the anchor and has-next flag that come back,
 * and replaces or appends rows in balanceDetailItems, the list handed to the adapter. These three
 * values are shared between the listener and the response callbacks.
 */
package com.galdenia.newsale.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenia.library.adapter.BaseRecycleAdapter;
import com.galdenia.library.adapter.BaseViewHolder;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BasePageReq;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.BalanceDetailItem;
import com.galdenia.newsale.netbean.resbean.GoodsAmountDetailRes;
import com.galdenia.newsale.serverapi.UserApi;
import com.galdenia.newsale.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyPaymentActivity extends BaseActivity {


    @BindView(R.id.refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_balance)
    RecyclerView recyclerView;
    @BindView(R.id.tv_balance_title)
    TextView titleTv;
    @BindView(R.id.tv_balance)
    TextView balanceTv;
    @BindView(R.id.tv_bond)
    TextView bondTv;
    BalanceAdapter balanceAdapter;
    /**
     * Page number for the next request. At 1 the response replaces the rows; above 1 it is
     * appended.
     */
    int index = 1;
    /**
     * Anchor id returned by the last response and sent with the next page; it is set to 0 on
     * refresh.
     */
    long currentId;
    /**
     * Has-next flag from the last response. When it is false, load-more only shows a toast.
     */
    boolean hasNext = true;
    List<BalanceDetailItem> balanceDetailItems = new ArrayList<>();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_payment);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the refresh layout's network-error display, which the balance screen leaves
        // unchanged.
        mRefreshLayout.setShowNetError(false);
        mRefreshLayout.setLoadMore(true);
        // The deposit line of the layout has no data on this screen: getPayment never writes to
        // it, so it is hidden.
        bondTv.setVisibility(View.GONE);
        titleTv.setText("货款明细");
        setTitle("货款明细");
        setRightText("充值");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_d5)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the activity's own list. The response handler only clears and appends
        // to it, never reassigns it, and then notifies the adapter.
        balanceAdapter = new BalanceAdapter(balanceDetailItems);
        recyclerView.setAdapter(balanceAdapter);

        mRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page 1 makes the response clear the old rows, and anchor 0 drops the position
                // from earlier pages.
                index = 1;
                currentId = 0;
                getPayment();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!hasNext) {
                    new Toastor(mContext).showToast(R.string.no_more_data);
                    mRefreshLayout.finishLoadMore();
                } else {
                    // The page is advanced before the request, so the response is appended to the
                    // current rows; a failed request takes it back.
                    index++;
                    getPayment();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the layout to refresh on every resume, so returning from the recharge screen loads
        // the amount and list again.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        startActivity(new Intent(mContext, RechargeActivity.class));
    }

    private void getPayment() {
        BasePageReq basePageReq = new BasePageReq();
        basePageReq.setPage(index);
        basePageReq.setAnchorId(currentId);
        NutriuntionNetWork.getInstance().getService(UserApi.class).goodsAmountDetail(basePageReq.toMap())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<GoodsAmountDetailRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(GoodsAmountDetailRes data) {
                        // The sign goes before the currency mark and the amount is formatted from
                        // its absolute value. A goods amount of -20 becomes "-¥" followed by
                        // PriceUtil.getNormal(20), in big text.
                        String balanceTxt = "<font><big>" + (data.getGoodsAmount() >= 0 ? "" : "-") + "¥" + PriceUtil.getNormal(Math.abs(data.getGoodsAmount())) + "</big></font>";
                        balanceTv.setText(Html.fromHtml(balanceTxt));
                        // The anchor and has-next flag are stored from every successful response,
                        // even when its list is null.
                        currentId = data.getAnchorId();
                        hasNext = data.isHadNext();
                        // A null list leaves the current rows in place, even on page 1.
                        if (data.getList() != null) {
                            if (index == 1) {
                                balanceDetailItems.clear();
                            }
                            balanceDetailItems.addAll(data.getList());
                            balanceAdapter.notifyDataSetChanged();
                        }
                        // The empty view depends on the accumulated rows, not on this page alone.
                        if (CheckUtil.isEmpty(balanceDetailItems)) {
                            mRefreshLayout.setEmptytxt("暂无相关列表");
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Both indicators are closed because one request serves both refresh and
                        // load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Page 1 is never decremented, so index stays at least 1. If page 4 fails,
                        // index goes back to 3 and the next load-more requests 4 again.
                        if (index > 1) index--;
                    }
                });
    }

    /**
     * Same row binding as the balance screen: each BalanceDetailItem fills item_my_balance with
     * amount, date, serial number, type and status.
     */
    class BalanceAdapter extends BaseRecycleAdapter<BalanceDetailItem> {

        public BalanceAdapter(List<BalanceDetailItem> datas) {
            super(datas);
        }

        @Override
        public void convert(BaseViewHolder holder, BalanceDetailItem item, int position) {
            ((TextView) holder.getView(R.id.tv_amount)).setText(Html.fromHtml("金额：" + PriceUtil.getPriceColor(item.getAmount())));
            ((TextView) holder.getView(R.id.tv_date)).setText(item.getCreatedTime());
            ((TextView) holder.getView(R.id.tv_num)).setText("流水号：" + item.getTsno());
            ((TextView) holder.getView(R.id.tv_type)).setText("类型：" + item.getTypeDesc());
            ((TextView) holder.getView(R.id.tv_status)).setText("状态：" + item.getStatusDesc());
        }

        @Override
        public int getLayoutId(int i) {
            // The view type i is ignored, so all rows share one layout.
            return R.layout.item_my_balance;
        }
    }
}
