/*
 * Keeps one in-memory shopping cart as two maps that must stay in step: commodities grouped under
 * their warehouse, and a checked flag for each commodity. addCommodity and deleteCommodity update
 * both maps together, and the check methods change only flags. Display rows, totals and order Sku
 * lists are derived from the maps on each call.
 */
package com.galdenia.newsale.views.store.shopcar;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.netbean.Sku;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;
import com.galdenia.newsale.views.store.shopcar.ui.ShopCarActivity;
import com.galdenia.newsale.views.store.shopcar.ui.adapters.ShopCarAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//这是购物车类

public class ShopCar {
    //所有的商品列表，商品所在的商铺和跟商铺挂钩的商品列表
    private Map<Warehouse, List<WarehouseCommodity>> shopCarCommodity = new HashMap<>();
    //这里是记录所有是否下单和下单商品的列表
    private Map<WarehouseCommodity, Boolean> shopCarOrderMap = new HashMap<>();

    /**
     * INSTANCE is created when the holder class is first initialized, which happens on the first
     * getInstance call. The JVM's class initialization makes it one shared object.
     */
    public static class InstanceHolder {
        public static ShopCar INSTANCE = new ShopCar();
    }

    private ShopCar() {
    }

    public static ShopCar getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the live map, so edits made through it change the cart without touching the flag
     * map.
     */
    public Map<Warehouse, List<WarehouseCommodity>> getShopCarCommodity() {
        return shopCarCommodity;
    }

    public Map<WarehouseCommodity, Boolean> getShopCarOrderMap() {
        return shopCarOrderMap;
    }

    public void clear() {
        shopCarCommodity.clear();
        shopCarOrderMap.clear();
    }

    /**
     * Checks the flag map, which holds one entry per cart line.
     */
    public boolean isEmpty() {
        return shopCarOrderMap.isEmpty();
    }

    //清除选中的列表
    public void deleteOnCheckOrder() {
        // Deletes in a second pass because deleteCommodity removes keys from shopCarOrderMap,
        // which would throw ConcurrentModificationException inside this loop.
        List<WarehouseCommodity> deleteWarehouseCommodityList = new ArrayList<>();
        for (Map.Entry<WarehouseCommodity, Boolean> entry : shopCarOrderMap.entrySet()) {
            WarehouseCommodity warehouseCommodity = entry.getKey();
            if (entry.getValue()) {
                deleteWarehouseCommodityList.add(warehouseCommodity);
            }
        }
        for (WarehouseCommodity warehouseCommodity : deleteWarehouseCommodityList) {
            deleteCommodity(warehouseCommodity);
        }
    }

    /**
     * setValue only swaps an entry's value, so it is allowed during iteration.
     */
    public void checkAll(boolean b) {
        for (Map.Entry<WarehouseCommodity, Boolean> entry : shopCarOrderMap.entrySet()) {
            entry.setValue(b);
        }
    }

