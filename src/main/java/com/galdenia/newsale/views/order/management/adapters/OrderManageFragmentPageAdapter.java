/*
 * Supplies a ViewPager with one order list page per OrderStatus constant, all for the single order
 * type given at construction. Each page is titled by its constant's pageTitle. getItem builds a
 * page's fragment through OrderListFragment.get on first request and caches it by status.
 */
package com.galdenia.newsale.views.order.management.adapters;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.order.management.fragments.OrderListFragment;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

public class OrderManageFragmentPageAdapter extends FragmentPagerAdapter {
    private final String TAG = OrderManageFragmentPageAdapter.class.getSimpleName();
    private List<OrderStatus> orderStatuses;
    private HashMap<OrderStatus, Fragment> fragmentHashMap;
    private final OrderType orderType;

    public OrderManageFragmentPageAdapter(FragmentManager fm, OrderType orderType) {
        super(fm);

        // EnumSet iterates in declaration order, so page positions follow the order of the
        // OrderStatus constants.
        orderStatuses = new ArrayList<OrderStatus>(EnumSet.allOf(OrderStatus.class));
        fragmentHashMap = new HashMap<>();
        this.orderType = orderType;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return orderStatuses.get(position).pageTitle;
    }

    @Override
    public Fragment getItem(int position) {
        OrderStatus status = orderStatuses.get(position);
        // The map returns the same fragment for a status on repeat calls instead of building a new
        // one each time.
        Fragment fragment = fragmentHashMap.get(status);
        if (null == fragment) {
            fragment = OrderListFragment.get(orderType, status);
            fragmentHashMap.put(status, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return orderStatuses.size();
    }
}
