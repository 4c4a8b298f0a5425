/*
 * Shows one paged message list whose kind comes from the "type" argument, loading pages from the
 * message service into a RecyclerView. Pull-to-refresh resets to page 1 and replaces the rows,
 * while load-more advances the page and appends; both go through getMsgList, whose success handler
 * merges results and updates hasNext and the empty state. The page counter and hasNext are shared
 * between the refresh listener and the request callbacks, so a failed request steps the page back.
 */
package com.galdenia.newsale.views.message;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenia.library.adapter.BaseRecycleAdapter;
import com.galdenia.library.adapter.BaseViewHolder;
import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.MsgBean;
import com.galdenia.newsale.netbean.reqbean.MessageListReq;
import com.galdenia.newsale.netbean.resbean.MsgListRes;
import com.galdenia.newsale.serverapi.MessageApi;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.WebViewActivity;
import com.galdenia.newsale.widget.DividerDecoration;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseFragment{

    @BindView(R.id.refresh)
   RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg)
    RecyclerView recyclerView;

    MsgAdapter msgAdapter;

    /**
     * The adapter holds this same list, so changes made here show after notifyDataSetChanged.
     */
    List<MsgBean> msgBeanList =new ArrayList<>();
    /**
     * Set from each response; once false, load-more shows a no-more-data toast instead of sending
     * a request.
     */
    boolean hasNext = true;
    /**
     * One-based page number sent with every request.
     */
    int page = 1;
    int type = 1;

    @Override
    public void setupView() {

        Log.e(TAG, "setupView;type=>" +type);
        // Requires arguments holding "type", as MessageFragment sets 1 or 2; with no arguments
        // this line throws.
        type =getArguments().getInt("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_d5)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        msgAdapter = new MsgAdapter(msgBeanList);
        recyclerView.setAdapter(msgAdapter);

        mRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // hasNext is reset too, otherwise a list that once reached its end could never
                // load more after a refresh.
                page = 1;
                hasNext = true;
                getMsgList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (!hasNext) {
                    new Toastor(getContext()).showSingletonToast(getString(R.string.no_more_data));
                    mRefreshLayout.finishLoadMore();
                    return;
                }

                // The page number is advanced before the request that uses it, and taken back if
                // the request fails.
                page++;
                getMsgList();

            }
        });
        // Called after the listener is attached, so a refresh it starts reaches onRefresh.
        mRefreshLayout.autoRefresh();


    }





    private void getMsgList() {
        MessageListReq req = new MessageListReq();
        // The caller sets page before calling, so the request carries the page being loaded.
        req.setPage(page);
        req.setType(type);
        NutriuntionNetWork.getInstance().getService(MessageApi.class)
                .msgList(req.toMap())
        .compose(RxSchedulers.<MsgListRes>compose())
                .as(AutoDispose.<MsgListRes>autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new BaseSubscriber<MsgListRes>(getContext()) {
                    @Override
                    protected void onHandleSuccess(MsgListRes msgListRes) {
                        // A page-1 response replaces the rows, as after a refresh; any later page
                        // is appended.
                        if (page == 1) {
                            msgBeanList.clear();
                        }

                       // A null list adds nothing, but hasNext is still taken from the response.
                       if (msgListRes.getList()!=null)
                        msgBeanList.addAll(msgListRes.getList());
                        hasNext = msgListRes.isHadNext();

                        msgAdapter.notifyDataSetChanged();
                        // Checked after merging, so a load-more that returns no items keeps the
                        // existing rows and the empty text hidden.
                        if (CheckUtil.isEmpty(msgBeanList)) {
                            mRefreshLayout.setEmptytxt("暂无相关消息");
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Both indicators are stopped because one request path serves both refresh
                        // and load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        // Undoes the advance made in onLoadMore: a failed request for page 3 sets
                        // page back to 2, so the next load-more asks for 3 again; page 1 is never
                        // lowered.
                        if (page > 1) page--;
                        NavigationActivity.setRefresh(2,true);
                    }
                });
    }


    @Override
    public int getLayout() {
        return R.layout.fragment_message_list;
    }


    /**
     * Binds each MsgBean to an item_message_list row; tapping a row opens its URL in
     * WebViewActivity.
     */
    class MsgAdapter extends BaseRecycleAdapter<MsgBean> {


        public MsgAdapter(List rawDatas) {
            super(rawDatas);
        }

        @Override
        public void convert(BaseViewHolder viewHolder, final MsgBean messageBean, int postion) {
            TextView tvType = viewHolder.getView(R.id.tv_type);
            // The type view and the title view both show the title.
            tvType.setText(messageBean.getTitle());

            TextView tvTitle = viewHolder.getView(R.id.tv_title);
            tvTitle.setText(messageBean.getTitle());

            TextView tvStatus = viewHolder.getView(R.id.tv_status);
            tvStatus.setText(messageBean.getDate());

            ImageView img = viewHolder.getView(R.id.iv_banner);
            // The banner is hidden when there is no URL, so a recycled row does not stay visible
            // with an earlier image.
            if (!CheckUtil.isEmpty(messageBean.getBannerUrl())) {
                ImageLoader.getInstance().displayImage(getContext(), messageBean.getBannerUrl(), img);
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }


            TextView descView = viewHolder.getView(R.id.tv_desc);

            // Content is rendered as HTML; empty content hides the view.
            if (CheckUtil.isEmpty(messageBean.getContent())) {
                descView.setVisibility(View.GONE);
            } else {
                String str = CheckUtil.isEmpty(messageBean.getContent()) ? "" : messageBean.getContent();
                descView.setText(Html.fromHtml(str));
                descView.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows without a URL do nothing when tapped.
                    if (!CheckUtil.isEmpty(messageBean.getUrl()))
                    WebViewActivity.startWebViewActivity(getContext(), messageBean.getUrl(), messageBean.getTitle());
                }
            });
        }

        @Override
        public int getLayoutId(int i) {
            return R.layout.item_message_list;
        }

    }


}
