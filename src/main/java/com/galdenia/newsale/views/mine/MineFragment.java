/*
 * Shows the personal account screen: a card with user details, balance and goods amount figures,
 * and a three-column grid of fixed menu entries that open other screens. Pulling the refresh
 * layout, showing the fragment again while the name still reads "--", or calling scrollToTop all
 * lead to getAccountInfo. getAccountInfo requests account data and writes it into the card block
 * and the two amount fields. The four header views reach clickView through the binding class,
 * while grid rows route their clicks by adapter position. setupView must run before any refresh,
 * since it creates the card block and installs the refresh listener.
 */
package com.galdenia.newsale.views.mine;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.adapter.BaseRecycleAdapter;
import com.galdenia.library.adapter.BaseViewHolder;
import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.network.BaseReq;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.RecyclerViewHeader;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.block.MineCardBlock;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.MineListBean;
import com.galdenia.newsale.netbean.UserInfoModel;
import com.galdenia.newsale.netbean.resbean.UserInfoRes;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.order.ProductHomeActivity;
import com.galdenia.newsale.views.order.entity.LogisticsType;
import com.galdenia.newsale.views.order.management.OrderManagementActivity;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.widget.DividerGridItemDecoration;

import java.util.List;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment{

    @BindView(R.id.refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.rv_mine)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    RecyclerViewHeader recyclerViewHeader;
    @BindView(R.id.balanec_num)
    TextView balanceTv;
    @BindView(R.id.amount_num)
    TextView amountTv;
    /**
     * Created in setupView from the view_card subview and updated by each successful account
     * request with a non-null body.
     */
    MineCardBlock mineCardBlock;

    /**
     * Handles the four header views wired in the binding class. The balance and payment views
     * first log a statistics event with a fixed code; the two cash views open their screens
     * directly. Any other id matches no case and does nothing.
     */
    @OnClick({R.id.view_balance,R.id.view_payment,R.id.balance_cash,R.id.amount_cash})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.view_balance:
                new StatisticsUtil(getContext(), "6001", null);
                startActivity(new Intent(getContext(),MyBalanceActivity.class));
                break;
            case R.id.view_payment:
                new StatisticsUtil(getContext(), "6002", null);
                startActivity(new Intent(getContext(),MyPaymentActivity.class));
                break;
            case R.id.balance_cash:
                startActivity(new Intent(getContext(), CashActivity.class));
                break;
            case R.id.amount_cash:
                startActivity(new Intent(getContext(), RechargeActivity.class));
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void setupView() {
        // The network-error view and load-more are both turned off, so only pull-to-refresh is
        // used on this screen.
        mRefreshLayout.setShowNetError(false);
        mRefreshLayout.setLoadMore(false);
        // Three menu entries per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity(), getContext().getResources().getDrawable(R.drawable.divider)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid content is a fixed default list built locally; the account request never
        // changes it.
        MineAdapter adapter = new MineAdapter(new MineListBean().getListDefault());
        recyclerView.setAdapter(adapter);
        // The header is attached only after the layout manager, decorations and adapter are set on
        // the list.
        recyclerViewHeader.attachTo(recyclerView);
        // Each pull-to-refresh runs getAccountInfo after the listener's base handling.
        mRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getAccountInfo();
            }
        });
        mineCardBlock = new MineCardBlock(rootView.findViewById(R.id.view_card));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads automatically only when the fragment becomes visible and the name view still
        // shows the "--" placeholder; once it shows other text, showing the fragment again does
        // not reload.
        if (!hidden && nameTv.getText().toString().equalsIgnoreCase("--")) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Scrolling to top also reloads the account data through the refresh layout.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Grid adapter for the menu entries; each row shows a title and an image loaded from a local
     * resource id.
     */
    class MineAdapter extends BaseRecycleAdapter <MineListBean>{

        public MineAdapter(List datas) {
            super(datas);
        }

        /**
         * Binds a menu row and routes its click by the position captured at bind time: 0 opens the
         * recruit screen, 1 the team screen, 2 the upgrade screen, 3 and 4 the product home with
         * retail or material order type and direct mail, and 5 order management. A click at any
         * position above 5 does nothing.
         */
        @Override
        public void convert(BaseViewHolder holder, final MineListBean bean, final int position) {
            TextView titleTv = holder.getView(R.id.tv_title);
            titleTv.setText(bean.getTitle());
            ImageView iconIv = holder.getView(R.id.iv_icon);
            ImageLoader.getInstance().displayImageInResource(MineFragment.this.getContext(),bean.getResId(),iconIv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (position){
                        case 0:
                            new StatisticsUtil(MineFragment.this.getContext(), "6004", null);
                            MineFragment.this.getContext().startActivity(new Intent(MineFragment.this.getContext(), RecruitAgentActivity.class));
                            break;
                        case 1:
                            new StatisticsUtil(MineFragment.this.getContext(), "6003", null);
                            MineFragment.this.getContext().startActivity(new Intent(MineFragment.this.getContext(), MineTeamActivity.class));
                            break;
                        case 2:
                            // When DeviceUtil.getLevel() returns 1, a toast says no upgrade is
                            // needed and UpAgentActivity is not started. Unlike the other entries,
                            // this one logs no statistics event.
                            if (DeviceUtil.getLevel() == 1) {
                                new Toastor(MineFragment.this.getContext()).showToast("您当前已经是最高等级，无需升级");
                                return;
                            }
                            MineFragment.this.getContext().startActivity(new Intent(MineFragment.this.getContext(), UpAgentActivity.class));
                            break;
                        case 3:
                            new StatisticsUtil(MineFragment.this.getContext(), "6007", null);
                            // The last argument is the string "0", built with String.valueOf(0).
                            ProductHomeActivity.start(MineFragment.this.getContext(), OrderType.RETAIL_ORDER, LogisticsType.DirectMail, String.valueOf(0));
                            break;
                        case 4:
                            new StatisticsUtil(MineFragment.this.getContext(), "6008", null);
                            ProductHomeActivity.start(MineFragment.this.getContext(), OrderType.MATERIAL_ORDER, LogisticsType.DirectMail, String.valueOf(0));
                            break;
                        case 5:
                            new StatisticsUtil(MineFragment.this.getContext(), "6009", null);
                            // Started through ActivityCompat from the host activity with no
                            // options bundle, rather than from the context as in the other cases.
                            ActivityCompat.startActivity(getActivity(), new Intent(MineFragment.this.getContext(), OrderManagementActivity.class), null);
                            break;
                    }
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_mine;
        }
    }

    /**
     * Sends an account info request built from the base request parameters as a map, then updates
     * the card and the amount fields from the response.
     */
    private void getAccountInfo(){
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .accountInfo(new BaseReq().toMap())
                .compose(RxSchedulers.<UserInfoRes>compose())
                .subscribe(new BaseSubscriber<UserInfoRes>(getContext()) {
                    @Override
                    protected void onHandleSuccess(UserInfoRes data) {
                        // A null body leaves the card and the amount fields unchanged.
                        if(data != null){
                            //个人信息
                            UserInfoModel userInfoModel = new UserInfoModel(data.getAvatar(), data.getLevelName(), data.getName(), data.getTotalIncome());
                            // Avatar, level name, name and total income are packed into one model
                            // for the card block.
                            mineCardBlock.update(userInfoModel);
                            //餘额
                            balanceTv.setText(PriceUtil.getPrice(data.getBalance()));
                            // The goods amount is formatted with the same PriceUtil.getPrice as
                            // the balance.
                            amountTv.setText(PriceUtil.getPrice(data.getGoodsAmount()));

                        }
                    }

                    // Stops both the refresh and the load-more indicators of the layout.
                    @Override
                    public void onEnd() {
                        super.onEnd();
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                        // On failure, after the base handling, passes 4 and true to
                        // NavigationActivity.setRefresh.
                        NavigationActivity.setRefresh(4, true);
                    }
                });
    }
}
