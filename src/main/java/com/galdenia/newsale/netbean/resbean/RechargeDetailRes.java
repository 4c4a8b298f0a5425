/*
 * Paged response extending BasePageRes that holds a list of recharge detail items, with no @Expose
 * marks and plain access to the list.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BasePageRes;
import com.galdenia.newsale.netbean.RechargeDetailItem;

import java.util.List;

public class RechargeDetailRes extends BasePageRes {
    private List<RechargeDetailItem> list;

    public List<RechargeDetailItem> getList() {
        return list;
    }

    public void setList(List<RechargeDetailItem> list) {
        this.list = list;
    }
}
