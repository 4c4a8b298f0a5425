/*
 * Shows SKUs as a ranked vertical list, where list order is the ranking. The constructor sets up
 * the RecyclerView once, with a linear layout manager, a divider decoration, a default animator
 * and nested scrolling off. update then attaches a fresh TopSalesAdapter over the given list, or
 * hides the whole block when the data is null or not a List. The inner adapter fills each row with
 * image, name, two HTML-formatted prices and a "NO.n" rank label whose background depends on the
 * position.
 */
package com.galdenia.newsale.block;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenia.library.adapter.BaseRecycleAdapter;
import com.galdenia.library.adapter.BaseViewHolder;
import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.SkuBean;
import com.galdenia.newsale.widget.DividerGridItemDecoration;

import java.util.List;

public class TopSalesBlock extends UIBlock {
    RecyclerView recyclerView;

    public TopSalesBlock(View view) {
        super(view);
        recyclerView = getView(R.id.rv_top_sales);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The divider drawable is wrapped in the grid decoration even though the layout manager is
        // linear, so the row separators come from that decoration.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, mContext.getResources().getDrawable(R.drawable.divider)));
        // With nested scrolling off, the list does not scroll on its own inside a scrolling parent
        // and moves along with the enclosing page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//添加动画
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public <T> void update(T data) {
        if (data != null && data instanceof List) {
            getContentView().setVisibility(View.VISIBLE);
            // A new adapter replaces the old one on each update, so ranks and backgrounds are
            // recomputed from scratch for the new list order.
            recyclerView.setAdapter(new TopSalesAdapter((List<SkuBean>) data));
        } else {
            getContentView().setVisibility(View.GONE);
        }
    }

    /**
     * Inner, not static, so it can read the block's mContext. BaseRecycleAdapter takes the row
     * layout from getLayoutId and binds each position through convert.
     */
    class TopSalesAdapter extends BaseRecycleAdapter<SkuBean> {

        public TopSalesAdapter(List<SkuBean> skuBeans) {
            super(skuBeans);
        }

        @Override
        public void convert(BaseViewHolder holder, SkuBean item, int position) {
            ImageView imageView = holder.getView(R.id.iv_prd);
            // The image is requested for every bind, so a recycled row gets the current item's
            // picture rather than keeping a previous one.
            ImageLoader.getInstance().displayImage(mContext, item.getUrl(), imageView);
            TextView textView = holder.getView(R.id.tv_name);
            textView.setText(item.getSkuName());
            textView = holder.getView(R.id.tv_suggest);
            // The label and the price markup from PriceUtil are joined before Html.fromHtml, so
            // the colour formatting applies to the price part of the text.
            textView.setText(Html.fromHtml("零售价：" + PriceUtil.getPriceColor(item.getSuggestPrice())));
            textView = holder.getView(R.id.tv_price);
            textView.setText(Html.fromHtml("会员价：" + PriceUtil.getPriceColor(item.getPrice())));
            textView = holder.getView(R.id.tv_top_title);
            // Positions are zero-based, so the first item is labelled "NO.1" and position 5
            // becomes "NO.6".
            textView.setText("商品销售NO." + (position + 1));
            // Only ranks 1 to 3 get their own backgrounds; rank 4 and every later rank share
            // bg_top4.
            switch (position) {
                case 0:
                    textView.setBackgroundResource(R.drawable.bg_top1);
                    break;
                case 1:
                    textView.setBackgroundResource(R.drawable.bg_top2);
                    break;
                case 2:
                    textView.setBackgroundResource(R.drawable.bg_top3);
                    break;
                default:
                    textView.setBackgroundResource(R.drawable.bg_top4);
                    break;
            }
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_top_sales;
        }
    }
}
