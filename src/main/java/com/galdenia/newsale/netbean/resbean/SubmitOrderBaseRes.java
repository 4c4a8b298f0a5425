/*
 * Order confirmation response holding the receiver address, per-warehouse order beans and a total
 * price. getAdapterHolder flattens these into the rows the submit adapter renders. The address row
 * comes first. Then each warehouse gets a header row, one row per SKU, a price detail row and a
 * paid total row. Each row is an anonymous SimpleHolderItem that overrides only viewType and the
 * getter its view needs, reading the captured beans when asked.
 */
package com.galdenia.newsale.netbean.resbean;

import com.galdenia.library.network.BaseRes;
import com.galdenia.newsale.netbean.Address;
import com.galdenia.newsale.netbean.OrderSku;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;
import com.galdenia.newsale.views.store.shopcar.ui.adapters.OrderSubmitAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderBaseRes extends BaseRes {
    private List<WarehouseOrderBean> warehouseList;
    private Address address;
    /**
     * Stored as sent and not read by getAdapterHolder, whose rows compute totals per warehouse
     * themselves.
     */
    private float totalPrice;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public List<WarehouseOrderBean> getWarehouseList() {
        return warehouseList;
    }

    public void setWarehouseList(List<WarehouseOrderBean> warehouseList) {
        this.warehouseList = warehouseList;
    }

    /**
     * For one warehouse with two SKUs the list holds 1 + (1 + 2 + 1 + 1) = 6 items; a null
     * warehouse list or a null SKU list throws NullPointerException at its loop.
     */
    public List<OrderSubmitAdapter.Item> getAdapterHolder(){
        final List<OrderSubmitAdapter.Item> res = new ArrayList<>();
        // The address row is always added first, even when address is null, in which case
        // getReceiverAddress returns null.
        res.add(new OrderSubmitAdapter.SimpleHolderItem() {
            @Override
            public int viewType() {
                return OrderSubmitAdapter.VIEW_TYPE_ADDRESS;
            }

            @Override
            public Address getReceiverAddress() {
                return address;
            }
        });
        // Rows keep the warehouse order of the list, and each warehouse's rows stay together
        // before the next warehouse begins.
        for (final WarehouseOrderBean orderBean : getWarehouseList()) {
            res.add(new OrderSubmitAdapter.SimpleHolderItem() {
                @Override
                public int viewType() {
                    return OrderSubmitAdapter.VIEW_TYPE_WAREHOUSE;
                }

                @Override
                public Warehouse getWarehouse() {
                    return orderBean.getWarehouse();
                }
            });
            for (final OrderSku sku : orderBean.getSkuList()) {
                res.add(new OrderSubmitAdapter.SimpleHolderItem() {
                    @Override
                    public int viewType() {
                        return OrderSubmitAdapter.VIEW_TYPE_COMMODITY;
                    }

                    @Override
                    public WarehouseCommodity getWarehouseCommodity() {
                        // Passes the owning warehouse so each commodity row is tied to the
                        // warehouse it sits under.
                        return sku.getWarehouseCommodity(orderBean.getWarehouse());
                    }
                });
            }
            res.add(new OrderSubmitAdapter.SimpleHolderItem() {
                @Override
                public int viewType() {
                    return OrderSubmitAdapter.VIEW_TYPE_ORDER_PRICE_DETAIL;
                }

                @Override
                public float getFreight() {
                    return orderBean.getFreight();
                }

                @Override
                public float getIncomeTax() {
                    // The income tax row shows the bean's original tax figure, the same value
                    // added into the paid total below.
                    return orderBean.getTaxOriginal();
                }

                @Override
                public float getTotalOrder() {
                    // The order total in this row is the product price alone, without freight or
                    // tax.
                    return orderBean.getProductPrice();
                }
            });
            res.add(new OrderSubmitAdapter.SimpleHolderItem() {
                @Override
                public int viewType() {
                    return OrderSubmitAdapter.VIEW_TYPE_ORDER_PRICE;
                }

                @Override
                public float getActuallyPaid() {
                    // Recomputed in float on each call as freight + product price + original tax,
                    // e.g. 10 + 200 + 23.6 = 233.6, per warehouse only.
                    return orderBean.getFreight() + orderBean.getProductPrice() + orderBean.getTaxOriginal();
                }
            });
        }
        return res;
    }
}
