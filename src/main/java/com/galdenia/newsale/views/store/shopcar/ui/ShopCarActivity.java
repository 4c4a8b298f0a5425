/*
 * Shows the cart held in the ShopCar singleton as a list and keeps the header, total price and
 * bottom bar in step with it. It also lets the user delete items or move on to order submission.
 * Every change path follows the same order: it changes ShopCar, calls notifyDataSetChanged on the
 * adapter, then calls onShopCarChange to redraw the surrounding views. Those paths are the adapter
 * callbacks, the two delete dialogs, the long-press popup, select-all and the remote refresh in
 * onResume. The adapter's setting flag acts as edit mode: it swaps the price area for a select-all
 * row and turns the submit button into a delete button.
 */
package com.galdenia.newsale.views.store.shopcar.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.statusbar.StatusBarCompat;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.OrderSku;
import com.galdenia.newsale.netbean.reqbean.OrderBaseInfoReq;
import com.galdenia.newsale.netbean.resbean.ShopCarInfoRes;
import com.galdenia.newsale.netbean.resbean.WarehouseOrderBean;
import com.galdenia.newsale.serverapi.OrderApi;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;
import com.galdenia.newsale.views.store.shopcar.ui.adapters.ShopCarAdapter;
import com.galdenia.newsale.views.store.shopcar.ui.decoration.ShopCarListItemDecoration;

import java.util.List;
import java.util.Map;

