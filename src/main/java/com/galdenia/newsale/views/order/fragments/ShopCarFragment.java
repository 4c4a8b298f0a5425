/*
 * Shows the cart held by the ShopCar singleton in a RecyclerView, refreshes its commodity data
 * from the server on resume, and lets the user delete items, check all, or go on to order
 * submission. setupView wires the adapter's change, delete and long-click callbacks back into this
 * fragment. Each path here that alters the cart calls notifyDataSetChanged and then
 * onShopCarChange, which redraws the empty or full layout, total price and bottom bar from the
 * cart and the adapter's setting flag. The title bar's right text view toggles that flag.
 * setupView must run before onShopCarChange or the delete and submit handlers, since they read
 * adapter without a null check.
 */
package com.galdenia.newsale.views.order.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.OrderSku;
import com.galdenia.newsale.netbean.reqbean.OrderBaseInfoReq;
import com.galdenia.newsale.netbean.resbean.ShopCarInfoRes;
import com.galdenia.newsale.netbean.resbean.WarehouseOrderBean;
import com.galdenia.newsale.serverapi.OrderApi;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;
import com.galdenia.newsale.views.store.shopcar.ui.OrderSubmitActivity;
import com.galdenia.newsale.views.store.shopcar.ui.adapters.ShopCarAdapter;
import com.galdenia.newsale.views.store.shopcar.ui.decoration.ShopCarListItemDecoration;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the three adapter callbacks as onShopCarChange, onShopCarDelete and
 * onShopCarItemLongClick, so the adapter reports edits here and this fragment redraws the
 * surrounding screen.
 */
