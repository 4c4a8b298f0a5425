/*
 * Shows one order's details and lets the user cancel it or confirm receipt. onCreate reads the
 * order code and status from the intent, attaches an OrderManageDetailAdapter, and calls
 * refreshData. refreshData fetches the detail, converts it with OrderDetail.valueOf, stores it in
 * the shared OrderDetailValue singleton, and asks the adapter to redraw. The adapter's button
 * callback, onFunctionButton, asks the user to confirm based on the status, then cancels or signs
 * the order and refreshes again on success. onDestroy clears the singleton, and going back always
 * reports RESULT_OK.
 */
package com.galdenia.newsale.views.order.management;

import android.arch.lifecycle.Lifecycle;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.resbean.OrderDetailRes;
import com.galdenia.newsale.serverapi.OrderApi;
import com.galdenia.newsale.views.order.management.adapters.OrderManageDetailAdapter;
import com.galdenia.newsale.views.order.management.entity.OrderDetailValue;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.bean.OrderDetail;
import com.galdenia.newsale.views.order.management.itemdecoration.OrderManageListItemDecoration;

/**
 * 订购管理详情
 */

public class OrderManageDetailActivity extends BaseActivity implements OrderManageDetailAdapter.OnFunctionButton {

    @BindView(R.id.recyclerView_main)
    RecyclerView recyclerViewMain;
    /**
     * Intent extra key for the order code used by every request on this screen.
     */
    public static final String EXTRAS_ORDER_CODE = "extras_order_code";
    /**
     * Must hold the exact name of an OrderStatus constant, because onCreate passes it to
     * OrderStatus.valueOf.
     */
    public static final String EXTRAS_ORDER_STATUS = "extras_order_status";

    public static final int REQUEST_CODE_SUBMIT_ORDER = 8;
    final private String TAG = OrderManageDetailActivity.class.getSimpleName();
    private OrderStatus orderStatus;
    private String orderCode;
    NutriuntionNetWork netWork = NutriuntionNetWork.getInstance();
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderCode = getIntent().getStringExtra(EXTRAS_ORDER_CODE);
        // Enum.valueOf throws IllegalArgumentException for a name that matches no constant, and
        // NullPointerException if the extra is missing.
        orderStatus = OrderStatus.valueOf(getIntent().getStringExtra(EXTRAS_ORDER_STATUS));
        //列表布局
        recyclerViewMain.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMain.addItemDecoration(new OrderManageListItemDecoration(this));
        //Adapter
        OrderManageDetailAdapter detailAdapter = new OrderManageDetailAdapter(this,orderStatus);
        recyclerViewMain.setAdapter(detailAdapter);
        //刷新数据
        refreshData();
        setTitle("订单详情");

    }

    private void refreshData() {
        //请求网络
        netWork.getService(OrderApi.class).orderDetail(orderCode)
                .compose(RxSchedulers.<OrderDetailRes>compose())
                .as(AutoDisposeUtils.<OrderDetailRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<OrderDetailRes>(this){
                    @Override
                    protected void onHandleSuccess(OrderDetailRes res) {
                        // The response is converted and placed in the singleton before notifying,
                        // so the redraw sees the new detail.
                        OrderDetail orderDetail = OrderDetail.valueOf(res);
                        //放置数据
                        OrderDetailValue.getInstance().setOrderDetail(orderDetail);

                        recyclerViewMain.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order_manage_detail);
    }

    @Override
    public void leftClick() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // Both the toolbar back action and the system back button end here. The caller always
        // receives RESULT_OK, even when nothing changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Emptying the shared OrderDetailValue when the screen closes keeps this order's detail
        // from outliving it.
        super.onDestroy();
        //清除数据
        OrderDetailValue.getInstance().clear();
    }

    /**
     * 底部按钮的回调
     */
    @Override
    public void onFunctionButton(OrderStatus orderStatus, String orderCode) {
        //等待配送
        if (orderStatus == OrderStatus.BE_DELIVERED){
            // An order waiting for delivery can be cancelled. The dialog's negative button has no
            // listener, so it only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否取消该订单");
            builder.setNegativeButton("不用了",null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //取消订单
                    deleteOrder(orderCode);
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        //等待收货
        if (orderStatus == OrderStatus.PENDING_RECEIPT){
            // An order pending receipt can be signed for. The two checks are separate ifs, but a
            // status matches at most one of them.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否确认收货");
            builder.setNegativeButton("不用了",null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //确认收货
                    netWork.getService(OrderApi.class).signOrder(orderCode)
                        .compose(RxSchedulers.<BaseRes>compose())
                        .as(AutoDisposeUtils.<BaseRes>bindUntilEvent(OrderManageDetailActivity.this, Lifecycle.Event.ON_DESTROY))
                    .subscribe(new BaseSubscriber<BaseRes>(OrderManageDetailActivity.this){
                        // The sign request is disposed at ON_DESTROY. On success it shows the
                        // server's description text and reloads the detail to pick up the new
                        // status.
                        @Override
                        protected void onHandleSuccess(BaseRes baseRes) {
                            Toast.makeText(OrderManageDetailActivity.this,baseRes.getDesc(),Toast.LENGTH_SHORT).show();
                            //刷新界面
                            refreshData();
                        }
                    });
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void deleteOrder(String orderCode) {
        // Sends the cancel request for the given code. On success it shows the server's
        // description and reloads the detail through refreshData.
        netWork.getService(OrderApi.class).deleteOrder(orderCode)
                .compose(RxSchedulers.<BaseRes>compose())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(this){
                    @Override
                    protected void onHandleSuccess(BaseRes baseRes) {
                        Toast.makeText(OrderManageDetailActivity.this,baseRes.getDesc(),Toast.LENGTH_SHORT).show();
                        //刷新界面
                        refreshData();
                    }
                });
    }
}
