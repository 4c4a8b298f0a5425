/*
 * Lists discounted products vertically, one row per SkuBean passed to update, and hides itself
 * when the data is not a list. Each row shows the image and name, a member price labelled with the
 * user's level name, and the time left on the offer. It also shows the retail price and a
 * struck-through regular price, and a tap opens ProductDetailActivity for that SKU. The
 * RecyclerView is configured once in the constructor, and update only installs a new HomeAdapter.
 */
package com.galdenia.newsale.block;

import android.app.Activity;
import android.graphics.Paint;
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
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.SkuBean;
import com.galdenia.newsale.views.order.ProductDetailActivity;
import com.galdenia.newsale.widget.DividerDecoration;

import java.util.List;

public class DiscountBlock extends UIBlock {

    RecyclerView recyclerView;

    public DiscountBlock(View contentView) {
        super(contentView);
        recyclerView = getView(R.id.rv_discount);
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(lm);
        // The vertical divider is added once here, so repeated updates do not add more
        // decorations.
        recyclerView.addItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, mContext.getResources().getDrawable(R.drawable.divider)));
        // setHasFixedSize tells RecyclerView that adapter changes do not alter the list's own
        // size, which saves a relayout.
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list scrolls with its parent instead of separately.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public <T> void update(T t) {
        // Only the container type is checked; the elements are assumed to be SkuBean.
        if (t == null || !(t instanceof List)) {
            getContentView().setVisibility(View.GONE);
            return;
        }
        getContentView().setVisibility(View.VISIBLE);
        List<SkuBean> resultBeans = (List<SkuBean>) t;
        recyclerView.setAdapter(new HomeAdapter(resultBeans));
    }

    class HomeAdapter extends BaseRecycleAdapter<SkuBean> {

        public HomeAdapter(List<SkuBean> datas) {
            super(datas);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_discount;
        }

        @Override
        public void convert(BaseViewHolder holder, final SkuBean skuBean, int position) {
            ImageView iconIv = holder.getView(R.id.iv_prd); //产品icon
            ImageLoader.getInstance().displayImage(mContext, skuBean.getUrl(), iconIv);

            TextView nameTv = holder.getView(R.id.tv_name); //产品名
            nameTv.setText(skuBean.getSkuName());
            final TextView suggestTv = holder.getView(R.id.tv_suggest); //零售价
            final TextView preferentialTv = holder.getView(R.id.tv_preferential);
            final TextView preferentialLeftTv = holder.getView(R.id.tv_preferential_left);
            // When a level name is stored, the label is that name followed by "价:". When the name
            // is empty, it falls back to "会员价:". The whole string goes through Html.fromHtml, so
            // markup in the price text is rendered.
            preferentialTv.setText(Html.fromHtml((CheckUtil.isEmpty(DeviceUtil.getLevelName()) ? "会员价:" : DeviceUtil.getLevelName() + "价:") + PriceUtil.getPriceColor(skuBean.getPreferentialPrice())));
            preferentialLeftTv.setText(skuBean.getPreferentialLeftTime());
            // The retail price is likewise passed through Html.fromHtml after the "零售价:" prefix.
            suggestTv.setText(Html.fromHtml("零售价:" + PriceUtil.getPrice(skuBean.getSuggestPrice())));
            final TextView priceTv = holder.getView(R.id.tv_price);
            priceTv.setText(Html.fromHtml(PriceUtil.getPrice(skuBean.getPrice())));
            // setFlags replaces the paint's whole flag set with the strike-through flag. It runs
            // on every bind, so recycled rows keep the line.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be an Activity for this cast. The SKU is turned into a string
                    // by concatenating it with "".
                    ProductDetailActivity.startActivity((Activity) mContext, skuBean.getSku()+"");
                }
            });
        }
    }
}
