/*
 * Shows one order's detail as a RecyclerView list made of seven row kinds: status head, recipient,
 * order code, each commodity, price breakdown, amount paid and an action button. The rows come
 * from the OrderDetailValue instance taken at construction. getItemCount, getItemViewType and
 * onBindViewHolder each ask it for getFoldHolderItemList(foldOrderCode), and each item's view type
 * picks the layout and holder in onCreateViewHolder. Every holder implements
 * OrderManageViewHolder, so binding a row is one displayViewHolder call with the item at that
 * position. A tap on the action button goes to the context when it implements OnFunctionButton.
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
import butterknife.OnClick;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.newsale.R;
import com.galdenia.newsale.views.order.management.entity.OrderDetailValue;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.order.management.entity.bean.OrderDetailHolderItem;

import java.util.ArrayList;
import java.util.List;

public class OrderManageDetailAdapter extends RecyclerView.Adapter {
    private final String TAG = OrderManageDetailAdapter.class.getSimpleName();

    /**
     * These are the row kinds returned by each item's getViewType, and onCreateViewHolder maps
     * each value to one layout and one holder. A new kind needs a constant here, a case there and
     * a holder class.
     */
    public static final int VIEW_TYPE_HEAD_VIEW_ORDER_STATUS = 1;
    public static final int VIEW_TYPE_HEAD_VIEW_RECEIPT_DETAIL = 2;
    public static final int VIEW_TYPE_ITEM_VIEW_ORDER_CODE = 3;
    public static final int VIEW_TYPE_ITEM_VIEW_COMMODITY = 4;
    public static final int VIEW_TYPE_ITEM_VIEW_ORDER_PRICE = 5;
    public static final int VIEW_TYPE_ITEM_VIEW_ORDER_PLAY = 6;
    public static final int VIEW_TYPE_ITEM_VIEW_ORDER_BUTTON = 7;

    /**
     * Passed to every getFoldHolderItemList call so that the count, the view type and the bound
     * item all come from lists built with the same argument. It starts empty.
     */
    private List<String> foldOrderCode = new ArrayList<>();

    /**
     * This is the status given at construction. onFunctionButtonClick reports this value, not the
     * status of the bound item.
     */
    private OrderStatus orderStatus;
    private Context context;
    /**
     * Read once when the adapter is built. A null value makes the list empty through the checks in
     * getItemCount and getItemViewType.
     */
    private OrderDetailValue orderDetailValue = OrderDetailValue.getInstance();

    private OnFunctionButton onFunctionButton;

    public OrderManageDetailAdapter(Context context, OrderStatus orderStatus) {
        this.context = context;
        this.orderStatus = orderStatus;

        // The context doubles as the button listener only when it implements OnFunctionButton.
        // Otherwise onFunctionButton stays null and taps do nothing.
        if (context instanceof OnFunctionButton) {
            onFunctionButton = (OnFunctionButton) context;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout into parent without attaching it, since
        // RecyclerView attaches the row itself. It then wraps the view in the matching holder,
        // whose constructor binds the views.
        View view = null;

        switch (viewType) {
            case VIEW_TYPE_HEAD_VIEW_ORDER_STATUS:
                view = LayoutInflater.from(context).inflate(R.layout.head_view_order_manage_detail, parent, false);

                return new HeadViewHolder(view);
            case VIEW_TYPE_HEAD_VIEW_RECEIPT_DETAIL:
                view = LayoutInflater.from(context).inflate(R.layout.head_view_receipt_detail, parent, false);

                return new ReceiptDetailViewHolder(view);
            case VIEW_TYPE_ITEM_VIEW_ORDER_CODE:
                view = LayoutInflater.from(context).inflate(R.layout.itemview_order_manage_order_code, parent, false);

                return new OrderCodeViewHolder(view);
            case VIEW_TYPE_ITEM_VIEW_COMMODITY:
                view = LayoutInflater.from(context).inflate(R.layout.itemview_order_commodity, parent, false);

                return new CommodityViewHolder(view);
            case VIEW_TYPE_ITEM_VIEW_ORDER_PRICE:
                view = LayoutInflater.from(context).inflate(R.layout.itemview_order_manage_order_price, parent, false);

                return new OrderPriceViewHolder(view);
            case VIEW_TYPE_ITEM_VIEW_ORDER_PLAY:
                view = LayoutInflater.from(context).inflate(R.layout.itemview_order_status_display, parent, false);

                return new OrderPlayViewHolder(view);
            case VIEW_TYPE_ITEM_VIEW_ORDER_BUTTON:
                view = LayoutInflater.from(context).inflate(R.layout.itemview_order_manage_function_button, parent, false);

                return new FunctionButtonViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions index the list from getFoldHolderItemList, so the list must hold position+1
        // items. This holds while getItemCount reports its size from the same call.
        return orderDetailValue == null ? 0 : orderDetailValue.getFoldHolderItemList(foldOrderCode).get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return orderDetailValue == null ? 0 : orderDetailValue.getFoldHolderItemList(foldOrderCode).size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder made in onCreateViewHolder implements OrderManageViewHolder, so the early
        // return only covers a holder of another class. A null orderDetailValue never reaches this
        // point, because the count is then zero.
        if (holder == null || !(holder instanceof OrderManageViewHolder))
            return;
        else
            ((OrderManageViewHolder) holder).displayViewHolder(orderDetailValue.getFoldHolderItemList(foldOrderCode).get(position));

    }

    public interface OrderManageViewHolder {
        /**
         * Called on each bind, also for reused holders. The implementations below set every
         * visibility they touch each time, so no state carries over from an earlier row.
         */
        void displayViewHolder(@NonNull OrderDetailHolderItem detailHolderItem);
    }

    //订单状态头部视图
    public class HeadViewHolder extends RecyclerView.ViewHolder implements OrderManageViewHolder {
        //订单状态 Drawable
        final Drawable DRAWABLE_FINISH = ActivityCompat.getDrawable(context, R.drawable.icon_order_status_finish);
        /**
         * Both icons are loaded from context once per holder, when the holder is constructed, and
         * reused on each bind.
         */
        final Drawable DRAWABLE_PENDING_RECEIPT = ActivityCompat.getDrawable(context, R.drawable.icon_order_status_pending_receipt);

        @BindView(R.id.imageView_order_status) ImageView imageViewOrderStatus;
        @BindView(R.id.textView_orderStatus) TextView textViewOrderStatus;
        @BindView(R.id.textView_courierCompanyToast) TextView textViewCourierCompanyToast;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayViewHolder(@NonNull OrderDetailHolderItem orderManageDetailItem) {
            // COMPLETED hides the courier message. Any other status shows the pending-receipt icon
            // with the message, and 待发货 or 待收货. Both branches set the visibility, so a recycled holder
            // does not keep the previous row's state.
            OrderStatus mOrderStatus = orderManageDetailItem.getOrderStatus();
            String courierCompanyToast = orderManageDetailItem.getCourierCompanyToast();

            if (mOrderStatus == OrderStatus.COMPLETED) {
                imageViewOrderStatus.setImageDrawable(DRAWABLE_FINISH);
                textViewOrderStatus.setText("已完成");
                textViewCourierCompanyToast.setVisibility(View.GONE);
            } else {
                imageViewOrderStatus.setImageDrawable(DRAWABLE_PENDING_RECEIPT);
                textViewCourierCompanyToast.setVisibility(View.VISIBLE);
                textViewOrderStatus.setText(mOrderStatus == OrderStatus.BE_DELIVERED ? "待发货" : "待收货");
                textViewCourierCompanyToast.setText(courierCompanyToast);
            }
        }
    }

    //收货人详情 视图
    public class ReceiptDetailViewHolder extends RecyclerView.ViewHolder implements OrderManageViewHolder {
        @BindView(R.id.textView_receipt_name) TextView textViewReceiptName;
        @BindView(R.id.textView_receipt_phoneNumber) TextView textViewReceiptPhoneNumber;
        @BindView(R.id.textView_receipt_address) TextView textViewReceiptAddress;
        @BindView(R.id.textView_receipt_idCardNumber) TextView textViewReceiptIdCardNumber;

        public ReceiptDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayViewHolder(@NonNull OrderDetailHolderItem orderManageDetailItem) {
            // Each field is set on every bind, so a reused row never shows the previous recipient.
            textViewReceiptName.setText(orderManageDetailItem.getReceive());

            textViewReceiptPhoneNumber.setText(orderManageDetailItem.getReceivePhoneNumber());

            textViewReceiptAddress.setText(orderManageDetailItem.getReceiveAddress());

            textViewReceiptIdCardNumber.setText(orderManageDetailItem.getReceiveIdCardValue());
        }
    }

    //订单号及其订单日期 视图
    public class OrderCodeViewHolder extends RecyclerView.ViewHolder implements OrderManageViewHolder {
        final Drawable drawableFoldUP = ActivityCompat.getDrawable(context, R.drawable.icon_up);
        final Drawable drawableFoldDown = ActivityCompat.getDrawable(context, R.drawable.icon_down);

        @BindView(R.id.textView_order_code) TextView textViewOrderCode;
        @BindView(R.id.textView_order_time) TextView textViewOrderTime;
        @BindView(R.id.date_toast) TextView textViewOrderTimeToast;

        public OrderCodeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayViewHolder(final @NonNull OrderDetailHolderItem orderManageDetailItem) {
            textViewOrderCode.setText(orderManageDetailItem.getOrderCode());

            textViewOrderTime.setText(orderManageDetailItem.getOrderTime());
            // The time message is hidden and the time shown on every bind, which resets a reused
            // row.
            textViewOrderTimeToast.setVisibility(View.GONE);
            textViewOrderTime.setVisibility(View.VISIBLE);

        }
    }

    //订单的每个商品 视图
    public class CommodityViewHolder extends RecyclerView.ViewHolder implements OrderManageViewHolder {
        @BindView(R.id.imageView_commodityImage) ImageView imageViewCommodityImage;
        @BindView(R.id.textView_commodityName) TextView textViewCommodityName;
        @BindView(R.id.textView_commodityPrice) TextView textViewCommodityPrice;
        @BindView(R.id.textView_commodityCount) TextView textViewCommodityCount;
        @BindView(R.id.textView_Freight) TextView textViewFreight;
        @BindView(R.id.textView_Tax) TextView textViewTax;
        @BindView(R.id.textView_Freight_toast) TextView textViewFreightToast;
        @BindView(R.id.textView_Tax_toast) TextView textViewTaxToast;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayViewHolder(@NonNull OrderDetailHolderItem orderManageDetailItem) {
            // ImageLoader gets the context, the item's image value and the target view, and fills
            // imageViewCommodityImage.
            ImageLoader.getInstance().displayImage(context, orderManageDetailItem.getCommodityImage(), imageViewCommodityImage);
            textViewCommodityName.setText(orderManageDetailItem.getCommodityName());
            // Prices show two decimals after a ¥ sign: 12.5 becomes ¥12.50, and a count of 3
            // becomes x3. %d needs an integer count, and String.format uses the default locale, so
            // the decimal separator can vary.
            textViewCommodityPrice.setText(String.format("¥%.2f", orderManageDetailItem.getCommodityPrice()));
            textViewCommodityCount.setText(String.format("x%d", orderManageDetailItem.getCount()));

            // Freight, tax and their messages are hidden in every commodity row. Freight and tax
            // amounts appear in the price row instead.
            textViewTaxToast.setVisibility(View.GONE);
            textViewFreightToast.setVisibility(View.GONE);
            textViewFreight.setVisibility(View.GONE);
            textViewTax.setVisibility(View.GONE);

        }
    }

    //订单价格 视图
    public class OrderPriceViewHolder extends RecyclerView.ViewHolder implements OrderManageViewHolder {
        @BindView(R.id.textView_order_price) TextView textViewOrderPrice;
        @BindView(R.id.textView_income_tax) TextView textViewIncomeTax;
        @BindView(R.id.textView_Freight) TextView textViewFreight;

        public OrderPriceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayViewHolder(@NonNull OrderDetailHolderItem orderManageDetailItem) {
            // All three amounts use the same ¥ two-decimal format as the commodity price, so 8
            // becomes ¥8.00.
            textViewOrderPrice.setText(String.format("¥%.2f", orderManageDetailItem.getOrderPrice()));

            textViewIncomeTax.setText(String.format("¥%.2f", orderManageDetailItem.getIncomeTax()));

            textViewFreight.setText(String.format("¥%.2f", orderManageDetailItem.getFreight()));
        }
    }

    //订单实付金额 视图
    public class OrderPlayViewHolder extends RecyclerView.ViewHolder implements OrderManageViewHolder {
        @BindView(R.id.textView_order_price) TextView textViewOrderPrice;
        @BindView(R.id.button_status) Button buttonStatus;
        @BindView(R.id.button_function) Button buttonFunction;

        public OrderPlayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayViewHolder(@NonNull OrderDetailHolderItem orderManageDetailItem) {


            //隐藏 支付状态按钮
            buttonStatus.setVisibility(View.GONE);
            // The function button is hidden too, so this row shows only the amount paid from
            // getActualPlay.
            buttonFunction.setVisibility(View.GONE);

            textViewOrderPrice.setText(String.format("¥%.2f", orderManageDetailItem.getActualPlay()));
        }
    }

    //功能按钮 视图
    public class FunctionButtonViewHolder extends RecyclerView.ViewHolder implements OrderManageViewHolder {
        @BindView(R.id.button_orderStatus) Button buttonOrderStatus;
        /**
         * Holds the order code of the row last bound. The click handler reads it, so
         * displayViewHolder must set it before a tap can report the right order.
         */
        String orderCode;

        public FunctionButtonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void displayViewHolder(@NonNull OrderDetailHolderItem orderManageDetailItem) {
            orderCode = orderManageDetailItem.getOrderCode();

            // A COMPLETED order, or any RETAIL_ORDER, gets no button. Otherwise a BE_DELIVERED
            // order shows 取消, and every other status shows 确认收货.
            if (orderManageDetailItem.getOrderStatus() == OrderStatus.COMPLETED || orderManageDetailItem.getOrderType() == OrderType.RETAIL_ORDER) {
                buttonOrderStatus.setVisibility(View.GONE);
            } else {
                buttonOrderStatus.setVisibility(View.VISIBLE);

                buttonOrderStatus.setText(orderManageDetailItem.getOrderStatus() == OrderStatus.BE_DELIVERED ? "取消" : "确认收货");
            }
        }

        /**
         * Runs through the debounced listener set by the binding class. It passes the adapter's
         * constructor status and this row's orderCode, and does nothing when there is no listener.
         */
        @OnClick(R.id.button_orderStatus)
        public void onFunctionButtonClick() {
            if (onFunctionButton != null)
                onFunctionButton.onFunctionButton(orderStatus,orderCode);
        }

    }

    /**
     * Implemented by the context passed to the constructor to act on the action button. It
     * receives the adapter's order status and the tapped row's order code.
     */
    public interface OnFunctionButton {
        void onFunctionButton(OrderStatus orderStatus,String orderCode);
    }
}
