/*
 * Shows a product catalogue split into two logistics tabs, direct mail and bonded warehouse, each
 * backed by its own ProductBrandFragment kept in the brand frame. start packs the order type,
 * brand id and logistics type into the intent, and onCreate reads them back. Every onResume or tab
 * click goes through initMainValue, which restyles the tabs, refreshes the top cart block and
 * shows the fragment for the current logisticsType while hiding the other. The activity answers
 * getLogisticsType and getOrderType as a LogisticsTypeListener. The search box hands its text to
 * ProductSearchActivity.
 */
package com.galdenia.newsale.views.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.block.TopShopCarBlock;
import com.galdenia.newsale.views.order.entity.LogisticsType;
import com.galdenia.newsale.views.order.fragments.ProductBrandFragment;
import com.galdenia.newsale.views.order.fragments.ProductListFragment;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.store.shopcar.ShopCar;

/**
 * Description: 商品首页
 */
public class ProductHomeActivity extends BaseActivity implements
        ProductBrandFragment.LogisticsTypeListener, ProductListFragment.OnShopCarChange {

    @BindView(R.id.toolbar_productHome)
    Toolbar toolbarProductHome;
    /**
     * Built in onCreate from the view_top_car view rather than bound; every refresh in this class
     * passes null to update.
     */
    TopShopCarBlock topShopCarBlock;//顶部购物车组件

    @BindView(R.id.textView_Direct_Mail)
    TextView textViewDirectMail;
    @BindView(R.id.textView_Bonded_Warehouse)
    TextView textViewBondedWarehouse;
    @BindView(R.id.frameLayout_Brand_context)
    FrameLayout frameLayoutBrandContext;
    @BindView(R.id.editText_search)
    EditText editTextSearch;
    /**
     * The selected tab. It starts as DirectMail, but onCreate overwrites it from the intent, and
     * the tab click handlers change it before calling initMainValue.
     */
    private LogisticsType logisticsType = LogisticsType.DirectMail;
    /**
     * These style values are loaded once in onCreate. initMainValue gives the selected tab the
     * drawable and the checked colour, and the other tab no background and white text.
     */
    private Drawable TEXT_VIEW_DRAWABLE_ON_CHECK;
    private int TEXT_VIEW_COLOR_ON_CHECK;
    private int TEXT_VIEW_COLOR_UN_CHECK;

    private ProductBrandFragment bondedWarehouseFragment;//保税
    private ProductBrandFragment directMailFragment;//直邮
    /**
     * The fragment hidden on the last switch, looked up by the other tab's tag; it is null while
     * that tab has never been opened.
     */
    private Fragment fromFragment;

    //透传商品
    public static void start(Context context, OrderType orderType, LogisticsType logisticsType, String brandId) {
        // The three extra keys must match those read in onCreate. The logistics type travels as
        // its enum name so LogisticsType.valueOf can rebuild it, and the order type travels as its
        // reqType int.
        Intent intent = new Intent(context, ProductHomeActivity.class);
        intent.putExtra("type", orderType.reqType);
        intent.putExtra("brandId", brandId);
        intent.putExtra("logisticsType", logisticsType.name());
        context.startActivity(intent);
    }

    /**
     * Order type and brand id from the intent. type falls back to 1 when the extra is absent, and
     * both are copied into the arguments of each newly created ProductBrandFragment.
     */
    int type = 1;
    String brandId = null;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Bound views such as toolbarProductHome are used right after this call, so binding must
        // be complete by the time it returns.
        super.onCreate(savedInstanceState);
        //获取传递的值
        type = getIntent().getIntExtra("type", 1);
        brandId = getIntent().getStringExtra("brandId");
        //导航栏
        setSupportActionBar(toolbarProductHome);
        topShopCarBlock = new TopShopCarBlock(findViewById(R.id.view_top_car));
        topShopCarBlock.update(null);
        TEXT_VIEW_DRAWABLE_ON_CHECK = ActivityCompat.getDrawable(this, R.drawable.shape_order_manage_top_check);
        TEXT_VIEW_COLOR_ON_CHECK = ActivityCompat.getColor(this, R.color.c12);
        TEXT_VIEW_COLOR_UN_CHECK = ActivityCompat.getColor(this, android.R.color.white);
        // The extra must hold a LogisticsType constant name, as start writes. A missing or unknown
        // name makes valueOf throw instead of keeping the DirectMail default.
        logisticsType = LogisticsType.valueOf(getIntent().getStringExtra("logisticsType"));

    }


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_product_home_activity_new);
    }


    @Override
    protected void onResume() {
        super.onResume();
        topShopCarBlock.update(null);
        // Runs on every resume, so after returning from search the tabs are restyled, the search
        // box is emptied and the fragment for logisticsType is shown again.
        initMainValue();
    }


    @OnEditorAction(R.id.editText_search)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Both an IME search action and IME_NULL trigger the search, but only when a KeyEvent
        // comes with the action; an action with a null event does nothing. Example: Enter on a
        // hardware keyboard gives IME_NULL with an event, so the current text, the type from the
        // intent and logisticsType.requestType are passed on, with no brand id.
        if ((actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
            //进入商品搜索
            ProductSearchActivity.startActivity(ProductHomeActivity.this, null, type, v.getText().toString(), logisticsType.requestType);
        }
        // Returning false leaves the action unconsumed, so the editor still applies its default
        // handling.
        return false;
    }


    /**
     * 返回上个页面
     */
    @OnClick(R.id.imageView_goBack)
    public void topGoBack() {
        onBackPressed();
    }


    /**
     * 顶部直邮按钮点击
     */
    @OnClick(R.id.textView_Direct_Mail)
    public void topDirectMailButtonClick() {
        logisticsType = LogisticsType.DirectMail;
        initMainValue();
    }


    /**
     * 顶部保税仓按钮点击
     */
    @OnClick(R.id.textView_Bonded_Warehouse)
    public void topBondedWarehouseButtonClick() {
        logisticsType = LogisticsType.BondedWarehouse;
        initMainValue();
    }

    @Override
    public void onShopCarChange(ShopCar carEntity) {
        topShopCarBlock.update(null);
    }

    @Override
    public LogisticsType getLogisticsType() {
        return logisticsType;
    }

    @Override
    public OrderType getOrderType() {
        // Always retail, whatever type extra onCreate read.
        return OrderType.RETAIL_ORDER;
    }

    @OnClick(R.id.imageView_searchDelete)
    public void clearSearchText() {
        editTextSearch.setText("");
    }

    /**
     * 初始化当前类的值
     */
    private void initMainValue() {
        textViewDirectMail.setBackground(logisticsType == LogisticsType.DirectMail ? TEXT_VIEW_DRAWABLE_ON_CHECK : null);
        textViewDirectMail.setTextColor(logisticsType == LogisticsType.DirectMail ? TEXT_VIEW_COLOR_ON_CHECK : TEXT_VIEW_COLOR_UN_CHECK);
        textViewBondedWarehouse.setBackground(logisticsType == LogisticsType.BondedWarehouse ? TEXT_VIEW_DRAWABLE_ON_CHECK : null);
        textViewBondedWarehouse.setTextColor(logisticsType == LogisticsType.BondedWarehouse ? TEXT_VIEW_COLOR_ON_CHECK : TEXT_VIEW_COLOR_UN_CHECK);
        topShopCarBlock.update(null);
        editTextSearch.setText("");
        editTextSearch.clearFocus();
        // Passes the singleton cart only to reach onShopCarChange, which ignores its argument and
        // refreshes the top block again.
        onShopCarChange(ShopCar.getInstance());
        FragmentManager manager = getSupportFragmentManager();
        Fragment toFragment = null;
        // Each tab's fragment is found by the tag ProductBrandFragment.TAG plus the enum name, so
        // each tab keeps one instance in the frame and it keeps its state between switches.
        // Example: the first switch to BondedWarehouse finds nothing, creates the fragment with
        // type and brandId, adds it under TAG+"BondedWarehouse", then looks up TAG+"DirectMail" as
        // the fragment to hide.
        switch (logisticsType) {
            case BondedWarehouse://保税仓
                bondedWarehouseFragment = (ProductBrandFragment) manager.findFragmentByTag(ProductBrandFragment.TAG + LogisticsType.BondedWarehouse.name());
                String tag = ProductBrandFragment.TAG + LogisticsType.BondedWarehouse.name();
                if (bondedWarehouseFragment == null) {
                    bondedWarehouseFragment = new ProductBrandFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putString("brandId", brandId);
                    bondedWarehouseFragment.setArguments(bundle);
                    // commitNow adds the fragment synchronously, so the hide/show transaction that
                    // follows already sees it in the manager.
                    manager.beginTransaction().add(R.id.frameLayout_Brand_context, bondedWarehouseFragment, tag).commitNow();
                }
                toFragment = bondedWarehouseFragment;
                fromFragment = manager.findFragmentByTag(ProductBrandFragment.TAG + LogisticsType.DirectMail.name());
                break;
            case DirectMail://直邮仓
                directMailFragment = (ProductBrandFragment) manager.findFragmentByTag(ProductBrandFragment.TAG + LogisticsType.DirectMail.name());
                String tag1 = ProductBrandFragment.TAG + LogisticsType.DirectMail.name();
                if (directMailFragment == null) {
                    directMailFragment = new ProductBrandFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    bundle.putString("brandId", brandId);
                    directMailFragment.setArguments(bundle);
                    manager.beginTransaction().add(R.id.frameLayout_Brand_context, directMailFragment, tag1).commitNow();
                }
                toFragment = directMailFragment;
                fromFragment = manager.findFragmentByTag(ProductBrandFragment.TAG + LogisticsType.BondedWarehouse.name());
                break;
        }
        // On the first display only one fragment exists, so there is nothing to hide and only the
        // target is shown.
        if (fromFragment != null) {
            manager.beginTransaction().hide(fromFragment).show(toFragment).commitNow();
        } else {
            manager.beginTransaction().show(toFragment).commitNow();
        }

    }


}
