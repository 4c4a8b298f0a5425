/*
 * Lists the products of one brand, category and logistics code. Tapping a row opens product
 * detail, and the add button puts the item in the shared shop car. get() packs the parameters into
 * the arguments, and setupView reads them back and calls getProductList, which builds a search
 * request and sets a new ProductAdapter on each response. Showing the fragment again refetches the
 * list. Cart changes are reported through OnShopCarChange, taken from the host in onAttach or set
 * directly.
 */
package com.galdenia.newsale.views.order.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenia.library.adapter.BaseRecycleAdapter;
import com.galdenia.library.adapter.BaseViewHolder;
import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.SkuBean;
import com.galdenia.newsale.netbean.reqbean.SearchReq;
import com.galdenia.newsale.netbean.resbean.ProductRes;
import com.galdenia.newsale.serverapi.ProductApi;
import com.galdenia.newsale.views.order.ProductDetailActivity;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;
import com.galdenia.newsale.widget.DividerDecoration;

import java.util.List;

public class ProductListFragment extends BaseFragment {

    public static final String TAG = ProductListFragment.class.getSimpleName();
    /**
     * Argument keys shared by get() and setupView, which must use the same keys.
     */
    private static final String EXTERNAL_BRANDCODE = "external_brandcode";
    private static final String EXTERNAL_KEYWORD = "external_keyword";
    private static final String EXTERNAL_TYPE = "external_type";
    private static final String EXTERNAL_LOGISTICSTYPE = "external_logisticstype";

    @BindView(R.id.recyclerView_brand)
    public RecyclerView recyclerViewBrand;
    @BindView(R.id.view_empty)
    View emptyView;
    String brandCode = null;
    String keyword = null;
    int type = 1;
    /**
     * Integer logistics code, as carried by LogisticsType.requestType from callers such as
     * ProductBrandFragment.
     */
    int logisticsType;

    /**
     * Stores the search parameters in the arguments, which Android restores if it recreates the
     * fragment; keyword may be null.
     */
    public static ProductListFragment get(@NonNull String brandCode, int type, String keyword,int logisticsType) {
        ProductListFragment listFragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTERNAL_BRANDCODE, brandCode);
        bundle.putString(EXTERNAL_KEYWORD, keyword);
        bundle.putInt(EXTERNAL_TYPE, type);
        bundle.putInt(EXTERNAL_LOGISTICSTYPE, logisticsType);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * May stay null, which the add handler checks for; onAttach replaces an earlier setter value
     * when the host implements the interface.
     */
    private OnShopCarChange onShopCarChange;

    public void setOnShopCarChange(OnShopCarChange onShopCarChange) {
        this.onShopCarChange = onShopCarChange;
    }