public class ShopCarFragment extends BaseFragment
        implements ShopCarAdapter.OnShopCarChangeListener
        , ShopCarAdapter.OnShopCarDeleteListener
        , ShopCarAdapter.OnShopCarItemLongClickListener {


    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreateView and set to null by
     * unbind in onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.recyclerView_container)
    RecyclerView recyclerViewContainer;
    @BindView(R.id.textView_totalPrice)
    TextView textViewTotalPrice;
    @BindView(R.id.button_orderSubmit)
    Button buttonOrderSubmit;
    @BindView(R.id.bottom_layout)
    RelativeLayout layoutOrderSubmit;
    /**
     * Exactly one of the empty and full layouts is made visible by onShopCarChange, chosen by
     * whether the cart count is zero.
     */
    @BindView(R.id.Layout_shopCar_empty)
    LinearLayout layoutShopCarEmpty;
    @BindView(R.id.Layout_shopCar_Full)
    RelativeLayout layoutShopCarFull;
    /**
     * The price area and the check-all row swap visibility with the adapter's setting flag.
     */
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.checkBox_all)
    CheckBox checkBoxAll;
    @BindView(R.id.layout_checkAll)
    LinearLayout layoutCheckAll;
    @BindView(R.id.layout_background)
    RelativeLayout layoutBackground;

    /**
     * Created in setupView; its setting flag is the edit mode that decides whether the bottom
     * button deletes checked items or submits the order.
     */
    private ShopCarAdapter adapter;

    /**
     * Reassigned from the singleton in onResume, so later reads see whatever ShopCar.getInstance
     * returns at that moment.
     */
    private ShopCar shopCar;

    /**
     * Stays null until setupView runs, and onResume relies on that to skip the refresh.
     */
    private NutriuntionNetWork netWork;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding is done on the view returned by the base class, and the Unbinder is kept so
        // onDestroyView can release the bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Builds the adapter, attaches it with a linear layout and item decoration, registers this
     * fragment for its callbacks, then draws the first state; it casts the host activity to
     * BaseActivity, so the host must be one.
     */
    @Override
    public void setupView() {

        netWork = NutriuntionNetWork.getInstance();
        //首先获得购物车的实例
        shopCar = ShopCar.getInstance();
        adapter = new ShopCarAdapter(getContext());
        adapter.setShopCarChangeListener(this);
        adapter.setOnShopCarItemLongClickListener(this);
        adapter.setShopCarDeleteListener(this);
        recyclerViewContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewContainer.addItemDecoration(new ShopCarListItemDecoration(getContext()));
        recyclerViewContainer.setAdapter(adapter);
        // Runs after the adapter is created because onShopCarChange reads adapter.isSetting().
        onShopCarChange();
        //注册顶部按钮的点击事件，切换编辑状态

        ((BaseActivity) getActivity()).getTopView().findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode can always be left, but is only entered while the cart holds items;
                // e.g. with a count of 0 and setting false, the click does nothing.
                if (shopCar.getAllCount() != 0 || adapter.isSetting()) {
                    adapter.setSetting(!adapter.isSetting());
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The count check below uses this fresh instance.
        shopCar = ShopCar.getInstance();
        //获取数据，根据上一次的购物车数据重新拉取新的数据

        if (shopCar.getAllCount() == 0 || netWork == null) {
            return;
        }
        // The request is built from the cart's own base info, so the server answers only for items
        // already in the cart; the subscription goes through AutoDisposeUtils.bindToLifecycle with
        // this fragment.
        netWork.getService(OrderApi.class)
                .shoppingCarInfo(OrderBaseInfoReq.valueOf(ShopCar.getInstance().getOrderSubmitBaseInfoValue_For_Info()))
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<ShopCarInfoRes>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(ShopCarInfoRes res) {
                        //得到商品信息之后，用新的信息替换购物车中相同的商品
                        for (WarehouseOrderBean warehouseOrderBean : res.getWarehouseList()) {
                            for (OrderSku orderSku : warehouseOrderBean.getSkuList()) {
                                Iterator<Map.Entry<Warehouse, List<WarehouseCommodity>>> shopCarCommodity = ShopCarFragment.this.shopCar.getShopCarCommodity().entrySet().iterator();
                                while (shopCarCommodity.hasNext()) {
                                    for (WarehouseCommodity commodity : shopCarCommodity.next().getValue()) {
                                        if (commodity.getCommodity().equals(orderSku)) {
                                            commodity.setCommodity(orderSku);
                                        }
                                    }
                                }
                            }
                        }
                        // Redraws the rows first and then the totals, so the price shown is
                        // computed from the replaced commodities.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                            onShopCarChange();
                        }
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        // On failure the cart is left unchanged and NavigationActivity.setRefresh
                        // is called with 3 and true.
                        NavigationActivity.setRefresh(3, true);
                    }
                });


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, edit mode is reset and the screen redrawn; the right title button is
        // hidden while the fragment is hidden or the cart is empty, and otherwise keeps the
        // visibility onShopCarChange set.
        if (!hidden) {
            //在这个界面显示的时候
            if (adapter != null) {
                adapter.setSetting(false);
            }
            onShopCarChange();
            if (shopCar.getAllCount() == 0) {
                //数量为0的时候，隐藏顶部按钮
                ((BaseActivity) getActivity()).setRightTvVisiable(View.GONE);
            }
        } else {
            //隐藏的时候
            ((BaseActivity) getActivity()).setRightTvVisiable(View.GONE);
        }
    }

    /**
     * Rebuilds all cart-dependent views from ShopCar and the adapter's setting flag; it does not
     * refresh the list rows, so callers that change the cart call notifyDataSetChanged first.
     */
    @Override
    public void onShopCarChange() {
        //构建的时候判断内容商品的数量，更新显示
        if (shopCar.getAllCount() == 0) {
            //数量为0的时候，显示空购物车
            layoutShopCarFull.setVisibility(View.GONE);
            // In the empty state the title text is still set to match the flag but the button is
            // hidden, and the background becomes white.
            layoutShopCarEmpty.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).setRightText(adapter.isSetting() ? "完成" : "编辑");
            ((BaseActivity) getActivity()).setRightTvVisiable(View.GONE);
            layoutBackground.setBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.white));
        } else {
            //数量不为0的时候
            layoutShopCarFull.setVisibility(View.VISIBLE);
            layoutShopCarEmpty.setVisibility(View.GONE);
            textViewTotalPrice.setText(String.format("商品金额：%s", PriceUtil.getPrice(shopCar.getTotalPrice())));
            ((BaseActivity) getActivity()).setRightText(adapter.isSetting() ? "完成" : "编辑");
            ((BaseActivity) getActivity()).setRightTvVisiable(View.VISIBLE);
            // Edit mode hides the price, shows the check-all row and labels the button for
            // deletion; e.g. setting true gives price GONE and check-all VISIBLE, and
            // buttonOrderSubmit branches on the same flag.
            layoutPrice.setVisibility(adapter.isSetting() ? View.GONE : View.VISIBLE);
            layoutCheckAll.setVisibility(adapter.isSetting() ? View.VISIBLE : View.GONE);
            buttonOrderSubmit.setText(adapter.isSetting() ? "删除" : "提交订单");
            // The check-all box is set from the cart on each redraw, so it follows single-item
            // checks and deletes.
            checkBoxAll.setChecked(shopCar.isAllCheck());
            layoutBackground.setBackgroundColor(ActivityCompat.getColor(getActivity(), R.color.c9));
        }
    }

    /**
     * Asks for confirmation before deleting one commodity; the negative button has no listener, so
     * it only closes the dialog.
     */
    @Override
    public void onShopCarDelete(final WarehouseCommodity warehouseCommodity) {
        //alert Dialog 
        AlertDialog.Builder deleteTipBuilder = new AlertDialog.Builder(getContext());
        deleteTipBuilder.setMessage("是否需要删除该商品?");
        deleteTipBuilder.setNegativeButton("不需要", null);
        deleteTipBuilder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shopCar.deleteCommodity(warehouseCommodity);
                adapter.notifyDataSetChanged();
                // Edit mode is set from the remaining count alone: true while the adapter still
                // has rows, false once the list is empty.
                adapter.setSetting(adapter.getItemCount() > 0);
                onShopCarChange();
            }
        });
        Dialog dialog = deleteTipBuilder.create();
        // Called before show because a window feature cannot be requested once the dialog's
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

    }

    /**
     * Shows a small focusable popup beside the long-pressed row; tapping anywhere on its content
     * deletes that commodity and closes the popup.
     */
    @Override
    public void onShopCarItemLongClick(final WarehouseCommodity warehouseCommodity, View view) {
        //显示弹窗
        //self popupWindow
        View dropDownContentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_shop_car_delete, null, false);
        int width = getResources().getDimensionPixelOffset(R.dimen.dp_165);
        int height = getResources().getDimensionPixelOffset(R.dimen.dp_50);

        // The focusable flag, the background drawable and the outside-touchable setting together
        // let a tap outside the popup dismiss it.
        final PopupWindow dropDown = new PopupWindow(dropDownContentView, width, height, true);
        dropDown.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//背景颜色  
        dropDown.setOutsideTouchable(true);// 外部可点击
        dropDown.setTouchable(true);// 可触摸
        dropDown.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {

            }
        });
        dropDownContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopCar.deleteCommodity(warehouseCommodity);
                adapter.notifyDataSetChanged();
                // Edit mode survives only if it was already on and rows remain; e.g. a long-press
                // delete outside edit mode leaves it off.
                adapter.setSetting(adapter.isSetting() && adapter.getItemCount() > 0);
                onShopCarChange();
                dropDown.dismiss();
            }
        });
        // Horizontal offset is row width minus popup width minus 100 px; e.g. a 1080 px row and a
        // 495 px popup give 485 px, and the popup is raised 20 px.
        android.support.v4.widget.PopupWindowCompat.showAsDropDown(dropDown, view, (view.getMeasuredWidth() - dropDown.getWidth() - 100), -20, Gravity.CENTER);
    }

    /**
     * The click has already toggled the box, so isChecked is the new state and is applied to every
     * cart item; only the rows are refreshed, not the totals, and the guard covers clicks before
     * setupView.
     */
    @OnClick(R.id.checkBox_all)
    public void checkDeleteAll() {
        if (shopCar == null || adapter == null) {
            return;
        }
        shopCar.checkAll(checkBoxAll.isChecked());
        adapter.notifyDataSetChanged();
    }


    //提交订单
    @OnClick(R.id.button_orderSubmit)
    public void buttonOrderSubmit() {
        // In edit mode the button deletes every checked commodity after confirmation and then
        // leaves edit mode.
        if (adapter.isSetting()) {
            AlertDialog.Builder deleteTipBuilder = new AlertDialog.Builder(getActivity());
            deleteTipBuilder.setMessage("是否需要删除该商品?");
            deleteTipBuilder.setNegativeButton("不需要", null);
            deleteTipBuilder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    shopCar.deleteOnCheckOrder();
                    adapter.notifyDataSetChanged();
                    adapter.setSetting(false);
                    onShopCarChange();
                }
            });
            Dialog dialog = deleteTipBuilder.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            // Keeps the delete path from falling through to order submission.
            return;
        }
        // Outside edit mode, submission is refused with a toast when ShopCar reports itself empty;
        // otherwise OrderSubmitActivity is opened with a null argument.
        if (ShopCar.getInstance().isEmpty()) {
            Toast.makeText(getContext(), "请先确认商品", Toast.LENGTH_SHORT).show();
            return;
        } else {
            OrderSubmitActivity.startActivity(getContext(), null);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_shop_car;
    }
}
