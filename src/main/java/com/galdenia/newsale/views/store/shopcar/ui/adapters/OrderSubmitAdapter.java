/*
 * Shows an order-submission screen as one RecyclerView list built from a flat list of Item rows.
 * getItemViewType reads each row's viewType, onCreateViewHolder turns that code into a layout and
 * matching holder, and onBindViewHolder passes the row to that holder's display method. display
 * fills the views from whichever Item getters its row type uses. The rows, the inflation context
 * and one click listener taken from that context are adapter state shared by all holders.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.Address;
import com.galdenia.newsale.views.store.shopcar.commodity.Commodity;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitAdapter extends RecyclerView.Adapter {
    /**
     * Row type codes returned by Item.viewType and matched in onCreateViewHolder; each code maps
     * to one layout and one holder class.
     */
    public static final int VIEW_TYPE_ADDRESS = 1;
    public static final int VIEW_TYPE_WAREHOUSE = 2;
    public static final int VIEW_TYPE_COMMODITY = 3;
    public static final int VIEW_TYPE_ORDER_PRICE_DETAIL = 4;
    public static final int VIEW_TYPE_ORDER_PRICE = 5;
    public static final int VIEW_TYPE_BUTTON = 6;

    /**
     * One list row: viewType selects its holder, and the getters supply the data that holder
     * reads. A row needs real values only for the getters its own holder calls.
     */
    public interface Item {
        int viewType();

        WarehouseCommodity getWarehouseCommodity();

        Warehouse getWarehouse();

        Address getReceiverAddress();

        float getTotalOrder();

        float getFreight();

        float getIncomeTax();

        float getActuallyPaid();
    }

    /**
     * Base for rows that fill only some getters: every data getter returns null or 0, and viewType
     * stays abstract, so each subclass must still state its row type. Warehouse and commodity rows
     * must override their object getter, because those holders call methods on the returned
     * object.
     */
    public static abstract class SimpleHolderItem implements Item {

        @Override
        public WarehouseCommodity getWarehouseCommodity() {
            return null;
        }

        @Override
        public Warehouse getWarehouse() {
            return null;
        }

        @Override
        public Address getReceiverAddress() {
            return null;
        }

        @Override
        public float getTotalOrder() {
            return 0;
        }

        @Override
        public float getFreight() {
            return 0;
        }

        @Override
        public float getIncomeTax() {
            return 0;
        }

        @Override
        public float getActuallyPaid() {
            return 0;
        }
    }

    /**
     * onBindViewHolder calls this, so every holder created in onCreateViewHolder must implement
     * it.
     */
    public interface OrderSubmitHolder {
        void display(Item item);
    }

    private Context context;
    /**
     * Taken from the constructor's context and shared by every holder for its clickable views.
     */
    private View.OnClickListener onClickListener;
    /**
     * setValues copies entries into this list rather than keeping the caller's list, so later
     * changes to that list do not reach the adapter.
     */
    private List<Item> values = new ArrayList<>();

    /**
     * context must implement View.OnClickListener, or the cast below throws ClassCastException.
     * The same context also serves for inflation and image loading.
     */
    public OrderSubmitAdapter(Context context) {
        this.context = context;
        this.onClickListener = (View.OnClickListener) context;
    }

    /**
     * Reads the first row's address, so the list must be non-empty with the address row at index
     * 0. Returns null when that row has no address or does not override getReceiverAddress.
     */
    public Address getAddress() {
        return values.get(0).getReceiverAddress();
    }

    /**
     * Clearing first replaces the rows rather than appending; the caller's list itself is left
     * unchanged.
     */
    public void setValues(List<Item> values) {
        this.values.clear();
        this.values.addAll(values);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds for every holder from onCreateViewHolder, since all six holder classes
        // implement OrderSubmitHolder.
        OrderSubmitHolder orderSubmitHolder = (OrderSubmitHolder) holder;
        orderSubmitHolder.display(values.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Each row chooses its own type: a row at position 0 with viewType 1 gets an AddressHolder
        // from onCreateViewHolder.
        return values.get(position).viewType();
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false, leaving the RecyclerView to add the row view
        // to parent.
        switch (viewType) {
            case VIEW_TYPE_ADDRESS: {
                View view = LayoutInflater.from(context).inflate(R.layout.head_view_receipt_detail,
                        parent, false);
                return new AddressHolder(view);
            }
            case VIEW_TYPE_WAREHOUSE: {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.itemview_order_manage_order_code, parent, false);
                return new WarehouseHolder(view);
            }
            case VIEW_TYPE_COMMODITY: {
                View view = LayoutInflater.from(context).inflate(R.layout.itemview_order_commodity,
                        parent, false);
                return new CommodityHolder(view);
            }
            case VIEW_TYPE_ORDER_PRICE_DETAIL: {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.itemview_order_manage_order_price,
                        parent, false);
                return new PriceDetailHolder(view);
            }
            case VIEW_TYPE_ORDER_PRICE: {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.itemview_order_status_display, parent, false);
                return new PriceHolder(view);
            }
            case VIEW_TYPE_BUTTON: {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.itemview_order_manage_function_button,
                        parent, false);
                return new ButtonHolder(view);
            }
        }
        return null;
    }

    public class AddressHolder extends RecyclerView.ViewHolder implements OrderSubmitHolder {
        @BindView(R.id.textView_receipt_name)
        TextView textViewReceiptName;
        @BindView(R.id.textView_receipt_phoneNumber)
        TextView textViewReceiptPhoneNumber;
        @BindView(R.id.textView_receipt_address)
        TextView textViewReceiptAddress;
        @BindView(R.id.textView_receipt_idCardNumber)
        TextView textViewReceiptIdCardNumber;
        @BindView(R.id.layout_address)
        LinearLayout layoutAddress;
        @BindView(R.id.layout_add_address)
        RelativeLayout layoutAddAddress;

        public AddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void display(Item item) {
            Address address = item.getReceiverAddress();
            // Both visibilities are set in each branch because holders are recycled: a holder that
            // last showed an address can be rebound to a row with none.
            if (address == null) {
                layoutAddAddress.setVisibility(View.VISIBLE);
                layoutAddress.setVisibility(View.GONE);
            } else {
                layoutAddress.setVisibility(View.VISIBLE);
                layoutAddAddress.setVisibility(View.GONE);
                // Name and ID-card number each get a fixed label prefix through %s; phone and
                // address are shown as they are.
                textViewReceiptName.setText(String.format("收货人：%s", address.getReceiver()));
                textViewReceiptPhoneNumber.setText(address.getPhone());
                textViewReceiptAddress.setText(address.getAddress());
                textViewReceiptIdCardNumber.setText(String.format("身份证：%s", address.getIdentityCardNo()));
            }
            // Listeners are attached on every bind, whichever layout is visible, so both layouts
            // report to the context's listener.
            layoutAddAddress.setOnClickListener(onClickListener);
            layoutAddress.setOnClickListener(onClickListener);
        }
    }

    public class WarehouseHolder extends RecyclerView.ViewHolder implements OrderSubmitHolder {
        @BindView(R.id.textView_order_code)
        TextView textViewOrderCode;
        @BindView(R.id.textView_order_time)
        TextView textViewOrderTime;
        @BindView(R.id.date_toast)
        TextView dateToast;

        public WarehouseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void display(Item item) {
            Warehouse warehouse = item.getWarehouse();
            // The shared layout also holds time and date views, which this row hides on each bind;
            // only the warehouse name is shown, in the order-code view.
            textViewOrderTime.setVisibility(View.GONE);
            dateToast.setVisibility(View.GONE);
            textViewOrderCode.setText(warehouse.getWarehouseName());
        }
    }

    public class CommodityHolder extends RecyclerView.ViewHolder implements OrderSubmitHolder {
        @BindView(R.id.imageView_commodityImage)
        ImageView imageViewCommodityImage;
        @BindView(R.id.textView_commodityName)
        TextView textViewCommodityName;
        @BindView(R.id.textView_commodityPrice)
        TextView textViewCommodityPrice;
        @BindView(R.id.textView_commodityCount)
        TextView textViewCommodityCount;
        @BindView(R.id.layout_freight_tax)
        LinearLayout layoutFreightTax;

        public CommodityHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void display(Item item) {
            // Both the row's WarehouseCommodity and its Commodity must be non-null, since their
            // methods are called directly.
            WarehouseCommodity warehouseCommodity = item.getWarehouseCommodity();
            Commodity commodity = warehouseCommodity.getCommodity();
            layoutFreightTax.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(context, commodity.getCommodityImage(),
                    imageViewCommodityImage);
            textViewCommodityName.setText(commodity.getCommodityName());
            // Price is formatted to two decimals, so 12.5 becomes ¥12.50; a count of 3 is shown as
            // x3.
            textViewCommodityPrice.setText(String.format("¥%.2f",
                    commodity.getCommodityPrice()));
            textViewCommodityCount.setText(String.format("x%d",
                    warehouseCommodity.getCount()));
        }
    }

    public class PriceHolder extends RecyclerView.ViewHolder implements OrderSubmitHolder {
        @BindView(R.id.textView_order_price)
        TextView textViewOrderPrice;
        @BindView(R.id.button_status)
        Button buttonStatus;
        @BindView(R.id.button_function)
        Button buttonFunction;

        public PriceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void display(Item item) {
            // Both buttons are hidden on every bind, leaving only the amount actually paid; for
            // example, 99.9 is shown as ¥99.90.
            buttonStatus.setVisibility(View.GONE);
            buttonFunction.setVisibility(View.GONE);
            textViewOrderPrice.setText(String.format("¥%.2f", item.getActuallyPaid()));
        }
    }

    public class PriceDetailHolder extends RecyclerView.ViewHolder implements OrderSubmitHolder {
        @BindView(R.id.textView_order_price)
        TextView textViewOrderPrice;
        @BindView(R.id.textView_income_tax)
        TextView textViewIncomeTax;
        @BindView(R.id.textView_Freight)
        TextView textViewFreight;

        public PriceDetailHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void display(Item item) {
            // The three amounts are shown separately and nothing is summed here. Each uses the
            // same two-decimal ¥ format, so an income tax of 0 reads ¥0.00.
            float freight = item.getFreight();
            float incomeTax = item.getIncomeTax();
            float totalOrder = item.getTotalOrder();
            textViewOrderPrice.setText(String.format("¥%.2f", totalOrder));
            textViewIncomeTax.setText(String.format("¥%.2f", incomeTax));
            textViewFreight.setText(String.format("¥%.2f", freight));
        }
    }

    public class ButtonHolder extends RecyclerView.ViewHolder implements OrderSubmitHolder {

        @BindView(R.id.button_orderStatus)
        Button buttonOrderStatus;

        @Override
        public void display(Item item) {
            // The listener is reassigned on each bind so the submit button always reports to the
            // context's listener; the label is fixed text.
            buttonOrderStatus.setOnClickListener(onClickListener);
            buttonOrderStatus.setText("提交订单");
        }

        public ButtonHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
