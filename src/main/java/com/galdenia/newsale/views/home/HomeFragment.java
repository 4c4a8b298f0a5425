/*
 * Shows the home screen: a banner carousel plus brand, recommendation and discount blocks, all
 * filled from one homeIfon response. Pull-to-refresh and scrollToTop both lead to getHomeInfo. On
 * success it replaces the banner pages and updates the three blocks, and onEnd stops the refresh
 * indicators. setupView has to run before any refresh, since the success callback uses the blocks
 * it creates. Banner playback follows onResume and onPause.
 */
package com.galdenia.newsale.views.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseReq;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.widgets.BannerView;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.BaseFragment;
import com.galdenia.newsale.R;
import com.galdenia.newsale.block.BrandBlock;
import com.galdenia.newsale.block.DiscountBlock;
import com.galdenia.newsale.block.RecommendBlock;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.AdBean;
import com.galdenia.newsale.netbean.resbean.BannerListRes;
import com.galdenia.newsale.serverapi.CommApi;
import com.galdenia.newsale.views.NavigationActivity;
import com.galdenia.newsale.views.WebViewActivity;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.view_banner)
    BannerView bannerView;

    BrandBlock brandBlock;
    RecommendBlock recommendBlock;
    DiscountBlock discountBlock;

    @Override
    public void setupView() {

        // Load-more is turned off, so refreshing is the only way this screen loads data.
        mRefreshLayout.setShowNetError(false);
        mRefreshLayout.setLoadMore(false);
        mRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getHomeInfo();
            }
        });

        // Each block wraps a subview of rootView and must exist before a success callback calls
        // its update.
        brandBlock = new BrandBlock(rootView.findViewById(R.id.view_brand));
        recommendBlock = new RecommendBlock(rootView.findViewById(R.id.view_recommend));
        discountBlock = new DiscountBlock(rootView.findViewById(R.id.view_discount));
    }

    @Override
    public void scrollToTop() {
        // Implemented as an automatic refresh of the layout rather than a scroll.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the refresh indicator when the fragment stops, so it is not left running if a
        // request is still pending.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.pause();
    }

    private void getHomeInfo() {
        NutriuntionNetWork.getInstance().getService(CommApi.class)
                .homeIfon(new BaseReq().toMap())
                .compose(RxSchedulers.<BannerListRes>compose())
                .as(AutoDisposeUtils.<BannerListRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BannerListRes>(getContext()) {
                    @Override
                    protected void onHandleSuccess(BannerListRes baseRes) {
                        // Each success replaces all banner pages and gives the banner a creator
                        // that makes a new ViewPagerHolder for each page.
                        bannerView.setPages(
                                baseRes.getList(),
                                new BannerView.HolderCreator<ViewPagerHolder>() {
                                    @Override
                                    public ViewPagerHolder createViewHolder() {
                                        return new ViewPagerHolder();
                                    }
                                });
                        brandBlock.update(baseRes.getBrandList());
                        recommendBlock.update(baseRes.getRecommendList());
                        discountBlock.update(baseRes.getPreferentialList());
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // Both indicators are ended, although load-more is turned off in
                        // setupView.
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    protected void onHandleError(String error) {
                        super.onHandleError(error);
                        NavigationActivity.setRefresh(0, true);
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    /**
     * 首页轮播图holder
     */
    public static final class ViewPagerHolder implements BannerView.ViewHolder<AdBean> {
        /**
         * Holds the one ImageView inflated for this holder, so each holder can show only one page
         * at a time.
         */
        private ImageView mImageView;
        Context context;

        @Override
        public View createView(Context context) {
            this.context = context;
            // Inflated with no parent, so the layout params of banner_item's root view are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(final Context context, final int position, final AdBean data) {
            ImageLoader.getInstance().displayImage(context, data.getImgUrl(), mImageView);

            // The click listener is set again on every bind, so it always uses the current
            // position and data.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计
                    new StatisticsUtil(context, "1000", "id", String.valueOf(position));
                    WebViewActivity.startWebViewActivity(context, data.getUrl(), null);
                }
            });
        }
    }

}
