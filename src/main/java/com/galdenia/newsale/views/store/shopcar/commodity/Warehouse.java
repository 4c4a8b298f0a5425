/*
 * Base type for a warehouse that also serves as a header row in the cart list. Equality and hash
 * depend only on the warehouse code, and the Item methods report it as a warehouse whose own
 * warehouse is itself.
 */
package com.galdenia.newsale.views.store.shopcar.commodity;

import com.galdenia.newsale.views.store.shopcar.ui.adapters.ShopCarAdapter;

//这是仓库
public abstract class Warehouse implements ShopCarAdapter.Item {

    public abstract String getWarehouseCode();
    public abstract String getWarehouseName();

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Warehouse) {
            return ((Warehouse) obj).getWarehouseCode().equals(getWarehouseCode());
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        if (getWarehouseCode() != null) {
            result += 31 * getWarehouseCode().hashCode();
        }
        return result;
    }

    @Override
    public Warehouse getWarehouse() {
        return this;
    }

    @Override
    public WarehouseCommodity getWarehouseCommodity() {
        // A header row has no commodity line.
        return null;
    }

    @Override
    public boolean isWarehouse() {
        return true;
    }
}
