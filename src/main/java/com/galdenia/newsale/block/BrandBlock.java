/*
 * Shows a four-column grid of brand icons from the list passed to update, and hides the whole
 * block when the data is not a list. The constructor wires the views, the "more" link and the grid
 * once. Each update installs a fresh BrandAdapter, whose convert binds an icon and a click. The
 * click records a statistics event and opens ProductHomeActivity for that brand as a retail order.
 */
package com.galdenia.newsale.block;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenia.library.adapter.BaseRecycleAdapter;
import com.galdenia.library.adapter.BaseViewHolder;
import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.BrandBean;
import com.galdenia.newsale.views.order.ProductHomeActivity;
import com.galdenia.newsale.views.order.entity.LogisticsType;
import com.galdenia.newsale.views.order.management.entity.OrderType;
import com.galdenia.newsale.widget.DividerGridItemDecoration;

import java.util.List;

public class BrandBlock extends UIBlock{

    RecyclerView recyclerView;  //推荐品牌列表
    TextView moreTv;
    ImageView moreIv;

    public BrandBlock(View contentView) {
        super(contentView);
        recyclerView = getView(R.id.hot_brand);
        moreTv = getView(R.id.tv_more);
        moreIv = getView(R.id.iv_more);
        // The "more" link opens the product home as a retail, direct-mail order with brand id "0"
        // instead of one specific brand.
        getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductHomeActivity.start(mContext, OrderType.RETAIL_ORDER, LogisticsType.DirectMail, String.valueOf(0));
            }
        });

        GridLayoutManager gm = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(gm);
        // The divider decoration is added once here, because each addItemDecoration call on a
        // RecyclerView adds another decoration.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, mContext.getResources().getDrawable(R.drawable.divider)));
        // With nested scrolling off, the grid moves with its scrolling parent instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public <T> void update(T t) {
        // Anything that is not a List hides the block. The check covers only the container, so the
        // elements are assumed to be BrandBean.
        if (t == null || !(t instanceof List)) {
            getContentView().setVisibility(View.GONE);
            return;
        }
        getContentView().setVisibility(View.VISIBLE);
        List<BrandBean> resultBeans = (List<BrandBean>) t;
        // The more link shows only with at least eight brands, two full rows of four. With seven
        // or fewer it is hidden.
        if (resultBeans.size() < 8) {
            moreIv.setVisibility(View.GONE);
            moreTv.setVisibility(View.GONE);
        } else {
            moreTv.setVisibility(View.VISIBLE);
            moreIv.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each update rather than refreshing the old one.
        recyclerView.setAdapter(new BrandAdapter(resultBeans));
    }

    class BrandAdapter extends BaseRecycleAdapter<BrandBean> {

        public BrandAdapter(List<BrandBean> datas) {
            super(datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_brand;
        }

        @Override
        public void convert(BaseViewHolder holder, final BrandBean brandBean, int position) {
            ImageView iconIv = holder.getView(R.id.iv_brand); //品牌icon
            ImageLoader.getInstance().displayImage(mContext, brandBean.getBrandUrl(), iconIv);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is logged as event "1001" with the brand id before navigation
                    // starts.
                    new StatisticsUtil(mContext, "1001", "brandId", String.valueOf(brandBean.getId()));
                    // When a brand carries no logistics type, the product home falls back to
                    // direct mail.
                    LogisticsType lt = brandBean.getLogisticsTypes() != null ? brandBean.getLogisticsTypes() : LogisticsType.DirectMail;
                    ProductHomeActivity.start(mContext, OrderType.RETAIL_ORDER, lt, brandBean.getId());
                }
            });
        }
    }

}