public class ShopCarActivity extends BaseActivity implements ShopCarAdapter.OnShopCarChangeListener,
        ShopCarAdapter.OnShopCarDeleteListener, ShopCarAdapter.OnShopCarItemLongClickListener {

    static final String TAG = "ShopCarActivity";
    @BindView(R.id.action_bar_shopCar)
    Toolbar actionBarShopCar;
    @BindView(R.id.recyclerView_container)
    RecyclerView recyclerViewContainer;
    @BindView(R.id.textView_totalPrice)
    TextView textViewTotalPrice;
    @BindView(R.id.button_orderSubmit)
    Button buttonOrderSubmit;
    @BindView(R.id.bottom_layout)
    RelativeLayout layoutOrderSubmit;
    /**
     * Despite its name this is a text label, whose text switches between two captions depending on
     * edit mode.
     */
    @BindView(R.id.imageView_edit)
    TextView imageViewEdit;
    @BindView(R.id.Layout_shopCar_Full)
    RelativeLayout layoutShopCarFull;
    @BindView(R.id.Layout_shopCar_empty)
    LinearLayout layoutShopCarEmpty;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.checkBox_all)
    CheckBox checkBoxAll;
    @BindView(R.id.layout_checkAll)
    LinearLayout layoutCheckAll;
    @BindView(R.id.layout_background)
    LinearLayout layoutBackground;
    /* Utils */
    private NutriuntionNetWork netWork;
    /* Model */
    private ShopCar shopCar;
    /* Adapter  */
    private ShopCarAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarCompat.setStatusBarColor(this, Color.BLACK);

        setSupportActionBar(actionBarShopCar);
        netWork = NutriuntionNetWork.getInstance();
        shopCar = ShopCar.getInstance();

        recyclerViewContainer.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewContainer.addItemDecoration(new ShopCarListItemDecoration(this));
        adapter = new ShopCarAdapter(this);
        recyclerViewContainer.setAdapter(adapter);

        // Draws the current ShopCar state right away, so the empty or full layout is correct
        // before any network reply arrives.
        adapter.notifyDataSetChanged();
        onShopCarChange();

    }

    @Override
    public void initLayout() {
        // Sets only the content view; the bound view fields used in onCreate depend on this layout
        // containing every bound id.
        setContentView(R.layout.activity_shop_car);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads the singleton again on each return to the screen rather than relying on the
        // reference taken in onCreate.
        shopCar = ShopCar.getInstance();

        // Skips the request when the cart is empty or the network helper is unset; the screen then
        // keeps what was last drawn.
        if (!(shopCar.getAllCount() != 0 && netWork != null)) {
            return;
        }

        //网络请求
        netWork.getService(OrderApi.class)
                .shoppingCarInfo(OrderBaseInfoReq.valueOf(ShopCar.getInstance().getOrderSubmitBaseInfoValue_For_Info()))
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<ShopCarInfoRes>(this) {
                    // The subscription is tied to the activity lifecycle through AutoDispose, so a
                    // reply that arrives after the screen is gone is not delivered here.
                    @Override
                    protected void onHandleSuccess(ShopCarInfoRes res) {
                        //用远端返回的数据替换本地仓库下对应的商品
                        List<WarehouseOrderBean> remoteCommodity = res.getWarehouseList();
                        // For each remote sku this scans every local commodity in every warehouse
                        // and replaces each one whose commodity equals it. Matching therefore
                        // depends on OrderSku.equals. The cost is remote skus times local items:
                        // for example, 3 remote skus against 10 local items means 30 comparisons.
                        for (WarehouseOrderBean warehouseOrderBean : remoteCommodity) {
                            List<OrderSku> remoteSkuList = warehouseOrderBean.getSkuList();
                            for (OrderSku orderSku : remoteSkuList) {
                                for (Map.Entry<Warehouse, List<WarehouseCommodity>> localCommodity : shopCar.getShopCarCommodity().entrySet()) {
                                    List<WarehouseCommodity> commodityList = localCommodity.getValue();
                                    for (WarehouseCommodity wLoacalCommodity : commodityList) {
                                        if (wLoacalCommodity.getCommodity().equals(orderSku)) {
                                            //替换为远端的OrderSku
                                            wLoacalCommodity.setCommodity(orderSku);
                                        }
                                    }
                                }
                            }
                        }

                        // Redraws only after all replacements are done, so the total price is
                        // computed from the updated commodities.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            onShopCarChange();
                        }
                    }
                });
    }

    /**
     * 返回键响应
     */
    @OnClick(R.id.imageView_goBack)
    public void onTopBarCallBack() {
        onBackPressed();
    }

    /**
     * 编辑按钮响应
     */
    @OnClick(R.id.imageView_edit)
    public void onTopBarEditClick() {
        // Ignores the tap on an empty cart that is not in edit mode, so edit mode cannot be
        // entered with nothing to edit; if edit mode is already on, the tap still turns it off.
        if (shopCar.getAllCount() == 0 && !adapter.isSetting()) {
            return;
        }

        adapter.setSetting(!adapter.isSetting());
    }

    //刷新View
    @Override
    public void onShopCarChange() {
        //已经没有购物车内容 设置视图为空
        if (shopCar.getAllCount() == 0) {
            // In the empty case the edit label is made INVISIBLE rather than GONE, so it keeps its
            // space in the toolbar.
            layoutShopCarFull.setVisibility(View.GONE);
            layoutShopCarEmpty.setVisibility(View.VISIBLE);
            imageViewEdit.setText(adapter.isSetting() ? "完成" : "编辑");
            imageViewEdit.setVisibility(View.INVISIBLE);
            layoutBackground.setBackgroundColor(ActivityCompat.getColor(this, R.color.white));
        } else {
            layoutShopCarFull.setVisibility(View.VISIBLE);
            layoutShopCarEmpty.setVisibility(View.GONE);
            // The total comes from ShopCar.getTotalPrice and is formatted by PriceUtil before
            // being placed into the label text.
            textViewTotalPrice.setText(String.format("商品金额：%s", PriceUtil.getPrice(shopCar.getTotalPrice())));
            imageViewEdit.setText(adapter.isSetting() ? "完成" : "编辑");
            imageViewEdit.setVisibility(View.VISIBLE);
            // In edit mode the price area and the select-all row trade places, and the submit
            // button's caption changes, so buttonOrderSubmit branches on the same flag.
            layoutPrice.setVisibility(adapter.isSetting() ? View.GONE : View.VISIBLE);
            layoutCheckAll.setVisibility(adapter.isSetting() ? View.VISIBLE : View.GONE);
            buttonOrderSubmit.setText(adapter.isSetting() ? "删除" : "提交订单");
            // Syncs the select-all box with ShopCar on each redraw, so deleting or unchecking a
            // single row also updates the box.
            checkBoxAll.setChecked(shopCar.isAllCheck());

            layoutBackground.setBackgroundColor(ActivityCompat.getColor(this, R.color.c9));
        }
    }

    @Override
    public void onShopCarDelete(final WarehouseCommodity warehouseCommodity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("是否需要删除该商品?");
        builder.setNegativeButton("不需要", null);
        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //删除该商品
                shopCar.deleteCommodity(warehouseCommodity);

                //刷新
                adapter.notifyDataSetChanged();
                // After this delete, edit mode is on whenever rows remain and off when the list is
                // empty, whatever the mode was before.
                adapter.setSetting(adapter.getItemCount() > 0);
                onShopCarChange();
            }
        });

        Dialog dialog = builder.create();

