package com.galdenia.newsale.views.order.management.fragments;

import android.os.Bundle;

import butterknife.BindView;

import com.galdenia.library.widgets.NoScrollViewPage;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.management.adapters.OrderManageFragmentPageAdapter;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

/**
 * One order type's status tabs (全部, 待发货, 待收货, 已完成), each page an OrderListFragment.
 */
public class OrderManagementFragment extends BaseFragment {
    private static final String EXTERNAL_ORDER_TYPE = "external_order_type";

    @BindView(R.id.viewPage_order)
    NoScrollViewPage viewPageOrder;
    @BindView(R.id.tabPageIndicator_order)
    TabPageIndicator tabPageIndicatorOrder;
    @BindView(R.id.underlinePageIndicator_order)
    UnderlinePageIndicator underlinePageIndicatorOrder;

    public static OrderManagementFragment get(OrderType orderType) {
        OrderManagementFragment fragment = new OrderManagementFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTERNAL_ORDER_TYPE, orderType.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_order_management;
    }

    @Override
    public void setupView() {
        OrderType orderType = OrderType.valueOf(getArguments().getString(EXTERNAL_ORDER_TYPE));
        viewPageOrder.setAdapter(new OrderManageFragmentPageAdapter(getChildFragmentManager(), orderType));
        // Each indicator takes the pager's single page listener in turn; the tabs, which hold it
        // last, pass the page changes on to the underline.
        underlinePageIndicatorOrder.setViewPager(viewPageOrder);
        tabPageIndicatorOrder.setViewPager(viewPageOrder);
        tabPageIndicatorOrder.setOnPageChangeListener(underlinePageIndicatorOrder);
    }
}
