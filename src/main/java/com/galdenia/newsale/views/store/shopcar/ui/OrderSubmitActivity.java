/*
 * Shows an order for confirmation and submits it. startActivity first asks the server for the
 * order's base info and opens the screen only if that request succeeds; onCreate then repeats the
 * request and fills the adapter, which supplies the default delivery address. The submit button
 * gets its click listener only after that load, and submitting needs an address with a non-zero
 * id. A chosen address comes back through onActivityResult and replaces the one shown. After a
 * successful order the detail or list screen opens, and its OK result sends the user back to the
 * navigation screen.
 */
package com.galdenia.newsale.views.store.shopcar.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.Address;
import com.galdenia.newsale.netbean.Sku;
import com.galdenia.newsale.netbean.SubmitOrderResult;
import com.galdenia.newsale.netbean.reqbean.OrderBaseInfoReq;
import com.galdenia.newsale.netbean.reqbean.OrderSubmitReq;
import com.galdenia.newsale.netbean.resbean.SubmitOrderBaseRes;
import com.galdenia.newsale.netbean.resbean.SubmitOrderRes;
import com.galdenia.newsale.serverapi.OrderApi;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.order.management.OrderManageDetailActivity;
import com.galdenia.newsale.views.order.management.OrderManagementActivity;
import com.galdenia.newsale.views.order.management.entity.OrderStatus;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.ui.adapters.OrderSubmitAdapter;
import com.galdenia.newsale.views.store.shopcar.ui.decoration.OrderSubmitListItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单activity
 */
