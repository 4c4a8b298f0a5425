/*
 * Runs the order management screen. Two tab labels swap a shared frame between a retail-order
 * fragment and a material-order fragment. The activity also acts as the callback target for those
 * fragments' list refresh, load-more and item buttons. Refresh and load-more fetch pages from
 * OrderApi.orderList and keep each status's orders in the OrderListFragmentValue singleton, whose
 * adapter values are then pushed into the list's OrderListAdapter. Cancel and confirm-receipt ask
 * through a dialog first, then call the server and refresh the list on success. onDestroy clears
 * the singleton's cached lists.
 */
package com.galdenia.newsale.views.order.management;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.resbean.OrderListRes;
import com.galdenia.newsale.serverapi.OrderApi;
import com.galdenia.newsale.views.order.management.adapters.OrderListAdapter;
import com.galdenia.newsale.views.order.management.entity.OrderListFragmentValue;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.order.management.entity.bean.OrderListItem;
import com.galdenia.newsale.views.order.management.fragments.OrderListFragment;
import com.galdenia.newsale.views.order.management.fragments.OrderManagementFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderManagementActivity extends BaseActivity implements OrderListAdapter.OnFunctionButtonClick,
        OrderListFragment.ListRefreshListener {
    private final String TAG = OrderManagementActivity.class.getSimpleName();
    @BindView(R.id.toolBar_order_manage)
    Toolbar toolBarOrderManage;
    @BindView(R.id.textView_Retail_order)
    TextView textViewRetailOrder;
    @BindView(R.id.textView_Material_order)
    TextView textViewMaterialOrder;
    @BindView(R.id.FrameLayout_order_manage)
    FrameLayout frameLayoutOrderManage;
    /**
     * Highlight drawable and text colors for the selected and unselected tab. They are resolved in
     * onCreate because resources need a Context, so they are null and 0 before that.
     */
    private Drawable TEXT_VIEW_DRAWABLE_ON_CHECK;
    private int TEXT_VIEW_COLOR_ON_CHECK;
    private int TEXT_VIEW_COLOR_UN_CHECK;

    /**
     * Each tab's fragment is built once with the activity and reused on every switch, so replace()
     * re-attaches the same instance instead of creating a new one.
     */
    private Fragment retailOrderFragment = OrderManagementFragment.get(OrderType.RETAIL_ORDER);
    private Fragment materialOrderFragment = OrderManagementFragment.get(OrderType.MATERIAL_ORDER);


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order_management);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolBarOrderManage);
        TEXT_VIEW_DRAWABLE_ON_CHECK = ActivityCompat.getDrawable(this, R.drawable.shape_order_manage_top_check);
        TEXT_VIEW_COLOR_ON_CHECK = ActivityCompat.getColor(this, R.color.c12);
        TEXT_VIEW_COLOR_UN_CHECK = ActivityCompat.getColor(this, android.R.color.white);
        // Selects the retail tab at start through its click handler, which styles both labels and
        // puts the retail fragment in the frame. The colors above must be loaded first, or the
        // tabs get a null drawable and color 0.
        textViewRetailOrder.callOnClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the per-status order cache that both list callbacks below read and write.
        OrderListFragmentValue.getInstance().clear();
    }

    @OnClick(R.id.imageView_goBack)
    public void imageViewCallBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK as the order detail does, so the submit screen that opened this list
        // returns to NavigationActivity.
        setResult(RESULT_OK);
        finish();
    }


    @OnClick(R.id.textView_Retail_order)
    public void textViewRetailOrderClick() {
        textViewMaterialOrder.setTextColor(TEXT_VIEW_COLOR_UN_CHECK);
        textViewMaterialOrder.setBackground(null);
        textViewRetailOrder.setTextColor(TEXT_VIEW_COLOR_ON_CHECK);
        textViewRetailOrder.setBackground(TEXT_VIEW_DRAWABLE_ON_CHECK);
        // replace() swaps out whichever fragment is in the frame. commitAllowingStateLoss avoids
        // an exception if a tap lands after the activity has saved its state; the switch is then
        // not kept across a restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.FrameLayout_order_manage, retailOrderFragment, OrderType.RETAIL_ORDER.name())
                .commitAllowingStateLoss();
    }

    /**
     * Mirrors textViewRetailOrderClick with the two tabs' roles swapped.
     */
    @OnClick(R.id.textView_Material_order)
    public void textViewMaterialOrderClick() {
        textViewRetailOrder.setTextColor(TEXT_VIEW_COLOR_UN_CHECK);
        textViewRetailOrder.setBackground(null);
        textViewMaterialOrder.setTextColor(TEXT_VIEW_COLOR_ON_CHECK);
        textViewMaterialOrder.setBackground(TEXT_VIEW_DRAWABLE_ON_CHECK);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.FrameLayout_order_manage, materialOrderFragment, OrderType.MATERIAL_ORDER.name())
                .commitAllowingStateLoss();
    }

    /**
     * The negative button's null listener only dismisses the dialog. Only the positive button
     * sends the delete.
     */
    @Override
    public void onCancelButtonClick(final String orderCode, final RefreshLayout refreshLayout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderManagementActivity.this);
        builder.setMessage("是否取消该订单");
        builder.setNegativeButton("不用了", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteOrder(orderCode, refreshLayout);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    NutriuntionNetWork netWork = NutriuntionNetWork.getInstance();

    /**
     * On success it shows the server's description and asks the list to reload through
     * autoRefresh. Constructing StatisticsUtil is the whole step, since the instance is not kept.
     * bindToLifecycle disposes the request with the activity, so callbacks don't reach a destroyed
     * screen.
     */
    private void deleteOrder(String orderCode, final RefreshLayout refreshLayout) {
        netWork.getService(OrderApi.class).deleteOrder(orderCode)
                .compose(RxSchedulers.<BaseRes>compose())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(OrderManagementActivity.this))
                .subscribe(new BaseSubscriber<BaseRes>(refreshLayout.getContext()) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        Toast.makeText(OrderManagementActivity.this, res.getDesc(), Toast.LENGTH_SHORT).show();
                        refreshLayout.autoRefresh();
                        new StatisticsUtil(OrderManagementActivity.this, "7000", null);
                    }
                });
    }


    /**
     * Same flow as onCancelButtonClick, but it confirms receipt and calls signOrder.
     */
    @Override
    public void onConfirmReceipt(final String orderCode, final RefreshLayout refreshLayout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderManagementActivity.this);
        builder.setMessage("是否确认收货");
        builder.setNegativeButton("不用了", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                signOrder(orderCode, refreshLayout);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Same request and success handling as deleteOrder, with the sign endpoint and its own
     * statistics code.
     */
    private void signOrder(String orderCode, final RefreshLayout refreshLayout) {
        netWork.getService(OrderApi.class).signOrder(orderCode)
                .compose(RxSchedulers.<BaseRes>compose())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(OrderManagementActivity.this))
                .subscribe(new BaseSubscriber<BaseRes>(refreshLayout.getContext()) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        Toast.makeText(OrderManagementActivity.this, res.getDesc(), Toast.LENGTH_SHORT).show();
                        refreshLayout.autoRefresh();
                        new StatisticsUtil(OrderManagementActivity.this, "7002", null);
                    }
                });
    }

    /**
     * The order code goes under "extra_order_code", while the detail screen below reads
     * "extras_order_code", so each receiver must use its own key.
     */
    @Override
    public void onViewLogisticsButtonClick(String orderCode) {
        Intent it = new Intent(this, LogisticsActivity.class);
        it.putExtra("extra_order_code", orderCode);
        startActivity(it);
        new StatisticsUtil(OrderManagementActivity.this, "7001", null);
    }

    /**
     * The status travels as its enum name, so the receiver maps it back with OrderStatus.valueOf.
     * A null oderStatus would throw at name().
     */
    @Override
    public void onItemClick(View view, int position, String orderCode, OrderStatus oderStatus) {
        Intent it = new Intent(OrderManagementActivity.this, OrderManageDetailActivity.class);
        it.putExtra("extras_order_code", orderCode);
        it.putExtra("extras_order_status",oderStatus.name());
        startActivity(it);
        new StatisticsUtil(OrderManagementActivity.this, "7003", null);
    }

    /**
     * The page last asked for. onRefresh resets it; onLoadMore sets it from the list cached for its
     * own status, so a refresh of another tab does not make it ask a page again.
     */
    final int pageSize=20;
    int page=1;
    /**
     * fragment list refresh listener
     */
    @Override
    public void onRefresh(final RefreshLayout refreshLayout, final RecyclerView orderRecyclerView,
                          final OrderType orderType, final OrderStatus orderStatus) {
        Log.d(TAG, "onRefresh: "+orderType);
        Log.d(TAG, "onRefresh: "+orderStatus);

        // Refresh always restarts at page 1 and replaces, rather than appends to, the cached list
        // for this status.
        page = 1;
        netWork.getService(OrderApi.class).orderList(orderType.reqType, orderStatus.reqType,page,pageSize)
                .compose(RxSchedulers.<OrderListRes>compose())
                .as(AutoDisposeUtils.<OrderListRes>bindToLifecycle(OrderManagementActivity.this))
                .subscribe(new BaseSubscriber<OrderListRes>(OrderManagementActivity.this) {
                    @Override
                    protected void onHandleSuccess(OrderListRes res) {

                        OrderListFragmentValue listFragmentValue = OrderListFragmentValue.getInstance();
                        // The cached list is cleared and refilled in place, so the same object
                        // stays in the singleton, and setOrderListItem stores it back.
                        List<OrderListItem> list = listFragmentValue.getOrderListItem(orderStatus);
                        // The empty view follows this response, not the list cached before it.
                        if (res.getAdapterValue().isEmpty()) {
                            // On an empty response a fresh list takes the place of the cached one,
                            // so the clear below leaves the old object alone, and the new empty
                            // list replaces it in the singleton.
                            list = new ArrayList<>();
                            refreshLayout.setEmptyVisiable(View.VISIBLE);
                        } else {
                            refreshLayout.setEmptyVisiable(View.GONE);
                        }
                        list.clear();
                        list.addAll(res.getAdapterValue());

                        listFragmentValue.setOrderListItem(orderStatus, list);
                        // Adapter values are read back from the singleton, not from res, so the
                        // adapter shows exactly what was just stored. The cast expects the
                        // fragment to have set an OrderListAdapter.
                        OrderListAdapter adapter = (OrderListAdapter) orderRecyclerView.getAdapter();
                        adapter.setHolderItemList(listFragmentValue.getOrderListFragmentAdapterValues(orderStatus));
                        // isHadNext turns load-more on or off for this list. On error only the
                        // refresh indicator stops, and the cache and adapter keep their previous
                        // contents.
                        refreshLayout.setLoadMore(res.isHadNext());
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    protected void onHandleError(String errorMessage) {
                        super.onHandleError(errorMessage);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onLoadMore(final RefreshLayout refreshLayout, final RecyclerView orderRecyclerView,
                           final OrderType orderType, final OrderStatus orderStatus) {
        // The next page after the orders this status already holds (20 a page): after page 2 the
        // request asks for 3, and an empty or failed response leaves the cache, so it asks for 3 again.
        page = OrderListFragmentValue.getInstance().getOrderListItem(orderStatus).size() / pageSize + 1;
        netWork.getService(OrderApi.class).orderList(orderType.reqType, orderStatus.reqType, page,pageSize)
                .compose(RxSchedulers.<OrderListRes>compose())
                .as(AutoDisposeUtils.<OrderListRes>bindToLifecycle(OrderManagementActivity.this))
                .subscribe(new BaseSubscriber<OrderListRes>(OrderManagementActivity.this) {
                    @Override
                    protected void onHandleSuccess(OrderListRes res) {
                        OrderListFragmentValue listFragmentValue = OrderListFragmentValue.getInstance();
                        List<OrderListItem> list = listFragmentValue.getOrderListItem(orderStatus);
                        // Load-more appends to the cached list for this status, and a null cache
                        // starts a new list. Unlike onRefresh, the empty view is left as it is,
                        // and an empty page adds nothing.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.addAll(res.getAdapterValue());


                        listFragmentValue.setOrderListItem(orderStatus, list);
                        OrderListAdapter adapter = (OrderListAdapter) orderRecyclerView.getAdapter();
                        adapter.setHolderItemList(listFragmentValue.getOrderListFragmentAdapterValues(orderStatus));
                        refreshLayout.setLoadMore(res.isHadNext());
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    protected void onHandleError(String errorMessage) {
                        super.onHandleError(errorMessage);
                        // Only the loading indicator stops. The page is recomputed from the cache
                        // on the next call, so there is nothing to reset.
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
