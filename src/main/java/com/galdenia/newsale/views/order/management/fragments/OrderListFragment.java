/*
 * Shows one page of orders for a fixed order type and status in a pull-to-refresh list. The type
 * and status travel as enum names in the arguments bundle set by get and are parsed back in
 * onViewCreated. They are then handed to the adapter and to every refresh or load-more request.
 * Loading is delegated to the attached Context when it implements ListRefreshListener, and the
 * inner listener calls notifyDataSetChanged whenever the layout finishes a refresh or load. An
 * item decoration spaces rows by view type, with a larger gap above rows marked as top.
 */
package com.galdenia.newsale.views.order.management.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.management.adapters.OrderListAdapter;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.order.management.entity.bean.OrderListViewHolderItem;

/**
 * 该类用于显示订单管理中，具体的的订单属性和装填的分页列表
 */
public class OrderListFragment extends Fragment {

    private OrderType orderType;
    private final String TAG = OrderListFragment.class.getSimpleName();
    private OrderStatus orderStatus;

    /**
     * Argument keys; each holds an enum constant's name as a String.
     */
    private static final String EXTERNAL_ORDER_TYPE = "external_order_type";
    private static final String EXTERNAL_ORDER_STATUS = "external_order_status";

    /**
     * Stays null when the attached context does not implement ListRefreshListener, and then pulls
     * request no data.
     */
    private ListRefreshListener listRefreshListener;

    /**
     * 获取已经设置好Type和Status的订单Fragment

     * @param orderType   订单类型
     * @param orderStatus 订单状态
     * @return OrderListFragment
     */
    public static OrderListFragment get(@NonNull OrderType orderType, @NonNull OrderStatus orderStatus) {
        // Enum names are stored as Strings, and onViewCreated turns them back with valueOf; a null
        // argument throws NullPointerException on name().
        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTERNAL_ORDER_TYPE, orderType.name());
        bundle.putString(EXTERNAL_ORDER_STATUS, orderStatus.name());
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captures the host only if it implements the interface; otherwise there is no one to
        // fetch data for this list.
        if (context instanceof ListRefreshListener) {
            listRefreshListener = (ListRefreshListener) context;
        }
    }

    @BindView(R.id.recyclerView_order_list)
    RecyclerView recyclerViewOrderList;

    @BindView(R.id.refreshLayout_order_list)
    RefreshLayout refreshLayoutOrderList;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        // Kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a refresh on every resume, so the list is reloaded whenever the page comes back
        // to the foreground, in addition to the direct call made in onViewCreated.
        refreshLayoutOrderList.autoRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerViewOrderList, which is why the refresh listener checks it for
        // null before notifying.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /**
         * 初始化数据 字段
         */
        orderType = OrderType.valueOf(getArguments().getString(EXTERNAL_ORDER_TYPE));
        orderStatus = OrderStatus.valueOf(getArguments().getString(EXTERNAL_ORDER_STATUS));

        /**
         * 初始化视图
         */
        recyclerViewOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The status is set before the adapter is attached, so the first binding already knows it.
        OrderListAdapter orderListAdapter = new OrderListAdapter(getContext(), refreshLayoutOrderList, orderType);
        orderListAdapter.setFragmentStatus(orderStatus);
        recyclerViewOrderList.setAdapter(orderListAdapter);
        recyclerViewOrderList.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Pixel offsets are resolved once when the decoration is created, not on every layout
            // pass.
            final int ITEM_PADDING_TOP_5 = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
            final int ITEM_PADDING_TOP_1 = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_1);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The row kind is taken from the adapter by layout position and compared with the
                // enum's int value.
                int childLayoutPosition = parent.getChildLayoutPosition(view);
                int itemViewType = parent.getAdapter().getItemViewType(childLayoutPosition);
                if (itemViewType == OrderListViewHolderItem.ItemViewType.VIEW_TYPE_COMMODITY_LIST.value) {

                    // A commodity row marked top gets the dp_5 gap, which separates one order from
                    // the previous one; other commodity rows and all receiver and status rows get
                    // dp_1.
                    boolean isTop = ((OrderListAdapter) parent.getAdapter()).getItemValue(childLayoutPosition).isTop();
                    outRect.top = isTop ? ITEM_PADDING_TOP_5 : ITEM_PADDING_TOP_1;
                } else {
                    outRect.top = ITEM_PADDING_TOP_1;
                }
            }
        });

        /**
         * 进行对应的刷新事件
         */
        OnOrderListRefreshListener listRefreshListener = new OnOrderListRefreshListener();
        //默认设置不显示水波纹样式
        refreshLayoutOrderList.setWaveShow(false);
        refreshLayoutOrderList.setRefreshListener(listRefreshListener);
        // Calls the listener directly so the first load starts at once, without waiting for a
        // pull.
        listRefreshListener.onRefresh(refreshLayoutOrderList);

        Log.d(TAG, "onViewCreated: " + String.format("Type:%s,Status:%s", orderType.type, orderStatus.status));
    }

    /**
     * Non-static, so it reads the fragment's current fields and host listener each time an event
     * arrives.
     */
    public class OnOrderListRefreshListener extends RefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            /**
             * 下拉刷新事件 调用activity方法 修改刷新数据
             */
            if (listRefreshListener != null)
                listRefreshListener.onRefresh(refreshLayout, recyclerViewOrderList, orderType, orderStatus);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            /**
             * 上拉加载事件 调用activity方法 修改加载更多数据
             */
            if (listRefreshListener != null)
                listRefreshListener.onLoadMore(refreshLayout, recyclerViewOrderList, orderType, orderStatus);
        }


        @Override
        public void finishRefresh(RefreshLayout refreshLayout) {
            super.finishRefresh(refreshLayout);

            // The view may already have been unbound when a refresh completes, so the list and its
            // adapter are checked first.
            if (recyclerViewOrderList != null && recyclerViewOrderList.getAdapter() != null)
                recyclerViewOrderList.getAdapter().notifyDataSetChanged();
        }

        @Override
        public void finishLoadMore(RefreshLayout refreshLayout) {
            super.finishLoadMore(refreshLayout);
            // The same guard as finishRefresh, for the load-more path.
            if (recyclerViewOrderList != null && recyclerViewOrderList.getAdapter() != null)
                recyclerViewOrderList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 列表刷新事件接口
     */
    public interface ListRefreshListener {
        /**
         * Implemented by the hosting context to load the first page for the given type and status
         * into the given list.
         */
        void onRefresh(RefreshLayout refreshLayout, RecyclerView recyclerView, OrderType orderType, OrderStatus orderStatus);

        /**
         * Called to append the next page for the same type and status.
         */
        void onLoadMore(RefreshLayout refreshLayout, RecyclerView recyclerView, OrderType orderType, OrderStatus orderStatus);
    }

}
