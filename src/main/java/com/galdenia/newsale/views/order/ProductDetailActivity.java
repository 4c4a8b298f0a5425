/*
 * Shows one product by its sku and lets the user add it to the cart or order it directly. onCreate
 * reads the sku, sizes the image banner and ties two tab strips to one content pager. It also
 * installs a scroll listener that shows the pinned strip, then requests the detail. On success,
 * setData fills the price, name, freight, tax, banner and web detail page, and the response's
 * warehouse and commodity are kept for the add button. Ordering needs only the sku string.
 */
package com.galdenia.newsale.views.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.DisplayUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.library.widgets.BannerView;
import com.galdenia.library.widgets.listviews.ObservableScrollView;
import com.galdenia.library.widgets.listviews.ScrollViewListener;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.block.TopShopCarBlock;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.Sku;
import com.galdenia.newsale.netbean.reqbean.SkuReq;
import com.galdenia.newsale.netbean.resbean.ProductDetailRes;
import com.galdenia.newsale.serverapi.ProductApi;
import com.galdenia.newsale.views.WebViewFragment;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.commodity.Commodity;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;
import com.galdenia.newsale.views.store.shopcar.ui.OrderSubmitActivity;
import com.galdenia.newsale.widget.view.TopBarShopCarView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {


    /**
     * Intent extra key shared by startActivity and onCreate.
     */
    public static final String SKU = "SKU";
    @BindView(R.id.addGood_Button)
    Button addGoodButton;
    @BindView(R.id.mainView)
    RelativeLayout mainView;
    @BindView(R.id.vp_img)
    BannerView vpImg;
    @BindView(R.id.tv_price)
    TextView nowPriceTextView;
    @BindView(R.id.tv_suggest)
    TextView oldPriceTextView;
    @BindView(R.id.tv_name)
    TextView goodSpuNameTextView;
    @BindView(R.id.tv_freight)
    TextView freightTextView;
    @BindView(R.id.tv_tariffs)
    TextView tariffsTextView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.content_ViewPager)
    ViewPager contentViewPager;
    @BindView(R.id.tabHolderLayout)
    LinearLayout tabHolderLayout;
    @BindView(R.id.mianScrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.holdTabLayout)
    TabLayout holdTabLayout;
    @BindView(R.id.view_preferential)
    View preferentialView;
    @BindView(R.id.tv_preferential)
    TextView preferentialTv;
    @BindView(R.id.tv_preferential_desc)
    TextView preferentialDesc;
    @BindView(R.id.tv_preferential_left)
    TextView preferentialLeft;

    /**
     * Stays null until the detail request succeeds; adding to the cart needs both this field and
     * commodity.
     */
    Warehouse warehouse;//一个商品对应一个仓库

    Commodity commodity;
    TopShopCarBlock topShopCarBlock;
    /**
     * Raw sku from the intent, read by the statistics events, the detail request and ordering.
     */
    private String sku;

    TopBarShopCarView mTopBarShopCarView;
    /**
     * Pages of the content pager; the adapter and the page-change listener both index it by page
     * position, so it must hold one fragment per page.
     */
    private List<WebViewFragment> webViewFragmentList = new ArrayList<>();

    public static void startActivity(Activity activity, String sku) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra(SKU, sku);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and each time the screen returns to the front,
        // so the cart block is redrawn each time.
        if (topShopCarBlock != null) {
            //此处只刷新界面
            topShopCarBlock.update(null);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //统计打开商品详情页
        this.sku = getIntent().getStringExtra(SKU);
        // The sku field is assigned first because this event and the later detail request both
        // read it.
        new StatisticsUtil(mContext, "3000", "sku", sku);

        setTitle("商品详情");
        // The cart block wraps the included top-car view; onResume and the add button both call
        // its update.
        topShopCarBlock = new TopShopCarBlock(findViewById(R.id.view_top_car));
        //获取屏幕宽度使得图片等比例缩放
        int screenWidth = DisplayUtil.getScreenWidth(this);
        // The height equals the screen width, so the banner is square: a screen 1080 px wide gives
        // a 1080 x 1080 banner.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenWidth);
        vpImg.setLayoutParams(layoutParams);

        // Both strips follow the same pager, so a tab chosen on either one changes the page, and
        // the other strip's selection follows.
        tabLayout.setupWithViewPager(contentViewPager);
        holdTabLayout.setupWithViewPager(contentViewPager);
        // The pinned copy starts hidden and is shown only by the scroll listener below.
        tabHolderLayout.setVisibility(View.GONE);
        scrollView.setScrollViewListener(new ScrollViewListener() {

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                int[] location1 = new int[2];
                tabLayout.getLocationOnScreen(location1);
                int[] location2 = new int[2];
                getTopView().getLocationOnScreen(location2);
                // The pinned strip shows once the inline strip's top, minus its own height, is
                // above the top of the view from getTopView. For example, a tab at y 300 with
                // height 120 gives 180, which is less than a top view at 200, so the strip is
                // shown.
                if (location1[1] - tabLayout.getHeight() < location2[1]) {
                    tabHolderLayout.setVisibility(View.VISIBLE);
                } else {
                    tabHolderLayout.setVisibility(View.GONE);
                }
            }
        });

        // The request comes last so every view and listener is in place before the response fills
        // them.
        getProductDetail();

    }

    @OnClick(R.id.addGood_Button)
    public void AddGoodButtonClick() {
        //统计商品加入购物车
        new StatisticsUtil(mContext, "3001", "sku", sku);

        // The click event above is recorded even when the login check fails; when checkGoLogin
        // returns false, nothing else happens.
        if (!checkGoLogin()) {
            return;
        }
        // Before the detail response arrives both fields are null, so a tap only refreshes the
        // cart block.
        if (warehouse != null && commodity != null) {
            WarehouseCommodity warehouseCommodity = new WarehouseCommodity(warehouse, commodity);
            // 本地储存商品
            ShopCar.getInstance().addCommodity(warehouseCommodity);

        }
        // Runs whether or not anything was added.
        topShopCarBlock.update(null);
    }

    @OnClick(R.id.button_orderSubmit)
    public void orderSubmint() {

        if (!checkGoLogin()) {
            return;
        }
        // Orders exactly one unit of this sku without going through the cart; a sku that is null
        // or not numeric makes Long.parseLong throw NumberFormatException.
        Sku skuOrder = new Sku(Long.parseLong(sku), 1);
        ArrayList<Sku> list = new ArrayList<>();
        list.add(skuOrder);
        // Unlike the add button, this event is recorded only after the login check passes.
        new StatisticsUtil(mContext, "3002", "sku", sku);
        OrderSubmitActivity.startActivity(mContext, list);


    }

    private void getProductDetail() {
        SkuReq skuReq = new SkuReq();
        skuReq.setSku(sku);
        // Only the success path is handled here; the subscription is tied to this activity's
        // lifecycle through AutoDisposeUtils.
        NutriuntionNetWork.getInstance().getService(ProductApi.class).productDetail(skuReq.toMap())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this)).subscribe(new BaseSubscriber<ProductDetailRes>(mContext) {
            @Override
            protected void onHandleSuccess(ProductDetailRes productDetailRes) {
                setData(productDetailRes);
                // Only after these two fields are set does AddGoodButtonClick add anything to the
                // cart.
                warehouse = productDetailRes.getWarehouse();
                commodity = productDetailRes.getCommodity();


            }
        });

    }

    private void setData(ProductDetailRes productDetailRes) {
        //图片轮播
        vpImg.setPages(productDetailRes.getLoopImgs(), new BannerView.HolderCreator<ViewPagerHolder>() {
            @Override
            public ViewPagerHolder createViewHolder() {
                return new ViewPagerHolder();
            }
        });

        //价格
        nowPriceTextView.setText(Html.fromHtml((CheckUtil.isEmpty(DeviceUtil.getLevelName()) ? "会员价:" : DeviceUtil.getLevelName() + "价:") + PriceUtil.getPriceColor(productDetailRes.getPrice())));
        oldPriceTextView.setText(Html.fromHtml("零售价：" + PriceUtil.getPrice(productDetailRes.getSuggestPrice())));
        goodSpuNameTextView.setText(productDetailRes.getSkuName());
        freightTextView.setText(productDetailRes.getFreightDesc());
        tariffsTextView.setText(productDetailRes.getTaxDesc());

        // A non-zero special id switches to the promotion block: the normal price view is hidden,
        // the preferential price and its remaining time are shown, and the regular price appears
        // struck through.
        if (productDetailRes.getSpecialId() != 0) {
            nowPriceTextView.setVisibility(View.GONE);
            preferentialView.setVisibility(View.VISIBLE);
            preferentialTv.setText((CheckUtil.isEmpty(DeviceUtil.getLevelName()) ? "会员价:" : DeviceUtil.getLevelName() + "价:") + PriceUtil.getPrice(productDetailRes.getPreferentialPrice()));
            preferentialLeft.setText(productDetailRes.getPreferentialLeftTime());
            preferentialDesc.setText(PriceUtil.getPrice(productDetailRes.getPrice()));
            // The strike flag is OR-ed into the existing paint flags so that the other flags are
            // kept.
            preferentialDesc.getPaint().setFlags(preferentialDesc.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            nowPriceTextView.setVisibility(View.VISIBLE);
            preferentialView.setVisibility(View.GONE);
        }
        //商品介绍
        final WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("URL", productDetailRes.getGalleryDetail());
        bundle.putBoolean("changeTitle", false);
        webViewFragment.setArguments(bundle);
        webViewFragment.setShowTop(false);
        // When the page reports its content height, the pager is resized on the UI thread to that
        // height times the WebView scale. For example, 2000 at scale 1.5 gives 3000 px, so the
        // outer scroll view can scroll through the whole page.
        webViewFragment.setOnPageFinishedContentHeightinterface(height -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int camHeight = (int) (height * webViewFragment.getWebView().getScale());
                contentViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, camHeight));
            }
        }));
        // Each setData call adds one page, so a single response gives a pager with one tab.
        webViewFragmentList.add(webViewFragment);
        // Switching pages recomputes the pager height from the selected page's content height and
        // scale, using the same formula as the load callback; each setData call adds another such
        // listener.
        contentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                WebViewFragment webViewFragment1 = webViewFragmentList.get(position);
                int camHeight = (int) (webViewFragment1.getContentHeight() * webViewFragment1.getWebView().getScale());
                Log.i(TAG, "onPageSelected: getContentHeight " + position + ":" + camHeight);
                contentViewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, camHeight));
            }
        });

        contentViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return webViewFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return webViewFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Only the first page has a title; other positions fall back to the PagerAdapter
                // default.
                switch (position) {
                    case 0:
                        return "商品详情";

                    default:
                        return super.getPageTitle(position);
                }
            }
        });
        contentViewPager.getAdapter().notifyDataSetChanged();

    }


    /**
     * Banner page holder. createView inflates banner_item and keeps its ImageView, which onBind
     * then fills with the image at the URL given as data, so createView must run before onBind on
     * the same holder.
     */
    public static final class ViewPagerHolder implements BannerView.ViewHolder<String> {

        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            ImageLoader.getInstance().displayImage(context, data, mImageView);
        }
    }
}