    /**
     * Reloads the list each time the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getProductList();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnShopCarChange) {
            onShopCarChange = (OnShopCarChange) context;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_brand_dedail;
    }

    @Override
    public void setupView() {
        Bundle bundle = getArguments();
        brandCode = bundle.getString(EXTERNAL_BRANDCODE);
        keyword = bundle.getString(EXTERNAL_KEYWORD);
        type = bundle.getInt(EXTERNAL_TYPE);
        logisticsType = bundle.getInt(EXTERNAL_LOGISTICSTYPE);
        recyclerViewBrand.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider)));
        getProductList();
    }

    /**
     * Skips the request while hidden, and onHiddenChanged runs it later. Otherwise it sends brand,
     * keyword, category and logistics code as a map and, on response, replaces the adapter with
     * one over the returned SKU list.
     */
    private void getProductList() {
        if (isHidden()) {
            return;
        }

        SearchReq req = new SearchReq();
        req.setBrandId(brandCode);
        req.setKeywords(keyword);
        req.setType(type);
        req.setLogisticsType(logisticsType);
        NutriuntionNetWork.getInstance().getService(ProductApi.class).productList(req.toMap())
                .compose(RxSchedulers.<ProductRes>compose())
                .as(AutoDisposeUtils.<ProductRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<ProductRes>(getContext()) {
                    @Override
                    protected void onHandleSuccess(ProductRes data) {
                        // The response may arrive after the view is unbound, when this field is
                        // null.
                        if(recyclerViewBrand == null){
                            return;
                        }
                        // The adapter is set even for an empty result; the empty view is then
                        // shown in place of the list.
                        recyclerViewBrand.setAdapter(new ProductAdapter(data.getSkuList()));
                        if (CheckUtil.isEmpty(data.getSkuList())) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerViewBrand.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerViewBrand.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Fills item_product_list rows from SkuBean and wires the detail and add-to-cart clicks.
     */
    class ProductAdapter extends BaseRecycleAdapter<SkuBean> {

        public ProductAdapter(List<SkuBean> listValues) {
            super(listValues);
        }

        /**
         * Sets the award badge, image, name, retail price and member price. The member-price label
         * is the device level name plus 价: when one is set, else 会员价:. Both price lines go through
         * Html.fromHtml, so any markup in the price text renders.
         */
        @Override
        public void convert(BaseViewHolder holder, final SkuBean skuBean, int position) {
            ImageView iv_award = holder.getView(R.id.iv_award);
            // Only value 1 shows the badge; any other value hides it, so a recycled row does not
            // keep a stale badge.
            if (skuBean.getIsPerformanceIndicators() == 1)
                iv_award.setVisibility(View.VISIBLE);
            else iv_award.setVisibility(View.GONE);
            ImageView iv_prd = holder.getView(R.id.iv_prd);
            ImageLoader.getInstance().displayImage(ProductListFragment.this.getContext(), skuBean.getUrl(), iv_prd);
            ((TextView) holder.getView(R.id.tv_name)).setText(skuBean.getSkuName());
            ((TextView) holder.getView(R.id.tv_suggest)).setText(Html.fromHtml("零售价:" + PriceUtil.getPrice(skuBean.getSuggestPrice())));

            ((TextView) holder.getView(R.id.tv_price)).setText(Html.fromHtml((CheckUtil.isEmpty(DeviceUtil.getLevelName()) ? "会员价:" : DeviceUtil.getLevelName() + "价:") + PriceUtil.getPriceColor(skuBean.getPrice())));
            // Logs a statistics event whose code depends on whether type is 0, then opens detail
            // for the SKU; the host context must be an Activity for the cast.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        new StatisticsUtil(v.getContext(), "2001","sku",String.valueOf(skuBean.getSku()));
                    } else {
                        new StatisticsUtil(v.getContext(), "8001","sku",String.valueOf(skuBean.getSku()));
                    }
                    ProductDetailActivity.startActivity((Activity) ProductListFragment.this.getContext(), skuBean.getSku() + "");
                }
            });

            holder.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        new StatisticsUtil(v.getContext(), "2000","sku",String.valueOf(skuBean.getSku()));
                    } else {
                        new StatisticsUtil(v.getContext(), "8000","sku",String.valueOf(skuBean.getSku()));
                    }
                    // The host must be a BaseActivity; when checkGoLogin returns false, the
                    // handler returns before the cart changes.
                    if (!((BaseActivity) ProductListFragment.this.getContext()).checkGoLogin())
                        return;
                    // Adds the item to the ShopCar singleton, then hands the same singleton to the
                    // listener if one is set.
                    ShopCar.getInstance().addCommodity(WarehouseCommodity.create(skuBean.getWarehouse(), skuBean.getCommodity()));
                    if (onShopCarChange != null)
                        onShopCarChange.onShopCarChange(ShopCar.getInstance());
                }
            });
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.item_product_list;
        }
    }

    /**
     * Receives the shared ShopCar after each add from a product row.
     */
    public interface OnShopCarChange {
        void onShopCarChange(ShopCar shopCar);
    }
}
