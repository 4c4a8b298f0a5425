/*
 * Order list response holding order items and a hadNext flag that starts false. getAdapterValue
 * copies the items into a fresh list typed for the order management view.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.OrderListItem;

import java.util.ArrayList;
import java.util.List;

public class OrderListRes extends BaseRes {
    private List<OrderListItem> list;
    private boolean hadNext = false;

    public boolean isHadNext() {
        return hadNext;
    }

    public void setHadNext(boolean hadNext) {
        this.hadNext = hadNext;
    }

    public List<OrderListItem> getList() {
        return list;
    }

    public void setList(List<OrderListItem> list) {
        this.list = list;
    }

    /**
     * Each element is added as is, which compiles because this OrderListItem is a subtype of the
     * management one; the result is never null, e.g. a null or empty list yields a new list of
     * size 0.
     */
    public List<com.galdenia.newsale.views.order.management.entity.bean.OrderListItem> getAdapterValue() {
        final List<com.galdenia.newsale.views.order.management.entity.bean.OrderListItem> res = new ArrayList<>();
        if (this.list == null || this.list.isEmpty()) return res;
        for (final OrderListItem orderListItem : this.list) {
            res.add(orderListItem);
        }
        return res;
    }
}
