/*
 * Fills an order list RecyclerView from a flat list of OrderListViewHolderItem, where each item
 * picks one of three row kinds: a commodity row, a receiver row, or a status row with the price
 * and action buttons. getItemViewType reads the kind from the item, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder passes the item to the holder through
 * OrderListHolderDataSet and wires a row click. Row and button clicks go to OnFunctionButtonClick,
 * which is taken from the context only when the context implements it. The list and the fragment
 * status are read at bind time, so changes to them show only after rows are bound again.
 */
package com.galdenia.newsale.views.order.management.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.order.management.entity.bean.OrderCommodityItem;
import com.galdenia.newsale.views.order.management.entity.bean.OrderListViewHolderItem;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, load images and resolve colors and drawables. It is also checked once
     * in the constructor for the click callback.
     */
    private Context context;

    /**
     * 不同类型UI
     */
    public static final int VIEW_TYPE_COMMODITY_LIST = 1;
    public static final int VIEW_TYPE_RECEIVER = 2;
    public static final int VIEW_TYPE_ORDER_STATUS = 3;

    /**
     * Receives row and button actions. onCancelButtonClick and onConfirmReceipt also get the
     * RefreshLayout passed to the adapter's constructor, while the logistics call gets only the
     * order code.
     */
    public interface OnFunctionButtonClick {
        void onViewLogisticsButtonClick(String orderCode);

        void onCancelButtonClick(String orderCode, RefreshLayout refreshLayout);

        void onConfirmReceipt(String orderCode, RefreshLayout refreshLayout);

        void onItemClick(View itemview, int position, String orderCode, OrderStatus orderStates);
    }

    /**
     * Null when the context does not implement the interface. Every click path checks for null and
     * then does nothing.
     */
    private OnFunctionButtonClick onFunctionButtonClick;

    private RefreshLayout refreshLayout;

    /**
     * Decides in ReceiverHolder whether the order time is shown. Only OrderStatus.ALL shows it;
     * null or any other status hides it.
     */
    private OrderStatus fragmentStatus;
    /**
     * Fixed at construction. In OrderStatusHolder, orders awaiting delivery show the cancel button
     * only when this is MATERIAL_ORDER.
     */
    private OrderType orderType;

    public void setFragmentStatus(OrderStatus fragmentStatus) {
        this.fragmentStatus = fragmentStatus;
    }

    /**
     * Null until setHolderItemList is called. The adapter keeps the caller's list reference, so
     * later edits to that list change what the adapter reports.
     */
    private List<OrderListViewHolderItem> holderItemList;

    public OrderListAdapter(Context context, RefreshLayout refreshLayout, OrderType orderType) {
        this.context = context;
        this.refreshLayout = refreshLayout;
        this.orderType = orderType;
        if (context instanceof OnFunctionButtonClick) {
            this.onFunctionButtonClick = (OnFunctionButtonClick) context;
        }
    }

    public void setHolderItemList(List<OrderListViewHolderItem> holderItemList) {
        this.holderItemList = holderItemList;
    }

    /**
     * Returns null when no list has been set. Otherwise it indexes the list directly, so a
     * position out of range throws.
     */
    public OrderListViewHolderItem getItemValue(int position) {
        if (null == holderItemList) return null;
        return holderItemList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a list, the base adapter's default type is returned. getItemCount is then 0, so
        // no row requests it.
        if (null == holderItemList) return super.getItemViewType(position);
        // The item's view type `value` must equal one of the VIEW_TYPE_ constants, or
        // onCreateViewHolder has no layout for it.
        return holderItemList.get(position).getItemViewType().value;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each of the three constants maps to one layout and one holder. Inflating with
        // attachToRoot false lets RecyclerView attach the row itself while the row still gets the
        // parent's layout params.
        switch (viewType) {
            case VIEW_TYPE_COMMODITY_LIST:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.itemview_order_commodity, parent, false);
                return new CommodityHolder(view);
            case VIEW_TYPE_RECEIVER:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.itemview_order_receipt, parent, false);
                return new ReceiverHolder(view);
            case VIEW_TYPE_ORDER_STATUS:
                view = LayoutInflater.from(context)
                        .inflate(R.layout.itemview_order_status_display, parent, false);
                return new OrderStatusHolder(view);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty, so the RecyclerView shows no rows.
        if (null == holderItemList) return 0;
        return holderItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All three holder kinds implement OrderListHolderDataSet, so every row created in
        // onCreateViewHolder is filled from its item here.
        if (holder instanceof OrderListHolderDataSet) {
            ((OrderListHolderDataSet) holder).displayHolderValue(holderItemList.get(position));
            //处理item点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up again at click time using the position captured at
                    // bind time. The callback therefore gets whatever item sits at that index when
                    // the row is tapped.
                    OrderListViewHolderItem viewHolderItem = getItemValue(position);
                    if (OrderListAdapter.this.onFunctionButtonClick != null) {
                        OrderListAdapter.this.onFunctionButtonClick.onItemClick(holder.itemView, position, viewHolderItem.getOrderCode(), viewHolderItem.getOrderStatus());
                    }
                }
            });
        }
    }

    /**
     * Lets onBindViewHolder fill any holder kind with one call, with each holder reading only the
     * parts of the item it shows.
     */
    public interface OrderListHolderDataSet {
        void displayHolderValue(OrderListViewHolderItem orderListViewHolderItem);
    }

    /**
     * Shows one commodity line with its image, name, price and count. The freight and tax views in
     * the same layout are hidden on every bind.
     */
    public class CommodityHolder extends RecyclerView.ViewHolder implements
            OrderListHolderDataSet {
        @BindView(R.id.imageView_commodityImage)
        ImageView imageViewCommodityImage;
        @BindView(R.id.textView_commodityName)
        TextView textViewCommodityName;

        @BindView(R.id.textView_commodityPrice)
        TextView textViewCommodityPrice;
        @BindView(R.id.textView_commodityCount)
        TextView textViewCommodityCount;
        @BindView(R.id.textView_Freight)
        TextView textViewFreight;
        @BindView(R.id.textView_Tax)
        TextView textViewTax;
        @BindView(R.id.textView_Tax_toast)
        TextView textViewTaxToast;
        @BindView(R.id.textView_Freight_toast)
        TextView textViewFreightToast;

        public CommodityHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, so the fields
            // stay null until this call returns.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayHolderValue(OrderListViewHolderItem orderListViewHolderItem) {
            OrderCommodityItem item = orderListViewHolderItem.getCommodityItem();
            ImageLoader.getInstance().displayImage(context, item.getCommodityImage(), imageViewCommodityImage);
            textViewCommodityName.setText(item.getCommodityName());
            // Formats the price with two decimals after a ¥ sign, e.g. 12.5 becomes ¥12.50. The
            // count line follows the same pattern, so a count of 3 becomes x3.
            textViewCommodityPrice.setText(String.format("¥%.2f", item.getCommodityPrice()));
            textViewCommodityCount.setText(String.format("x%d", item.getCount()));
            // These four views are hidden on every bind, including for recycled rows, so they
            // never appear in this list.
            textViewFreight.setVisibility(View.GONE);
            textViewTax.setVisibility(View.GONE);
            textViewTaxToast.setVisibility(View.GONE);
            textViewFreightToast.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the receiver text and, depending on the adapter's fragment status, the order time in
     * the price color.
     */
    public class ReceiverHolder extends RecyclerView.ViewHolder implements OrderListHolderDataSet {
        @BindView(R.id.textView_receipt)
        TextView textViewReceipt;

        @BindView(R.id.textView_order_time)
        TextView textViewOrderTime;

        public ReceiverHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayHolderValue(OrderListViewHolderItem item) {
            textViewReceipt.setText(item.getReceiver());

            if (fragmentStatus == OrderStatus.ALL) {
                textViewOrderTime.setVisibility(View.VISIBLE);
                textViewOrderTime.setText(item.getOrderTime());
                textViewOrderTime.setTextColor(
                        ActivityCompat.getColor(OrderListAdapter.this.context, R.color.priceColor));
            } else {
                // INVISIBLE rather than GONE keeps the time view's space in the layout while
                // hiding it.
                textViewOrderTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the order total and up to two action buttons. Their text, colors, background and click
     * target depend on the order's status.
     */
    public class OrderStatusHolder extends RecyclerView.ViewHolder
            implements OrderListHolderDataSet {
        @BindView(R.id.textView_order_price)
        TextView textViewOrderPrice;

        @BindView(R.id.button_status)
        Button buttonStatus;

        @BindView(R.id.button_function)
        Button buttonFunction;

        /**
         * These drawables and the colors below are resolved from the adapter's context once per
         * holder, while the holder is created and before ButterKnife.bind runs. Each bind then
         * reuses them.
         */
        final Drawable DRAWABLE_VIEW_LOGISTICS =
                ActivityCompat.getDrawable(OrderListAdapter.this.context, R.drawable.shape_order_status_button_view_logistics);
        final Drawable DRAWABLE_CANCEL =
                ActivityCompat.getDrawable(OrderListAdapter.this.context, R.drawable.shape_order_status_button_cancel);
        final Drawable DRAWABLE_CONFIRM_RECEIPT =
                ActivityCompat.getDrawable(OrderListAdapter.this.context, R.drawable.shape_order_status_button_confirm_receipt);

        final int COLOR_CANCEL =
                ActivityCompat.getColor(OrderListAdapter.this.context, R.color.order_cancel);
        final int COLOR_VIEW_LOGISTICS =
                ActivityCompat.getColor(OrderListAdapter.this.context, R.color.order_view_logistics);
        final int COLOR_CONFIRM_RECEIPT =
                ActivityCompat.getColor(OrderListAdapter.this.context, R.color.color_confirm_receipt);

        public OrderStatusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayHolderValue(final OrderListViewHolderItem holderItem) {
            // Uses the same two-decimal ¥ format as the commodity price, e.g. 99 becomes ¥99.00.
            textViewOrderPrice.setText(String.format("¥%.2f", holderItem.getOrderPrice()));

            OrderStatus status = holderItem.getOrderStatus();
            // Every listed case sets the visibility of both buttons, because a recycled holder may
            // still show the buttons of the order it displayed before.
            switch (status) {
                case BE_DELIVERED:
                    buttonFunction.setVisibility(View.INVISIBLE);
                    // For other order types the status button is hidden, but its color, background
                    // and cancel listener are still set below.
                    if (orderType == OrderType.MATERIAL_ORDER) {
                        buttonStatus.setVisibility(View.VISIBLE);
                        buttonStatus.setText("取消");
                    } else {
                        buttonStatus.setVisibility(View.INVISIBLE);
                    }
                    buttonStatus.setTextColor(COLOR_CANCEL);
                    buttonStatus.setBackground(DRAWABLE_CANCEL);
                    buttonStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //取消
                            if (null != OrderListAdapter.this.onFunctionButtonClick) {
                                OrderListAdapter.this.onFunctionButtonClick
                                        .onCancelButtonClick(holderItem.getOrderCode(), refreshLayout);
                            }
                        }
                    });
                    break;
                case PENDING_RECEIPT:
                    // An order awaiting receipt shows both buttons: the function button requests
                    // logistics and the status button confirms receipt.
                    buttonFunction.setVisibility(View.VISIBLE);
                    buttonStatus.setVisibility(View.VISIBLE);

                    buttonFunction.setText("查看物流");
                    buttonFunction.setTextColor(COLOR_VIEW_LOGISTICS);
                    buttonFunction.setBackground(DRAWABLE_VIEW_LOGISTICS);
                    buttonFunction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看物流
                            if (null != OrderListAdapter.this.onFunctionButtonClick) {
                                OrderListAdapter.this.onFunctionButtonClick
                                        .onViewLogisticsButtonClick(holderItem.getOrderCode());
                            }
                        }
                    });

                    buttonStatus.setText("确认收货");
                    buttonStatus.setTextColor(COLOR_CONFIRM_RECEIPT);
                    buttonStatus.setBackground(DRAWABLE_CONFIRM_RECEIPT);
                    buttonStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //确认收货
                            if (null != OrderListAdapter.this.onFunctionButtonClick) {
                                OrderListAdapter.this.onFunctionButtonClick
                                        .onConfirmReceipt(holderItem.getOrderCode(), refreshLayout);
                            }
                        }
                    });
                    break;
                // A completed order has no actions, so both buttons are hidden.
                case COMPLETED:
                    buttonFunction.setVisibility(View.INVISIBLE);
                    buttonStatus.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
