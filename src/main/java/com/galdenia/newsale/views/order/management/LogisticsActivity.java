/*
 * Shows the shipment trail of one order. onCreate reads the order code from the launching intent
 * and requests OrderApi.logisticsInfo. On success it builds a LogisticsAdapter over the response
 * and attaches it to the list. The adapter puts a status header at position 0, followed by one row
 * per entry of the response's info list, shifted down by one. Each row draws a left-side marker
 * chosen by its position: top for the first entry, bottom for the last, middle for the rest. The
 * request is tied to the activity's lifecycle through AutoDispose.
 */
package com.galdenia.newsale.views.order.management;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.LogisticsBaseInfo;
import com.galdenia.newsale.netbean.resbean.LogisticsRes;
import com.galdenia.newsale.serverapi.OrderApi;

/**
 * Description：物流详情界面
 */
public class LogisticsActivity extends BaseActivity {
    /**
     * Intent extra key for the order code sent to the logistics request. If the extra is absent,
     * the code passed on is null.
     */
    public static final String EXTRA_ORDER_CODE = "extra_order_code";

    @BindView(R.id.recyclerView_main)
    RecyclerView recyclerViewMain;
    /**
     * Shared network instance from getInstance, used here only for the single request in onCreate.
     */
    private NutriuntionNetWork netWork = NutriuntionNetWork.getInstance();
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_logistics);
    }

    @OnClick(R.id.imageView_goBack)
    public void onTopGoBack(){
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // recyclerViewMain is used right after super.onCreate returns, so the layout must be set
        // and the views bound by then, or this line throws NullPointerException.
        recyclerViewMain.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMain.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a gap of dp_1 below every row, header included, which acts as a divider
                // line.
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.dp_1);
            }
        });
        // Is null when the launching intent carries no EXTRA_ORDER_CODE.
        String orderCode = getIntent().getStringExtra(EXTRA_ORDER_CODE);
        //请求网络
        netWork.getService(OrderApi.class).logisticsInfo(orderCode)
                .compose(RxSchedulers.<LogisticsRes>compose())
                .as(AutoDisposeUtils.<LogisticsRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<LogisticsRes>(this){
                    @Override
                    protected void onHandleSuccess(LogisticsRes logisticsRes) {
                        // A fresh adapter is built for each successful response. Before the first
                        // success the list has no adapter and shows nothing.
                        LogisticsAdapter adapter = new LogisticsAdapter(logisticsRes);
                        recyclerViewMain.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Description：物流列表适配器
     */

    public class LogisticsAdapter extends RecyclerView.Adapter{
        /**
         * Response behind every row. getItemCount treats a null response or a null info list as a
         * list with only the header.
         */
        LogisticsRes logisticsRes;

        public LogisticsAdapter(LogisticsRes logisticsRes) {
            this.logisticsRes = logisticsRes;
        }

        @Override
        public int getItemCount() {
            // The extra row is the header. For example, three logistics entries give four rows:
            // the header at 0 and the entries at positions 1 to 3. A null list still gives one
            // row.
            if (logisticsRes == null || logisticsRes.getInfoList() == null){
                return 1;
            }else {
                return logisticsRes.getInfoList().size()+1;
            }
        }

        /**
         * 1 表示订单状态
         * 2 表示物流循环
         */
        final int HOLDER_HEAD = 1;
        /**
         * View type codes returned by getItemViewType and compared in onCreateViewHolder and
         * onBindViewHolder.
         */
        final int HOLDER_VALUE = 2;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so each branch returns an empty anonymous subclass. Child
            // views are looked up again on every bind rather than cached in the holder.
            if (viewType == HOLDER_HEAD){
                View view = LayoutInflater.from(LogisticsActivity.this).inflate(R.layout.head_view_order_manage_detail, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }else{
                View inflate = LayoutInflater.from(LogisticsActivity.this).inflate(R.layout.itemview_logistics, parent, false);
                return new RecyclerView.ViewHolder(inflate) {
                };
            }
        }

        /**
         * Loaded once when the adapter is built; each row's background is a new drawable of these
         * (a drawable has one size and one view to redraw), the header's icon is the object itself.
         */
        final Drawable drawable_pending_receipt = ActivityCompat.getDrawable(LogisticsActivity.this, R.drawable.icon_order_status_pending_receipt);
        final Drawable drawable_finish = ActivityCompat.getDrawable(LogisticsActivity.this, R.drawable.icon_order_status_finish);
        final Drawable drawable_left_top = ActivityCompat.getDrawable(LogisticsActivity.this, R.drawable.icon_logistics_top);
        final Drawable drawable_left_middle = ActivityCompat.getDrawable(LogisticsActivity.this, R.drawable.icon_logistics_middle);
        final Drawable drawable_left_bottom = ActivityCompat.getDrawable(LogisticsActivity.this, R.drawable.icon_logistics_bottom);

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == HOLDER_HEAD){
                View itemView = holder.itemView;
                //订单状态
                TextView textView_orderStatus = itemView.findViewById(R.id.textView_orderStatus);
                //快递公司提示
                TextView textView_theToastCourierCompany = itemView.findViewById(R.id.textView_courierCompanyToast);
                //订单状态图标
                ImageView imageView_order_status = itemView.findViewById(R.id.imageView_order_status);
                textView_orderStatus.setText(logisticsRes.getStatusString());
                textView_theToastCourierCompany.setText(logisticsRes.getStatusDes());
                //状态为4时显示完成图标
                Drawable icon = logisticsRes.getStatus() == 4 ? drawable_finish : drawable_pending_receipt;
                imageView_order_status.setImageDrawable(icon);
            }else {
                View itemView = holder.itemView;
                //左侧的状态
                View view_left_status = itemView.findViewById(R.id.view_left_status);
                // A row's position minus one is its index in the info list, so position 1 reads
                // entry 0.
                TextView textView_value = itemView.findViewById(R.id.textView_value);
                //数据
                LogisticsBaseInfo logisticsBaseInfo = logisticsRes.getInfoList().get(position-1);
                //设置左侧Drawable
                if (position == 1){
                    // With three entries, positions 1, 2 and 3 get the top, middle and bottom
                    // markers. With a single entry, position 1 is also the last row, but this
                    // branch is checked first, so it gets the top marker.
                    view_left_status.setBackground(drawable_left_top.getConstantState().newDrawable());
                }else if (position == getItemCount() - 1){
                    // getItemCount() - 1 is the position of the last entry, because the header
                    // adds one to the count.
                    view_left_status.setBackground(drawable_left_bottom.getConstantState().newDrawable());
                }else{
                    view_left_status.setBackground(drawable_left_middle.getConstantState().newDrawable());
                }
                // Shows the change time on the first line and the change memo on the second.
                textView_value.setText(logisticsBaseInfo.getChangeTime() + "\n" +logisticsBaseInfo.getChangeMemo());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header; every other position is a logistics entry.
            if (position == 0){
                return HOLDER_HEAD;
            }else {
                return HOLDER_VALUE;
            }
        }
    }
}