public class OrderSubmitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent key for the sku list; note that its value differs from the constant's name. A null or
     * empty list means the order is built from the shopping car.
     */
    public static final String SKULIST = "SUKLIST";
    /**
     * These two request codes separate the address list's result from the result of the order
     * screens opened after submitting.
     */
    private final int REQUEST_CODE_ADDRESS = 1;
    private static final int REQUEST_CODE_SUBMIT_ORDER = 8;
    @BindView(R.id.button_orderStatus)
    Button buttonOrderStatus;
    @BindView(R.id.recyclerView_container)
    RecyclerView recyclerViewContainer;
    @BindView(R.id.textView_title)
    TextView textViewTitle;
    /**
     * Items being ordered, taken from the intent or from the shopping car; submit sends this list
     * again.
     */
    List<Sku> skuList;
    /**
     * Address the order ships to. It is set from the loaded base info, replaced when the user
     * picks one, and checked before submitting.
     */
    private Address defaultAddress;

    NutriuntionNetWork netWork = NutriuntionNetWork.getInstance();

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_order_submit);
    }

    @OnClick(R.id.textView_rightIcon)
    public void topGoBack() {
        onBackPressed();
    }

    /**
     * 跳转到提交订单页面的方法，获取订单基础信息
     */
    public static void startActivity(final Context context, final ArrayList<Sku> sList) {
        // context must be a BaseActivity, because it is cast for lifecycle binding. The base info
        // call acts as a precheck: on error, BaseSubscriber's handling runs and no screen opens.
        // The intent carries the passed sList even when it is null, so onCreate repeats the shop
        // car fallback itself.
        List<Sku> objects = (sList != null && !sList.isEmpty()) ? sList : ShopCar.getInstance().getOrderSubmitBaseInfoValue();
        if (sList == null || sList.isEmpty()) {
            // Statistics event 4001 is recorded only for checkout from the shopping car, and it
            // carries the item list as JSON.
            new StatisticsUtil(context, "4001", "skuList", new Gson().toJsonTree(objects, new TypeToken<List<Sku>>() {
            }.getType()).toString());
        }
        NutriuntionNetWork.getInstance()
                .getService(OrderApi.class)
                .orderBaseInfo(OrderBaseInfoReq.valueOf(objects))
                .compose(RxSchedulers.<SubmitOrderBaseRes>compose())
                .as(AutoDisposeUtils.<SubmitOrderBaseRes>bindToLifecycle((BaseActivity) context))
                .subscribe(new BaseSubscriber<SubmitOrderBaseRes>(context, true) {
                    @Override
                    protected void onHandleSuccess(SubmitOrderBaseRes res) {
                        Intent intent = new Intent(context, OrderSubmitActivity.class);
                        intent.putExtra(SKULIST, sList);
                        context.startActivity(intent);
                    }

                    @Override
                    protected void onHandleError(String msg) {
                        super.onHandleError(msg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textViewTitle.setText("提交订单");
        recyclerViewContainer.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewContainer.addItemDecoration(new OrderSubmitListItemDecoration());
        recyclerViewContainer.setAdapter(new OrderSubmitAdapter(this));

        // 从服务器获取下单表包含的基础信息,显示出来供用户确认订单
        skuList = (List<Sku>) getIntent().getSerializableExtra(SKULIST);
        // Same fallback as startActivity: a null or empty extra means the shopping car's items are
        // ordered.
        if (skuList == null || skuList.isEmpty()) {
            skuList = ShopCar.getInstance().getOrderSubmitBaseInfoValue();
        }
        netWork
            .getService(OrderApi.class)
            .orderBaseInfo(OrderBaseInfoReq.valueOf(skuList))
            .compose(RxSchedulers.compose())
            .as(AutoDisposeUtils.bindToLifecycle(this))
            .subscribe(new BaseSubscriber<SubmitOrderBaseRes>(this, true) {
                // Filling the adapter gives it the default address, which is copied into
                // defaultAddress. Only at this point does the button get its listener and submit
                // label, so a submission cannot start before the base info exists.
                @Override
                protected void onHandleSuccess(SubmitOrderBaseRes res) {
                    OrderSubmitAdapter adapter = (OrderSubmitAdapter) recyclerViewContainer.getAdapter();
                    adapter.setValues(res.getAdapterHolder());
                    defaultAddress = adapter.getAddress();
                    adapter.notifyDataSetChanged();
                    buttonOrderStatus.setOnClickListener(OrderSubmitActivity.this);
                    buttonOrderStatus.setText("提交订单");
                }

                // A failed load closes the screen after the usual error handling, since there is
                // nothing to confirm.
                @Override
                protected void onHandleError(String msg) {
                    super.onHandleError(msg);
                    finish();
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reads the chosen address from the returned intent and shows it in the address row.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {
            final Address address = data.getParcelableExtra("extra_address");
            // The address holder is expected at adapter position 0; a recreated screen has none until
            // its base info reload fills the list, and that reload shows the default address.
            OrderSubmitAdapter.AddressHolder addressHolder = (OrderSubmitAdapter.AddressHolder) recyclerViewContainer
                    .findViewHolderForAdapterPosition(0);
            if (addressHolder != null) addressHolder.display(new OrderSubmitAdapter.SimpleHolderItem() {
                @Override
                public Address getReceiverAddress() {
                    defaultAddress = address;
                    return address;
                }

                @Override
                public int viewType() {
                    return OrderSubmitAdapter.VIEW_TYPE_ADDRESS;
                }
            });
        }
        // When the order detail or list screen returns OK, the navigation screen is brought back
        // with CLEAR_TOP, which drops the screens above it. An extra tells it that the return
        // follows an order submission.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SUBMIT_ORDER) {
            Intent intent = new Intent(this, NavigationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(NavigationActivity.ONRESUME_FOR_SUBMIT_ORDER, true);

            ActivityCompat.startActivity(this, intent, null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_orderStatus) {//提交下单申请
            final List<Sku> skuList = this.skuList;
            Address defaultAddress = this.defaultAddress;

            // An address id of 0 is rejected in the same way as a missing address.
            if (defaultAddress == null || defaultAddress.getAddressId() == 0) {
                new Toastor(mContext).showToast("请添加收货地址");
                return;
            }
            // Event 4002 records the submitted item list as JSON before the request is sent, so it
            // is logged even if the submission fails.
            new StatisticsUtil(mContext, "4002", "skuList", new Gson().toJsonTree(this.skuList, new TypeToken<List<Sku>>() {
            }.getType()).toString());

            netWork
                .getService(OrderApi.class)
                .orderSubmit(OrderSubmitReq.valueOf(defaultAddress.getAddressId(), skuList))
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<SubmitOrderRes>(this, true) {
                    @Override
                    protected void onHandleSuccess(SubmitOrderRes submitOrderRes) {
                        // Items checked out from the shopping car are removed from it before
                        // moving on; a buy-now list never came from it. One result opens that
                        // order's detail page; otherwise the order list opens.
                        List<Sku> sentList = (List<Sku>) getIntent().getSerializableExtra(SKULIST);
                        if (sentList == null || sentList.isEmpty()) {
                            ShopCar.getInstance().deleteOnCheckOrder();// 清理购物车中已结算的商品
                            // The shop car tab still shows them, so it reloads when next shown.
                            NavigationActivity.setRefresh(3, true);
                        }

                        if (submitOrderRes.getSingleResult() != null) {
                            SubmitOrderResult result = submitOrderRes.getSingleResult();
                            Intent intent = new Intent(OrderSubmitActivity.this, OrderManageDetailActivity.class);
                            intent.putExtra("extras_order_code", result.getOrderCode());
                            intent.putExtra("extras_order_status", OrderStatus.BE_DELIVERED.name());
                            // Both result screens are opened for a result, so their OK return
                            // triggers the jump to navigation in onActivityResult.
                            ActivityCompat.startActivityForResult(OrderSubmitActivity.this, intent, REQUEST_CODE_SUBMIT_ORDER, null);
                        } else {
                            Intent intent = new Intent(OrderSubmitActivity.this, OrderManagementActivity.class);
                            ActivityCompat.startActivityForResult(OrderSubmitActivity.this, intent, REQUEST_CODE_SUBMIT_ORDER, null);
                        }
                    }
                });
        }
        // Either address row opens the address list with the current address; the choice comes
        // back under REQUEST_CODE_ADDRESS.
        if (v.getId() == R.id.layout_address || v.getId() == R.id.layout_add_address) {//进入地址界面
            ActivityCompat.startActivityForResult(this, AddressActivity.newIntent(this, true, defaultAddress), REQUEST_CODE_ADDRESS, null);
        }
    }

}