//        隐藏标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * 长按每一项商品后响应
     */
    @Override
    public void onShopCarItemLongClick(final WarehouseCommodity warehouseCommodity, View view) {
        // Inflated with a null parent, so the popup's size comes only from the width and height
        // passed to the PopupWindow below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_shop_car_delete, null, false);
        int width = getResources().getDimensionPixelOffset(R.dimen.dp_165);
        int height = getResources().getDimensionPixelOffset(R.dimen.dp_50);
        // The final true makes the popup focusable, so a back press or a tap outside it dismisses
        // it.
        final PopupWindow window = new PopupWindow(contentView, width, height, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置弹出窗口外部可点击
        window.setOutsideTouchable(true);
        //设置可点击
        window.setTouchable(true);

        // Dims the whole activity window while the popup is open; the dismiss listener restores
        // full opacity however the popup closes.
        setBackgroundAlpha(0.8F);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0F);
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除该商品
                shopCar.deleteCommodity(warehouseCommodity);

                //刷新
                adapter.notifyDataSetChanged();
                // Unlike the dialog path, this keeps edit mode only if it was already on and rows
                // remain; it never turns edit mode on.
                adapter.setSetting(adapter.isSetting() && adapter.getItemCount() > 0);
                onShopCarChange();

                // Dismisses after the redraw; dismissing also triggers the listener that restores
                // the window alpha.
                window.dismiss();
            }
        });

        // The x offset places the popup near the anchor's right edge. For example, an anchor 600px
        // wide and a popup 330px wide give 600 - 330 - 100 = 170px from the left, and the y offset
        // of -20 lifts it slightly onto the row.
        PopupWindowCompat.showAsDropDown(window, view, view.getMeasuredWidth() - window.getWidth() - 100, -20, Gravity.CENTER);
    }

    /**
     * 用于设定背景透明度
     */
    private void setBackgroundAlpha(float alpha) {
        // Changing alpha on the window attributes affects the whole activity window, not a single
        // view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 全选
     */
    @OnClick(R.id.checkBox_all)
    public void checkDeleteAll() {
        // The guard guards against a click before onCreate has created the adapter and model.
        if (!(shopCar != null && adapter != null)) {
            return;
        }

//        全选
        shopCar.checkAll(checkBoxAll.isChecked());
        adapter.notifyDataSetChanged();
    }

    /* 按钮响应 */
    @OnClick(R.id.button_orderSubmit)
    public void buttonOrderSubmit() {
        // One button serves two purposes: in edit mode it deletes the checked items, otherwise it
        // submits the order.
        if (adapter.isSetting()) {
            //如果是处于编辑状态那么就去删除选中的数据

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setMessage("是否需要删除该商品?");
            builder.setNegativeButton("不需要", null);
            builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //删除商品
                    shopCar.deleteOnCheckOrder();

                    //刷新
                    adapter.notifyDataSetChanged();
                    // A batch delete always leaves edit mode, even when unchecked items remain.
                    adapter.setSetting(false);
                    onShopCarChange();
                }
            });

            Dialog dialog = builder.create();

//            隐藏标题栏
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
        } else {
            //在选择了商品的情况下才有效
            if (ShopCar.getInstance().isEmpty()) {
                Toast.makeText(this, "请先确认商品", Toast.LENGTH_SHORT).show();
            } else {
                //跳转活动
                OrderSubmitActivity.startActivity(mContext, null);
            }
        }
    }
}
