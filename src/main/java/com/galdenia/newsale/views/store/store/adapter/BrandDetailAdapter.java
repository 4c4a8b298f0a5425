/*
 * Lists a brand's SKUs with an image, a name and a reward icon that shows only when the SKU's
 * performance-indicator flag is 1. The hosting BrandMaterialFragment supplies the RecyclerView
 * used to resolve click positions. It is also the click listener and receives every tap on a row's
 * button or layout, with a null AdapterView parent. setMediaItemList copies items into the
 * adapter's own list.
 */
package com.galdenia.newsale.views.store.store.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.SkuBean;
import com.galdenia.newsale.views.store.store.ui.BrandMaterialFragment;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailAdapter extends RecyclerView.Adapter<BrandDetailAdapter.BrandDetailViewHolder> {
    private RecyclerView recyclerView;
    private List<SkuBean> mediaItemList;
    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * The fragment's RecyclerView is read only once here and used for every click, so it must
     * already be available. Passing the fragment as the listener requires it to implement
     * AdapterView.OnItemClickListener.
     */
    public BrandDetailAdapter(BrandMaterialFragment fragment) {
        super();
        this.recyclerView = fragment.getRecyclerViewBrand();
        mediaItemList = new ArrayList<>();
        this.onItemClickListener = fragment;
    }

    /**
     * Null empties the list. No notify call is made, so the RecyclerView shows the new items only
     * after the caller notifies it.
     */
    public void setMediaItemList(List<SkuBean> mediaItemList) {
        this.mediaItemList.clear();
        if (mediaItemList != null) {
            this.mediaItemList.addAll(mediaItemList);
        }
    }

    @NonNull
    @Override
    public BrandDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_brand_detail, parent, false);
        return new BrandDetailViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return mediaItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // Without stable ids this returns RecyclerView.NO_ID, which is the id passed to the click
        // listener.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BrandDetailViewHolder holder, int position) {
        holder.display(getItemValue(position));
    }

    /**
     * Unlike BrandAdapter, there is no placeholder: an out-of-range position throws from
     * ArrayList.get.
     */
    public SkuBean getItemValue(int position) {
        return mediaItemList.get(position);
    }

    public class BrandDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView_brand_item)
        ImageView imageViewBrandItem;
        @BindView(R.id.textView_brandName)
        TextView textViewBrandName;
        @BindView(R.id.imageView_rewardIcon)
        ImageView imageViewRewardIcon;

        public BrandDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void display(@NonNull SkuBean mediaItemBean) {
            ImageLoader.getInstance().displayImage(itemView.getContext(), mediaItemBean.getUrl(), imageViewBrandItem);
            textViewBrandName.setText(mediaItemBean.getSkuName());
            // Any flag value other than 1, including 0, hides the icon.
            imageViewRewardIcon.setVisibility(mediaItemBean.getIsPerformanceIndicators() == 1 ? View.VISIBLE : View.GONE);

        }

        @OnClick({R.id.button_Material, R.id.brandDetailLayout})
        public void onMaterialButtonClick() {
            // The position is resolved at click time, so it follows inserts and moves made since
            // binding; a row being removed yields NO_POSITION.
            int position = recyclerView.getChildAdapterPosition(itemView);
            onItemClickListener.onItemClick(null, itemView, position, BrandDetailAdapter.this.getItemId(position));
        }
    }
}
