/*
 * One cart line: a commodity in a given warehouse, with a quantity and the time it was last
 * changed. Equality combines commodity id and warehouse code, so the same commodity from two
 * warehouses forms two lines. Count and timestamp stay outside equals and hashCode, so ShopCar can
 * change them on map keys.
 */
package com.galdenia.newsale.views.store.shopcar.commodity;

import com.galdenia.newsale.views.store.shopcar.ui.adapters.ShopCarAdapter;

//商品是直接跟商铺挂钩的
//这里始终认为商品是针对仓库的，跟其他商品没有联系
public class WarehouseCommodity implements ShopCarAdapter.Item {
    public static WarehouseCommodity create(Warehouse warehouse, Commodity commodity) {
        return new WarehouseCommodity(warehouse, commodity);
    }

    //统一的商品格式
    private Commodity commodity;
    //商品所在的仓库
    private Warehouse warehouse;
    //商品的数量
    private int count;
    //最后一次编辑的时间
    private long lastEditTimestamp;

    public WarehouseCommodity(Warehouse warehouse, Commodity commodity) {
        this.warehouse = warehouse;
        this.commodity = commodity;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof WarehouseCommodity) {
            WarehouseCommodity warehouseCommodity = (WarehouseCommodity) o;
            return this.commodity.equals(warehouseCommodity.commodity) && this.warehouse.equals(warehouseCommodity.warehouse);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Summing the two hashes keeps hashCode consistent with equals. Because count is left out,
        // changing it does not move the key inside a HashMap.
        int hash = warehouse.hashCode() + commodity.hashCode();
        return hash;
    }

    @Override
    public Warehouse getWarehouse() {
        return warehouse;
    }

    @Override
    public WarehouseCommodity getWarehouseCommodity() {
        return this;
    }

    @Override
    public boolean isWarehouse() {
        return false;
    }

    //获取商品
    public Commodity getCommodity() {
        return commodity;
    }

    public void setWarehouse(Warehouse warehouse) {
        this.warehouse = warehouse;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    //刷新最后一次编辑的时间
    public void refreshTimestamp() {
        // Stores wall-clock milliseconds; ShopCar calls this each time a line is added or
        // incremented.
        lastEditTimestamp = System.currentTimeMillis();
    }

    public int getCount() {
        return count;
    }

    public long getLastEditTimestamp() {
        return lastEditTimestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
