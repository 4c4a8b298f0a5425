/*
 * Store page with a brand list on one side and, in a frame, a BrandMaterialFragment for the
 * selected brand. onCreateView binds the views. setupView builds the adapter with an empty list
 * and wires up search. scrollToTop reattaches the adapter and fetches brands. A successful fetch
 * replaces the list only when it changed, then shows the detail for the adapter's selected index.
 * Both search paths record a statistics event and then open MaterielSearchActivity with the typed
 * keyword. The adapter must exist before getBrand runs, because the success handler reads it.
 */
package com.galdenia.newsale.views.store;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.resbean.ProductRes;
import com.galdenia.newsale.serverapi.ProductApi;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.order.MaterielSearchActivity;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.views.store.store.adapter.BrandAdapter;
import com.galdenia.newsale.views.store.store.ui.BrandMaterialFragment;
import com.galdenia.newsale.widget.DividerDecoration;

import java.util.ArrayList;

public class StoreFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.editText_search)
    EditText editTextSearch;
    @BindView(R.id.recycleView_Brand)
    RecyclerView recycleViewBrand;
    @BindView(R.id.frameLayout_Brand_context)
    FrameLayout frameLayoutBrandContext;
    BrandAdapter adapter;
    Unbinder unbinder;

    private final String TAG = StoreFragment.class.getSimpleName();

    /**
     * Requests the brand home data for the resource order type. Delivery of the result is tied to
     * this fragment's lifecycle through AutoDisposeUtils.
     */
    private void getBrand() {
        NutriuntionNetWork.getInstance()
                .getService(ProductApi.class)
                .productHome(OrderType.RESOURCE_ORDER.reqType,0,0L)
                .compose(RxSchedulers.<ProductRes>compose())
                .as(AutoDisposeUtils.<ProductRes>bindToLifecycle(StoreFragment.this))
                .subscribe(new BaseSubscriber<ProductRes>(getContext(), true) {
                    @Override
                    protected void onHandleSuccess(ProductRes res) {
                        // A null list or one equal to the current list changes nothing, so the
                        // detail pane is not rebuilt on every refresh. Because setupView starts
                        // with an empty list, a first response with no brands also shows nothing.
                        if (res.getBrandList() != null && !adapter.getBrandList().equals(res.getBrandList())) {
                            adapter.setBrandList(res.getBrandList());
                            recycleViewBrand.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Keeps the brand selected before the refresh, not the first brand.
                            displayDetail(adapter.getSelectIndex());
                        }
                    }

                    @Override
                    protected void onHandleError(String message) {
                        super.onHandleError(message);
                        // After the base error handling, calls NavigationActivity.setRefresh with
                        // these fixed arguments.
                        NavigationActivity.setRefresh(1,true);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void setupView() {

        adapter = new BrandAdapter(recycleViewBrand);
        adapter.setOnItemClickListener(this);
        // Starting with a non-null empty list lets the equals check in getBrand run on the first
        // response.
        adapter.setBrandList(new ArrayList<>());
        recycleViewBrand.addItemDecoration(new DividerDecoration(getContext(),DividerItemDecoration.VERTICAL,getResources().getDrawable(R.drawable.divider_d0)));


        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only actions that carry a KeyEvent start a search. A search action delivered
                // with a null event does nothing here.
                if (actionId == EditorInfo.IME_NULL
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //统计代码
                    if (event != null) {
                        new StatisticsUtil(getContext(),"5000", "keywords", editTextSearch.getText().toString());
                        MaterielSearchActivity.startActivity(getContext(), null, editTextSearch.getText().toString());
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
    }

    @OnClick(R.id.imageView_searchDelete)
    public void clearSearchText() {
        editTextSearch.setText("");
    }

    @OnClick(R.id.textView_search)
    public void onSearchClick() {
        //统计代码
        new StatisticsUtil(getContext(),"5000", "keywords", editTextSearch.getText().toString());
        // Passes null as the second argument and the raw search text as the keyword.
        MaterielSearchActivity.startActivity(getContext(), null, editTextSearch.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void scrollToTop() {
        // Refreshing the list reattaches the adapter and then refetches the brands.
        recycleViewBrand.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getBrand();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_store;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //这是显示详情的地方 把选择的id传过去
        displayDetail(position);
        // The detail is shown for the tapped position before the adapter's selection moves to it.
        adapter.setSelectIndex(position);
    }

    private void displayDetail(int position) {
        //这是显示详情的地方 把选择的id传过去
        BrandMaterialFragment fragment = BrandMaterialFragment.get(adapter.getItemValue(position).getId(),null);
        // replace swaps out any earlier brand detail. commitAllowingStateLoss lets this run even
        // after state is saved, for example when the network result arrives late.
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayout_Brand_context, fragment, BrandMaterialFragment.class.getSimpleName()).commitAllowingStateLoss();
    }
}
