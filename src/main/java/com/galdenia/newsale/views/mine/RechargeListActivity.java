/*
 * Shows the user's recharge records in a list with pull-to-refresh and load-more. Paging state is
 * shared between the refresh listener and rechargeDetail: refresh resets the page to 1 and the
 * anchor to 0, and load-more advances the page. Each response updates the anchor and the hasNext
 * flag, and its items go into list, which the adapter renders. A page-1 response replaces earlier
 * items, later pages append, and a failed load-more takes the page back.
 */
package com.galdenia.newsale.views.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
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
import com.galdenia.library.utils.DateStyle;
import com.galdenia.library.utils.DateUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.RechargeDetailItem;
import com.galdenia.newsale.netbean.resbean.RechargeDetailRes;
import com.galdenia.newsale.serverapi.UserApi;
import com.galdenia.newsale.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值记录
 **/
public class RechargeListActivity extends BaseActivity {

    @BindView(R.id.refresh)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.rv_recharge)
    public RecyclerView recyclerView;

    /**
     * Page number sent with each request; it starts at 1 and is only decremented on a failed
     * request above page 1.
     */
    int index = 1;
    /**
     * Anchor id returned by the last response and sent with the next page request; refresh resets
     * it to 0.
     */
    long currentId;
    /**
     * Starts true so a load-more is allowed before the first response arrives.
     */
    boolean hasNext = true;

    /**
     * The same list object the adapter renders, so changes here must be followed by
     * notifyDataSetChanged.
     */
    List<RechargeDetailItem> list = new ArrayList<>();

    RechargeAdapter rechargeAdapter;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_recharge_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setTitle("充值记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(mContext, DividerItemDecoration.VERTICAL, getResources().getDrawable(R.drawable.divider)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        rechargeAdapter = new RechargeAdapter(list);
        recyclerView.setAdapter(rechargeAdapter);
        mRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                // Refresh restarts paging from page 1 with a zero anchor.
                index = 1;
                currentId = 0L;
                rechargeDetail();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                super.onLoadMore(refreshlayout);
                // With no further pages, no request is made and the load-more indicator is stopped
                // here, because no onEnd will do it.
                if (!hasNext) {
                    new Toastor(mContext).showToast(R.string.no_more_data);
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request, and taken back if it fails.
                index++;
                rechargeDetail();
            }
        });
        // Starts an automatic refresh when the screen opens.
        mRefreshLayout.autoRefresh();

    }

    private void rechargeDetail() {
        // Builds the page request from the shared anchor and page index at call time.
        BasePageReq pageReq = new BasePageReq();
        pageReq.setAnchorId(currentId);
        pageReq.setPage(index);
        NutriuntionNetWork.getInstance().getService(UserApi.class).rechargeDetail(pageReq.toMap()).compose(RxSchedulers.<RechargeDetailRes>compose()).as(AutoDisposeUtils.<RechargeDetailRes>bindToLifecycle(this)).subscribe(new BaseSubscriber<RechargeDetailRes>(mContext, true) {
            @Override
            protected void onHandleSuccess(RechargeDetailRes rechargeDetailRes) {
                // Anchor and hasNext are updated even when the response carries no list.
                currentId = rechargeDetailRes.getAnchorId();
                hasNext = rechargeDetailRes.isHadNext();
                if (rechargeDetailRes.getList() != null) {
                    // A page-1 response clears earlier items, so refreshing after three loaded
                    // pages shows only the new first page.
                    if (index == 1) {
                        list.clear();
                    }
                    list.addAll(rechargeDetailRes.getList());
                    rechargeAdapter.notifyDataSetChanged();
                }
                // The empty view depends on the accumulated list, so an empty later page does not
                // hide earlier rows.
                if (CheckUtil.isEmpty(list)) {
                    mRefreshLayout.setEmptytxt("暂无相关列表");
                    mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                } else {
                    mRefreshLayout.setEmptyVisiable(View.GONE);
                }

            }

            @Override
            public void onEnd() {
                // Both indicators are stopped here, whichever one started the request.
                super.onEnd();
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }

            @Override
            protected void onHandleError(String msg) {
                super.onHandleError(msg);
                // Undoes the page advance from load-more: a failed request for page 3 sets index
                // back to 2, and page 1 is never decremented.
                if (index > 1) index--;
            }
        });
    }


    /**
     * Binds each record's amount, creation time and status into item_recharge_detail.
     */
    class RechargeAdapter extends BaseRecycleAdapter<RechargeDetailItem> {

        public RechargeAdapter(List<RechargeDetailItem> list) {
            super(list);
        }

        @Override
        public void convert(BaseViewHolder holder, RechargeDetailItem item, int position) {
            TextView amount = holder.getView(R.id.tv_amount);
            // The amount is prefixed with the yuan sign and wrapped in a red font tag, then
            // rendered through Html.fromHtml.
            amount.setText(Html.fromHtml("<font color='#FF0000'>¥" + item.getAmount() + "</font>"));  //充值金额
            TextView date = holder.getView(R.id.tv_date);
            // createdTime is parsed and reformatted in the YYYY_MM_DD_HH_MM_SS style.
            date.setText(DateUtil.DateToString(DateUtil.StringToDate(item.getCreatedTime()), DateStyle.YYYY_MM_DD_HH_MM_SS)); //充值日期
            TextView status = holder.getView(R.id.tv_status);
            // Concatenating with "" makes a null description show as the text "null".
            status.setText("" + item.getStatusDesc()); //充值状态

        }

        @Override
        public int getLayoutId(int viewType) {
            // Every row uses the same layout whatever the view type.
            return R.layout.item_recharge_detail;
        }
    }


}
