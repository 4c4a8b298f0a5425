/*
 * Holds a single list of WarehouseOrderBean entries with a plain getter and setter and no @Expose
 * mark; the list is null when absent.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;

import java.util.List;

/**
 * 获取购物车信息接口返回数据
 */
public class ShopCarInfoRes extends BaseRes {
    /**
     * 订单商品表
     */
    private List<WarehouseOrderBean> warehouseList;

    public List<WarehouseOrderBean> getWarehouseList() {
        return warehouseList;
    }

    public void setWarehouseList(List<WarehouseOrderBean> warehouseList) {
        this.warehouseList = warehouseList;
    }
}
