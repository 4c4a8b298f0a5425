/*
 * Shows the account balance and deposit above a paged list of balance records fetched from the
 * user service, and opens the withdrawal screen from the title bar's right button. A
 * pull-to-refresh resets the page to 1 and the anchor to 0, then calls getBalanceDetail. Load-more
 * advances the page and calls it again, or only shows a toast once the server has reported no
 * further pages. getBalanceDetail sends the page and anchor, stores the anchor and has-next flag
 * the server returns, and then replaces or appends rows in balanceDetailItems, the list the
 * adapter was built with. The page counter, anchor and flag are shared between the refresh
 * listener and the response callbacks.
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
import com.galdenia.newsale.netbean.resbean.BalanceDetailRes;
import com.galdenia.newsale.serverapi.UserApi;
import com.galdenia.newsale.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyBalanceActivity extends BaseActivity {


    @BindView(R.id.refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_balance)
    RecyclerView recyclerView;

    @BindView(R.id.tv_balance)
    TextView balanceTv;
    @BindView(R.id.tv_bond)
    TextView bondTv;
    BalanceAdapter balanceAdapter;
    /**
     * Page number sent with the next request. At 1 the response replaces the rows; above 1 it is
     * appended to them.
     */
    int index = 1;
    /**
     * Anchor id taken from the last response and sent back with the next page request; it is reset
     * to 0 on refresh.
     */
    long currentId;
    /**
     * Has-next flag from the last response. Once it is false, load-more only shows a toast and
     * closes its indicator.
     */
    boolean hasNext = true;
    List<BalanceDetailItem> balanceDetailItems = new ArrayList<>();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_balance);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout.setLoadMore(true);
        setTitle("余额明细");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_d5)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is given the activity's own list. The response handler only clears and
        // appends to that list, never reassigns it, and then notifies the adapter.
        balanceAdapter = new BalanceAdapter(balanceDetailItems);
        recyclerView.setAdapter(balanceAdapter);

        mRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page 1 makes the response clear the old rows, and anchor 0 drops the position
                // kept from earlier pages.
                index = 1;
                currentId = 0;
                getBalanceDetail();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!hasNext) {
                    new Toastor(mContext).showToast(R.string.no_more_data);
                    mRefreshLayout.finishLoadMore();
                } else {
                    // The page is advanced before the request, and taken back if it fails. Because
                    // index is no longer 1, the response is appended.
                    index++;
                    getBalanceDetail();
                }
            }
        });
        setRightText("提现");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the layout to refresh on every resume, not only the first, so coming back from the
        // withdrawal screen loads the figures again.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        startActivity(new Intent(mContext, CashActivity.class));
    }

    private void getBalanceDetail() {
        BasePageReq basePageReq = new BasePageReq();
        basePageReq.setPage(index);
        basePageReq.setAnchorId(currentId);
        // The subscription is tied to this activity's lifecycle through AutoDisposeUtils before
        // the callbacks below are attached.
        NutriuntionNetWork.getInstance().getService(UserApi.class).balanceDetail(basePageReq.toMap())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BalanceDetailRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(BalanceDetailRes data) {
                        // The sign goes before the currency mark and the amount is formatted from
                        // its absolute value. A balance of -8 becomes "-¥" followed by
                        // PriceUtil.getNormal(8), wrapped in big text for Html.fromHtml.
                        String balanceTxt = "<font><big>" + (data.getBalance() >= 0 ? "" : "-") + "¥" + PriceUtil.getNormal(Math.abs(data.getBalance())) + "</big></font>";
                        balanceTv.setText(Html.fromHtml(balanceTxt));
                        bondTv.setText("保证金：" + PriceUtil.getPrice(data.getDeposit()));
                        // The anchor and has-next flag are taken from every successful response
                        // before the list check, so they change even when the list is null.
                        currentId = data.getAnchorId();
                        hasNext = data.isHadNext();
                        // A null list leaves the rows untouched, even on page 1, so the previous
                        // rows stay on screen.
                        if (data.getList() != null) {
                            if (index == 1) {
                                balanceDetailItems.clear();
                            }
                            balanceDetailItems.addAll(data.getList());
                            balanceAdapter.notifyDataSetChanged();
                        }
                        // The empty view is decided on the whole accumulated list, not on this
                        // page alone.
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
                        // Both indicators are closed because this one request serves both refresh
                        // and load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // Page 1 is never decremented, so index stays at least 1. If page 3 fails,
                        // index goes back to 2 and the next load-more asks for 3 again.
                        if (index > 1) index--;
                    }
                });
    }

    /**
     * Fills item_my_balance for each BalanceDetailItem with labelled amount, date, serial number,
     * type and status.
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
            // The view type i is ignored, so every row uses the same layout.
            return R.layout.item_my_balance;
        }
    }
}
