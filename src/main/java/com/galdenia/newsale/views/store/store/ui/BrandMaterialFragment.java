/*
 * Fragment listing the SKUs of one brand, optionally filtered by a keyword. get() stores both
 * strings in the arguments, and setupView reads them back, creates the adapter and requests the
 * product list. The response fills the adapter and switches between the list and an empty view.
 * Tapping an item records a statistics event and opens BrandMaterialActivity for that SKU.
 */
package com.galdenia.newsale.views.store.store.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.SkuBean;
import com.galdenia.newsale.netbean.reqbean.SearchReq;
import com.galdenia.newsale.netbean.resbean.ProductRes;
import com.galdenia.newsale.serverapi.ProductApi;
import com.galdenia.newsale.views.store.store.adapter.BrandDetailAdapter;
import com.galdenia.newsale.widget.DividerDecoration;

public class BrandMaterialFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private final String TAG = BrandMaterialFragment.class.getSimpleName();
    /**
     * Argument keys shared by get() and setupView.
     */
    private static final String EXTERNAL_BRANDCODE = "External_brandCode";
    private static final String EXTERNAL_KEYWORD = "External_keyword";
    @BindView(R.id.recyclerView_brand)
    RecyclerView recyclerViewBrand;
    @BindView(R.id.view_empty)
    View emptyView;
    /**
     * Created in setupView with this fragment passed in, and reused for every response.
     */
    BrandDetailAdapter adapter;

    String brandCode = null;
    String keyword = null;

    public RecyclerView getRecyclerViewBrand() {
        return recyclerViewBrand;
    }

    /**
     * brandCode is marked non-null while keyword may be null. Both go into the arguments so they
     * survive fragment recreation.
     */
    public static BrandMaterialFragment get(@NonNull String brandCode, String keyword) {
        BrandMaterialFragment fragment = new BrandMaterialFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTERNAL_BRANDCODE, brandCode);
        bundle.putString(EXTERNAL_KEYWORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupView() {
        recyclerViewBrand.addItemDecoration(new DividerDecoration(getContext(), DividerItemDecoration.VERTICAL,
                getResources().getDrawable(R.drawable.divider)));
        // Arguments are read before getProductList, which sends brandCode and keyword in its
        // request.
        brandCode = getArguments().getString(EXTERNAL_BRANDCODE);
        keyword = getArguments().getString(EXTERNAL_KEYWORD);
        // The adapter must exist before the request, because the success callback fills it.
        adapter = new BrandDetailAdapter(this);
        getProductList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current list, so it matches the last response loaded.
        SkuBean skuBean = adapter.getItemValue(position);
        // Logs the SKU and its brand id with the event code before navigating.
        new StatisticsUtil(getContext(), "5001", "sku", String.valueOf(skuBean.getSku()), "brandId", String.valueOf(skuBean.getBrandId()));
        BrandMaterialActivity.start(getContext(),skuBean);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_brand_dedail;
    }

    private void getProductList() {
        SearchReq req = new SearchReq();
        req.setBrandId(brandCode);
        req.setKeywords(keyword);
        // The request type is sent as the constant 3, along with the brand id and keyword.
        req.setType(3);
        NutriuntionNetWork.getInstance().getService(ProductApi.class)
                .productList(req.toMap())
                .compose(RxSchedulers.<ProductRes>compose())
                .as(AutoDisposeUtils.<ProductRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<ProductRes>(getContext(), true) {
                    @Override
                    protected void onHandleSuccess(ProductRes res) {
                        // The list is set on the adapter, then the adapter is attached and
                        // refreshed, so a repeated call redraws with the new SKUs.
                        adapter.setMediaItemList(res.getSkuList());
                        recyclerViewBrand.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // An empty SKU list hides the RecyclerView and shows the empty view;
                        // otherwise the reverse.
                        if (CheckUtil.isEmpty(res.getSkuList())) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerViewBrand.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerViewBrand.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
