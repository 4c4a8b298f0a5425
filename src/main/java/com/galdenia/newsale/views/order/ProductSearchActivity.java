/*
 * Shows search results. startActivity packs the brand id, order type, keyword and an integer
 * logistics request type into the intent. On every resume, displayDetail reads them back and
 * places a new ProductListFragment in the brand frame. The activity refreshes its top cart block
 * when the fragment reports a cart change through OnShopCarChange.
 */
package com.galdenia.newsale.views.order;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.block.TopShopCarBlock;
import com.galdenia.newsale.views.order.fragments.ProductListFragment;
import com.galdenia.newsale.views.store.shopcar.ShopCar;

/**
 * Description: 商品搜索页面
 */
public class ProductSearchActivity extends BaseActivity implements ProductListFragment.OnShopCarChange {


    /**
     * Built in onCreate from view_top_car; in this class only onShopCarChange updates it.
     */
    TopShopCarBlock topShopCarBlock;//顶部购物车组件
    @BindView(R.id.frameLayout_Brand_context)
    FrameLayout frameLayoutBrandContext;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;

    /**
     * logisticsType here is an int request type, unlike the enum name that
     * ProductHomeActivity.start uses. The extra keys must match those read in displayDetail.
     */
    public static void startActivity(Context context, String brandId, int type, String keyword, int logisticsType) {
        Intent intent = new Intent(context, ProductSearchActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("type", type);
        intent.putExtra("keyword", keyword);
        intent.putExtra("logisticsType", logisticsType);
        context.startActivity(intent);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bound ivShopCar right after super.onCreate, so binding must be done by then.
        ivShopCar.setImageDrawable(ActivityCompat.getDrawable(this, R.drawable.icon_shop_car_writh));
        topShopCarBlock = new TopShopCarBlock(findViewById(R.id.view_top_car));

    }

    @Override
    protected void onResume() {
        super.onResume();
        displayDetail();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_product_search);
    }


    /**
     * 返回
     */
    @OnClick(R.id.top_goBack)
    public void topGoBack() {
        onBackPressed();
    }


    /**
     * 初始化搜索结果页面
     */
    private void displayDetail() {
        String brandId = getIntent().getStringExtra("brandId");
        String keyword = getIntent().getStringExtra("keyword");
        int type = getIntent().getIntExtra("type", 1);
        // Both int extras default to 1 when absent.
        int logisticsType = getIntent().getIntExtra("logisticsType", 1);

        FragmentManager manager = getSupportFragmentManager();

        ProductListFragment searchFragment = ProductListFragment.get(brandId, type, keyword,logisticsType);
        // replace swaps in a fresh fragment on every resume and discards the previous results. The
        // tag is the brand id, which is null when launched from the product home search.
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // may then be lost on restore.
        manager.beginTransaction().replace(R.id.frameLayout_Brand_context, searchFragment, brandId).commitAllowingStateLoss();
    }

    @Override
    public void onShopCarChange(ShopCar carEntity) {
        topShopCarBlock.update(null);
    }
}