    /**
     * An empty cart counts as all checked.
     */
    public boolean isAllCheck() {
        for (Map.Entry<WarehouseCommodity, Boolean> entry : shopCarOrderMap.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one Sku per checked line from its id and count. The id goes through Long.valueOf, so
     * it must be a decimal string or a NumberFormatException is thrown.
     */
    public List<Sku> getOrderSubmitBaseInfoValue() {
        if (shopCarOrderMap.isEmpty() || shopCarCommodity.isEmpty()) {
            return new ArrayList<>();
        }
        List<Sku> list = new ArrayList<>();
        for (Map.Entry<WarehouseCommodity, Boolean> entry : shopCarOrderMap.entrySet()) {
            WarehouseCommodity warehouseCommodity = entry.getKey();
            if (entry.getValue()) {
                list.add(Sku.valueOf(Long.valueOf(warehouseCommodity.getCommodity().getCommodityId()), warehouseCommodity.getCount()));
            }
        }
        return list;
    }

    /**
     * Same as getOrderSubmitBaseInfoValue but ignores the flags, turning every cart line into a
     * Sku.
     */
    public List<Sku> getOrderSubmitBaseInfoValue_For_Info() {
        if (shopCarOrderMap.isEmpty() || shopCarCommodity.isEmpty()) {
            return new ArrayList<>();
        }
        List<Sku> list = new ArrayList<>();
        for (Map.Entry<WarehouseCommodity, Boolean> entry : shopCarOrderMap.entrySet()) {
            WarehouseCommodity warehouseCommodity = entry.getKey();
            list.add(Sku.valueOf(Long.valueOf(warehouseCommodity.getCommodity().getCommodityId()), warehouseCommodity.getCount()));
        }
        return list;
    }

    //这方法获得的返回的值，是通过将所有商品与其相对应的商铺转化成一个列表展平的，这是为了方便Adapter数据加载
    @Nullable
    public List<ShopCarAdapter.Item> getShopCarAdapterValues() {
        // Returns null, not an empty list, for an empty cart.
        if (shopCarCommodity.isEmpty()) {
            return null;
        }
        List<ShopCarAdapter.Item> itemList = new ArrayList<>();
        // Warehouse A with a1 and a2 plus warehouse B with b1 gives [A, a1, a2, B, b1]. Warehouse
        // order follows HashMap iteration, not insertion.
        for (Map.Entry<Warehouse, List<WarehouseCommodity>> entry : shopCarCommodity.entrySet()) {
            Warehouse warehouse = entry.getKey();
            //每个商品对应的商铺可能有多个商品，因此使用列表存储
            //将拿得到的数据拷贝一份
            List<WarehouseCommodity> warehouseCommodityList = new ArrayList<>(entry.getValue());
            //将商品和商铺转化成一个列表
            itemList.add(warehouse);
            itemList.addAll(warehouseCommodityList);
        }
        return itemList;
    }

    //获取所有选中商品的总价格
    public float getTotalPrice() {
        // Only checked lines count: checked 12.5 x 2 and 3.0 x 1 with an unchecked 10 x 4 give
        // 28.0.
        float totalPrice = 0;
        for (Map.Entry<WarehouseCommodity, Boolean> entry : shopCarOrderMap.entrySet()) {
            WarehouseCommodity warehouseCommodity = entry.getKey();
            if (entry.getValue()) {
                totalPrice += (warehouseCommodity.getCommodity().getCommodityPrice() * warehouseCommodity.getCount());
            }
        }
        return totalPrice;
    }

    //所有商品的数量
    public int getAllCount() {
        // Sums the counts of all lines, checked or not: counts 3 and 2 give 5.
        int allCount = 0;
        for (Map.Entry<Warehouse, List<WarehouseCommodity>> entry : shopCarCommodity.entrySet()) {
            List<WarehouseCommodity> list = entry.getValue();
            if (list == null || list.size() <= 0) {
                continue;
            }
            for (WarehouseCommodity warehouseCommodity : list) {
                allCount += warehouseCommodity.getCount();
            }
        }
        return allCount;
    }

    //获取商品是否要以被下单
    public boolean getCommodityOrderStatus(@NonNull WarehouseCommodity warehouseCommodity) {
        // The lookup uses WarehouseCommodity equality, so any object with the same commodity id
        // and warehouse code finds the flag.
        return shopCarOrderMap.get(warehouseCommodity);
    }

    //判定仓库下是否有商品被选了，只要有一个被选了就返回true
    public boolean getCommodityOrderStatus(@NonNull Warehouse warehouse) {
        // Warehouses match by code, so a different Warehouse object with the same code still
        // counts.
        for (Map.Entry<WarehouseCommodity, Boolean> entry : shopCarOrderMap.entrySet()) {
            WarehouseCommodity warehouseCommodity = entry.getKey();
            if (warehouseCommodity.getWarehouse().equals(warehouse) && entry.getValue()) {
                return true;
            }
        }
        return false;
    }

    //设置商品是否被下单
    public void setCommodityOrderStatus(WarehouseCommodity warehouseCommodity, boolean isOrder) {
        shopCarOrderMap.put(warehouseCommodity, isOrder);
    }

    //设置某个商铺下所有商品是否被下单
    public void setCommodityOrderStatus(Warehouse warehouse, boolean isOrder) {
        // The keys already exist, so the put inside setCommodityOrderStatus only replaces values
        // and iteration is not disturbed.
        for (Map.Entry<WarehouseCommodity, Boolean> entry : shopCarOrderMap.entrySet()) {
            WarehouseCommodity warehouseCommodity = entry.getKey();
            if (!warehouseCommodity.getWarehouse().equals(warehouse)) {
                continue;
            }
            setCommodityOrderStatus(warehouseCommodity, isOrder);
        }
    }


    //删除对应的warehouseCommodity
    public void deleteCommodity(@NonNull WarehouseCommodity warehouseCommodity) {
        //删除商品和先获得对应的商铺
        Warehouse warehouse = warehouseCommodity.getWarehouse();
        //获取此商铺对应的商品列表
        List<WarehouseCommodity> commodityList = shopCarCommodity.get(warehouse);
        //如果商品列表为空，或者大小为0则什么都不做
        if (commodityList == null || commodityList.isEmpty()) {
            return;
        }
        //删除其中的某个warehouseCommodity
        commodityList.remove(warehouseCommodity);
        //同时shopCarOrderMap将订单列表同时删除
        shopCarOrderMap.remove(warehouseCommodity);
        //如果删除的商品列表没有任何商品，那么商铺也要删除
        if (commodityList.isEmpty()) {
            // Dropping the emptied warehouse keeps getShopCarAdapterValues from emitting a header
            // with no lines.
            shopCarCommodity.remove(warehouse);
        }
    }

    //添加warehouseCommodity到购物车中
    public void addCommodity(@NonNull WarehouseCommodity warehouseCommodity) {
        //获得对应的商铺
        Warehouse warehouse = warehouseCommodity.getWarehouse();
        //根据相应的商铺获取对应的商品列表
        List<WarehouseCommodity> commodityList = shopCarCommodity.get(warehouse);
        //如果还没有此商铺的商品列表，新建一个列表加以添加
        if (commodityList == null) {
            // A warehouse's first line starts at count 1, whatever count the passed object held.
            commodityList = new ArrayList<>();
            warehouseCommodity.refreshTimestamp();
            warehouseCommodity.setCount(1);
            commodityList.add(warehouseCommodity);
            shopCarCommodity.put(warehouse, commodityList);
        } else {
            //如果已有此商铺的商品列表，已存在的商品数量加一，否则加入列表
            int oldIndex = commodityList.indexOf(warehouseCommodity);
            // indexOf matches by commodity id and warehouse code. The stored object is incremented
            // and the passed one is left as is, so adding the same item three times gives one line
            // with count 3.
            if (oldIndex != -1) {
                WarehouseCommodity old = commodityList.get(oldIndex);
                old.refreshTimestamp();
                old.setCount(old.getCount() + 1);
            } else {
                warehouseCommodity.refreshTimestamp();
                warehouseCommodity.setCount(1);
                commodityList.add(warehouseCommodity);
            }
        }
        //默认此商品是被选中的
        shopCarOrderMap.put(warehouseCommodity, Boolean.TRUE);
        new Toastor(DApplication.getApplication()).showSingletonToast("添加购物车成功");
    }

    public void startShopCatActivity(Context context) {
        ActivityCompat.startActivity(context, new Intent(context, ShopCarActivity.class), null);
    }
}
