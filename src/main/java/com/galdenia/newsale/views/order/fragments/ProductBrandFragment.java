/*
 * Shows a vertical list of brands for the host's current logistics type, and beside it one product
 * list for the selected brand in a child container. setupView reads the arguments and builds the
 * list. getBrand then asks the server for brands and auto-selects one, and onItemClick marks the
 * row and swaps the visible ProductListFragment. The host activity must implement
 * LogisticsTypeListener, because both methods read its logistics type without a null check.
 * Becoming visible again refetches the brands and reselects one.
 */
package com.galdenia.newsale.views.order.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.BrandBean;
import com.galdenia.newsale.netbean.resbean.ProductRes;
import com.galdenia.newsale.serverapi.ProductApi;
import com.galdenia.newsale.views.order.entity.LogisticsType;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.store.store.adapter.BrandAdapter;
import com.galdenia.newsale.widget.DividerDecoration;

import java.util.List;

public class ProductBrandFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = ProductBrandFragment.class.getSimpleName();
    /**
     * Product category code sent to the server and passed on to each product list; setupView
     * overwrites it from the arguments, where a missing key yields 0.
     */
    int type = 1;
    @BindView(R.id.recycleView_Brand)
    RecyclerView recycleViewBrand;
    @BindView(R.id.frameLayout_Brand_context)
    FrameLayout frameLayoutBrandContext;

    /**
     * Set in onAttach only when the host implements the interface, so the host must implement it
     * before getBrand or onItemClick runs.
     */
    LogisticsTypeListener logisticsTypeListener;
    @BindView(R.id.empty_Layout)
    RelativeLayout emptyLayout;
    BrandAdapter brandAdapter;
    Unbinder unbinder;
    /**
     * Brand to preselect after loading; null becomes empty, and "0" means keep the previously
     * selected index instead.
     */
    String brandId;
    /**
     * Refetches brands each time the fragment is shown again, so the list matches the host's
     * logistics type at that moment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getBrand();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LogisticsTypeListener) {
            logisticsTypeListener = (LogisticsTypeListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated layout; onDestroyView releases the unbinder,
        // which sets those fields back to null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_product_brand;
    }
    @Override
    public void setupView() {
        // Requires arguments to be set before the view is built.
        brandId = getArguments().getString("brandId");
        type = getArguments().getInt("type");
        // Normalised to empty so the equals calls in getBrand never run on null.
        if(brandId==null){
            brandId = "";
        }
        brandAdapter = new BrandAdapter(recycleViewBrand);
        recycleViewBrand.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleViewBrand.setAdapter(brandAdapter);
        brandAdapter.setOnItemClickListener(this);
        recycleViewBrand.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_d0)));
        getBrand();//获取品牌
    }


    /**
     * Loads brands for the current category and the host's logistics code, with 0L as the last
     * argument. It then shows either the empty layout or the list and selects one brand. The
     * request is tied to this fragment's lifecycle, and a hidden fragment skips the call;
     * onHiddenChanged fires it again when the fragment is shown.
     */
    private void getBrand() {
        if (isHidden()){
            return;
        }
        NutriuntionNetWork.getInstance().getService(ProductApi.class).productHome(type,logisticsTypeListener.getLogisticsType().requestType,0L)
                .compose(RxSchedulers.<ProductRes>compose())
                .as(AutoDisposeUtils.<ProductRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<ProductRes>(getContext()) {
                    @Override
                    protected void onHandleSuccess(ProductRes data) {
                        // The response may arrive after the view is destroyed, when the bound
                        // fields are null.
                        if(recycleViewBrand == null){
                            return;
                        }
                        List<BrandBean> brandList = data.getBrandList();
                        // A null or empty list hides both the brand list and the product container
                        // and shows the empty layout instead.
                        if(brandList==null||data.getBrandList().isEmpty()){
                            emptyLayout.setVisibility(View.VISIBLE);
                            recycleViewBrand.setVisibility(View.GONE);
                            frameLayoutBrandContext.setVisibility(View.GONE);
                        }else {
                            emptyLayout.setVisibility(View.GONE);
                            recycleViewBrand.setVisibility(View.VISIBLE);
                            frameLayoutBrandContext.setVisibility(View.VISIBLE);
                            brandAdapter.setBrandList(data.getBrandList());
                            brandAdapter.notifyDataSetChanged();
                            //类目跳转处理
                            if (CheckUtil.isEmpty(data.getBrandList()) || brandId.equals("0")) {
                                ProductBrandFragment.this.onItemClick(null, recycleViewBrand.getChildAt(nowShowingIndex), nowShowingIndex, brandAdapter.getItemId(nowShowingIndex));
                            } else {
                                int intBrand = 0;
                                if (!CheckUtil.isEmpty(brandId)) {
                                    for (int i = 0; i < data.getBrandList().size(); i++) {
                                        if (brandId.equals(data.getBrandList().get(i).getId())) {
                                            intBrand = i;
                                        }
                                    }
                                }
                                ProductBrandFragment.this.onItemClick(null, recycleViewBrand.getChildAt(intBrand), intBrand, brandAdapter.getItemId(intBrand));
                            }
                        }
                    }
                });
    }

    /**
     * Position last selected in onItemClick; starts at 0.
     */
    private int nowShowingIndex;
    private Fragment nowShowingFragment;//当前显示的fragment

    /**
     * Marks the row, then looks up the child fragment tagged with TAG + brand id + logistics enum
     * name; e.g. brand 12 under BondedWarehouse uses "ProductListFragment12BondedWarehouse". A
     * missing fragment is created and added, the previous one is hidden and this one shown, each
     * committed with commitNow so the next lookup sees the result. parent, view and id are unused,
     * which is why getBrand can pass null.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        brandAdapter.setSelectIndex(position);
        brandAdapter.notifyDataSetChanged();
        BrandBean brandBean = brandAdapter.getItemValue(position);
        //显示fragment
        FragmentManager fragmentManager = getChildFragmentManager();
        ProductListFragment productListFragment = (ProductListFragment) fragmentManager.findFragmentByTag(ProductListFragment.TAG + brandBean.getId()+logisticsTypeListener.getLogisticsType().name());//点击过的合并
        if (productListFragment == null) {
            // No keyword is passed, so the list is keyed by brand, category and logistics code.
            productListFragment = ProductListFragment.get(String.valueOf(brandBean.getId()), type, null, logisticsTypeListener.getLogisticsType().requestType);
            fragmentManager.beginTransaction().add(R.id.frameLayout_Brand_context, productListFragment, ProductListFragment.TAG + brandBean.getId()+logisticsTypeListener.getLogisticsType().name()).commitNow();
        }
        // On the first selection nothing is shown yet, so only the show step runs.
        if (nowShowingFragment != null) {
            fragmentManager.beginTransaction().hide(nowShowingFragment).show(productListFragment).commitNow();
        } else {
            fragmentManager.beginTransaction().show(productListFragment).commitNow();
        }
        nowShowingFragment = productListFragment;
        nowShowingIndex = position;
    }

    /**
     * Implemented by the host activity to supply the current logistics type and order type; this
     * fragment reads only getLogisticsType.
     */
    public interface LogisticsTypeListener {
        LogisticsType getLogisticsType();   //当前商品的物流
        OrderType getOrderType();  //当前订单类型
    }
}
