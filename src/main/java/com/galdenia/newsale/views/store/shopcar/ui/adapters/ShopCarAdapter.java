/*
 * Shows a shopping cart as one flat RecyclerView list of warehouse header rows and commodity rows,
 * read by position from the shared ShopCar instance's getShopCarAdapterValues list. Each Item in
 * that list decides its row type, and onBindViewHolder passes the item's Warehouse or
 * WarehouseCommodity to the matching holder. Checkbox taps write order status back into ShopCar,
 * redraw every row and notify the change listener. Quantity changes update the commodity count and
 * notify without redrawing. Delete and long press are passed to listeners, which come from the
 * Context or from the setters.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.commodity.Commodity;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;
import com.galdenia.newsale.widget.view.QuantitySelect;

import java.util.List;

public class ShopCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Values returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; a new row type needs all three updated.
     */
    public static final int ITEM_TYPE_WAREHOUSE = 1;
    public static final int ITEM_TYPE_COMMODITY = 2;
    /**
     * Shared cart instance. Its list is read afresh on every count, type and bind call, so changes
     * to the list appear only after a notify call.
     */
    private ShopCar shopCar;
    private Context context;
    private OnShopCarChangeListener shopCarChangeListener;
    private OnShopCarDeleteListener shopCarDeleteListener;
    private OnShopCarItemLongClickListener onShopCarItemLongClickListener;
    private boolean isSetting;

    public ShopCarAdapter(Context context) {
        this.context = context;
        shopCar = ShopCar.getInstance();
        // If the Context implements a listener interface, it becomes that listener by default; a
        // later setter call replaces it.
        if (context instanceof OnShopCarChangeListener) {
            this.shopCarChangeListener = (OnShopCarChangeListener) context;
        }
        if (context instanceof OnShopCarDeleteListener) {
            this.shopCarDeleteListener = (OnShopCarDeleteListener) context;
        }
        if (context instanceof OnShopCarItemLongClickListener) {
            this.onShopCarItemLongClickListener = (OnShopCarItemLongClickListener) context;
        }
    }

    public void setShopCarChangeListener(OnShopCarChangeListener shopCarChangeListener) {
        this.shopCarChangeListener = shopCarChangeListener;
    }

    public void setOnShopCarItemLongClickListener(OnShopCarItemLongClickListener onShopCarItemLongClickListener) {
        this.onShopCarItemLongClickListener = onShopCarItemLongClickListener;
    }

    public void setShopCarDeleteListener(OnShopCarDeleteListener shopCarDeleteListener) {
        this.shopCarDeleteListener = shopCarDeleteListener;
    }

    /**
     * The flag is changed before every row is redrawn and the change listener is told, so both see
     * the new value through isSetting().
     */
    public void setSetting(boolean setting) {
        isSetting = setting;
        notifyDataSetChanged();
        if (shopCarChangeListener != null) {
            shopCarChangeListener.onShopCarChange();
        }
    }

    public boolean isSetting() {
        return isSetting;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_WAREHOUSE:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_shopcar_warehouse, viewGroup, false);
                return new WarehouseViewHolder(view);
            case ITEM_TYPE_COMMODITY:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_shopcar_commodity, viewGroup, false);
                return new CommodityViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position that is not a warehouse header is treated as a commodity row.
        if (shopCar.getShopCarAdapterValues().get(position).isWarehouse()) {
            return ITEM_TYPE_WAREHOUSE;
        } else {
            return ITEM_TYPE_COMMODITY;
        }
    }

    @Override
    public int getItemCount() {
        List<Item> shopCarAdapterValues = shopCar.getShopCarAdapterValues();
        // A null or empty list gives zero rows, so RecyclerView never asks the other methods to
        // index into it.
        if (shopCarAdapterValues != null && !shopCarAdapterValues.isEmpty()) {
            return shopCar.getShopCarAdapterValues().size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Item item = shopCar.getShopCarAdapterValues().get(position);
        // The row type is taken from the same item, so each cast matches the holder that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case ITEM_TYPE_WAREHOUSE:
                WarehouseViewHolder warehouseViewHolder = (WarehouseViewHolder) viewHolder;
                warehouseViewHolder.displayValue(item.getWarehouse());
                break;
            case ITEM_TYPE_COMMODITY:
                CommodityViewHolder commodityViewHolder = (CommodityViewHolder) viewHolder;
                commodityViewHolder.displayValue(item.getWarehouseCommodity());
                break;
        }
    }

    public class WarehouseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.checkBox_warehouse)
        CheckBox checkBox;
        @BindView(R.id.textView_warehouseName)
        TextView textView;

        /**
         * Warehouse last bound to this holder. The click handler acts on it, and it is replaced on
         * each rebind as holders are recycled.
         */
        Warehouse warehouse;

        public WarehouseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void displayValue(@NonNull Warehouse warehouse) {
            this.warehouse = warehouse;
            textView.setText(warehouse.getWarehouseName());
            // The checkbox shows the status ShopCar reports for the whole warehouse, not any state
            // kept in the row.
            checkBox.setChecked(ShopCar.getInstance().getCommodityOrderStatus(warehouse));
        }

        @OnClick(R.id.checkBox_warehouse)
        public void onCheckBoxClick() {
            // Applies the warehouse checkbox state to the whole warehouse before the rows and the
            // total are redrawn, so both show the new state.
            ShopCar.getInstance().setCommodityOrderStatus(warehouse, checkBox.isChecked());
            notifyDataSetChanged();
            if (shopCarChangeListener != null) {
                shopCarChangeListener.onShopCarChange();
            }
        }
    }

    public class CommodityViewHolder extends RecyclerView.ViewHolder implements QuantitySelect.OnQuantityChangeListener {
        @BindView(R.id.checkBox_commodity)
        CheckBox checkBoxCommodity;
        @BindView(R.id.imageView_commodityImg)
        ImageView imageViewCommodityImg;
        @BindView(R.id.textView_commodityName)
        TextView textViewCommodityName;
        @BindView(R.id.textView_commodityPrice)
        TextView textViewCommodityPrice;
        @BindView(R.id.textView_toastNumber)
        TextView textViewToastNumber;
        @BindView(R.id.quantitySelect_commondity)
        QuantitySelect quantitySelect;
        @BindView(R.id.button_delete)
        ImageButton buttonDelete;

        /**
         * Commodity currently shown by this row; displayValue sets it and each handler below uses
         * it.
         */
        private WarehouseCommodity warehouseCommodity;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void displayValue(@NonNull WarehouseCommodity warehouseCommodity) {
            this.warehouseCommodity = warehouseCommodity;
            Commodity commodity = warehouseCommodity.getCommodity();
            int number = warehouseCommodity.getCount();
            ImageLoader.getInstance().displayImage(context, commodity.getCommodityImage(), imageViewCommodityImg, R.color.black);
            textViewCommodityName.setText(commodity.getCommodityName());
            textViewCommodityPrice.setText(PriceUtil.getPrice(commodity.getCommodityPrice()));

            // The selector starts at the stored count, and edits come back through
            // onQuantityChange into this same WarehouseCommodity.
            quantitySelect.setDefaultCount(number);
            quantitySelect.setListener(this);

            // setChecked fires onCheckBoxChange when the recycled checkbox's state differs.
            // Because warehouseCommodity is assigned above, that call only writes back the status
            // just read for the right commodity. Assigning it after this line would write the
            // status onto the previously bound one.
            checkBoxCommodity.setChecked(ShopCar.getInstance().getCommodityOrderStatus(warehouseCommodity));
        }

        /**
         * Only the count is stored and the listener told; rows are not redrawn, so the selector
         * keeps showing its own value.
         */
        @Override
        public void onQuantityChange(int number) {
            warehouseCommodity.setCount(number);
            if (shopCarChangeListener != null) {
                shopCarChangeListener.onShopCarChange();
            }
        }

        @OnCheckedChanged(R.id.checkBox_commodity)
        public void onCheckBoxChange(boolean toggleButton) {
            ShopCar.getInstance().setCommodityOrderStatus(warehouseCommodity, toggleButton);
        }

        @OnClick(R.id.checkBox_commodity)
        public void onCheckBoxClick() {
            // Redraws every row so the warehouse header can reflect the commodity's changed
            // status, then lets the listener update anything derived from the cart.
            notifyDataSetChanged();
            if (shopCarChangeListener != null) {
                shopCarChangeListener.onShopCarChange();
            }
        }

        @OnClick(R.id.button_delete)
        public void onDelete() {
            if (shopCarDeleteListener != null) {
                shopCarDeleteListener.onShopCarDelete(warehouseCommodity);
            }
        }

        @OnLongClick(R.id.layout_shopCarItem)
        public boolean onItemLongClick() {
            if (onShopCarItemLongClickListener != null) {
                onShopCarItemLongClickListener.onShopCarItemLongClick(warehouseCommodity, itemView);
            }
            // True is returned even with no listener set, so every long press on a commodity row
            // counts as consumed.
            return true;
        }
    }

    public interface OnShopCarChangeListener {
        void onShopCarChange();
    }

    public interface OnShopCarDeleteListener {
        void onShopCarDelete(WarehouseCommodity warehouseCommodity);
    }

    /**
     * One entry of ShopCar's flat list. The adapter reads a warehouse entry through getWarehouse
     * and any other entry through getWarehouseCommodity.
     */
    public interface Item {
        boolean isWarehouse();

        WarehouseCommodity getWarehouseCommodity();

        Warehouse getWarehouse();
    }

    public interface OnShopCarItemLongClickListener {
        void onShopCarItemLongClick(WarehouseCommodity warehouseCommodity, View itemView);
    }
}
