/*
 * Exercises the ShopCar singleton directly, without screens. Each line is built from JSON by Gson,
 * so a line can be made for any SKU, price and warehouse (code and name both set to the given
 * string). Because every test shares one instance, @Before clears it first.
 */
package com.galdenia.newsale.views.store.shopcar;

import com.galdenia.newsale.netbean.SkuBean;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The cart's rules: lines per SKU and warehouse, totals of checked lines, selection, removal. */
@RunWith(RobolectricTestRunner.class)
public class ShopCarTest {
    private final ShopCar car = ShopCar.getInstance();

    private static WarehouseCommodity line(int sku, double price, String warehouse) {
        // The double is concatenated as written; 2.5 becomes "price":2.5 and 10 becomes
        // "price":10.0.
        SkuBean bean = new Gson().fromJson("{\"sku\":" + sku + ",\"price\":" + price + ",\"supplierCode\":\"" + warehouse
                + "\",\"supplierName\":\"" + warehouse + "\"}", SkuBean.class);
        return WarehouseCommodity.create(bean.getWarehouse(), bean.getCommodity());
    }

    @Before
    public void empty() {
        car.clear();
    }

    @Test
    public void addingTheSameSkuAgainCountsItUpAndRechecksIt() {
        car.addCommodity(line(1, 10, "W1"));
        // A new line with the same SKU and warehouse stands for the existing one, so lines are
        // matched by value, not by instance.
        car.setCommodityOrderStatus(line(1, 10, "W1"), false);
        car.addCommodity(line(1, 10, "W1"));
        // Two of SKU 1 at 10 total 20, which only holds if the second add checked the line again.
        assertEquals(2, car.getAllCount());
        assertEquals(20f, car.getTotalPrice(), 0.001);
        // The adapter list holds one entry for the warehouse and one for its line.
        assertEquals(2, car.getShopCarAdapterValues().size()); // the warehouse and its one line
    }

    @Test
    public void totalsCountCheckedLinesAndAWarehouseChecksAllItsLines() {
        car.addCommodity(line(1, 10, "W1"));
        car.addCommodity(line(2, 2.5, "W1"));
        car.addCommodity(line(3, 100, "W2"));
        // Unchecking W2 unchecks its single line, so the total is 10 + 2.5 = 12.5.
        car.setCommodityOrderStatus(line(3, 100, "W2").getWarehouse(), false);
        assertEquals(12.5f, car.getTotalPrice(), 0.001);
        assertFalse(car.isAllCheck());
        assertEquals(2, car.getOrderSubmitBaseInfoValue().size());
        assertEquals(3, car.getOrderSubmitBaseInfoValue_For_Info().size());

        car.checkAll(true);
        assertTrue(car.isAllCheck());
        assertEquals(112.5f, car.getTotalPrice(), 0.001);
    }

    @Test
    public void deletingCheckedLinesDropsEmptiedWarehouses() {
        car.addCommodity(line(1, 10, "W1"));
        car.addCommodity(line(3, 100, "W2"));
        car.setCommodityOrderStatus(line(3, 100, "W2"), false);
        // Only SKU 1 is checked, so it is removed and W1 is dropped, leaving W2 with its one line:
        // count 1, two adapter entries.
        car.deleteOnCheckOrder();
        assertEquals(1, car.getAllCount());
        assertEquals(2, car.getShopCarAdapterValues().size());
        car.deleteCommodity(line(3, 100, "W2"));
        assertTrue(car.isEmpty());
        // An empty cart gives null here, not an empty list.
        assertNull(car.getShopCarAdapterValues());
    }
}
