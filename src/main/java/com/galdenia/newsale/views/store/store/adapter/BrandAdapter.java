/*
 * Shows a list of brand logos and tracks one selected row by index. The selected row gets a
 * visible marker view and a white background, while the others use the c9 colour. Tapping a row
 * stores its adapter position as the selection; if a listener is set, it then rebinds all rows and
 * forwards the tap with a null AdapterView parent. The brand list belongs to the adapter and is
 * refilled in place by setBrandList.
 */
package com.galdenia.newsale.views.store.store.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.BrandBean;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {
    private RecyclerView recyclerView;
    private List<BrandBean> brandList;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, so the first row shows as selected until a row is tapped or setSelectIndex is
     * called.
     */
    private int selectIndex;
    private int BG_SELECT;
    private int BG_UN_SELECT;


    public BrandAdapter(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        brandList = new ArrayList<>();
        BG_SELECT = ActivityCompat.getColor(recyclerView.getContext(), android.R.color.white);
        BG_UN_SELECT = ActivityCompat.getColor(recyclerView.getContext(), R.color.c9);
    }

    /**
     * Copies the given items into the adapter's own list; null just empties it. No notify call is
     * made here, so the RecyclerView shows the new items only after the caller notifies it.
     */
    public void setBrandList(List<BrandBean> brandList) {
        this.brandList.clear();
        if (brandList != null) {
            this.brandList.addAll(brandList);
        }
    }
    /**
     * Returns the live internal list, so changes made through it change what the adapter shows.
     */
    public List<BrandBean> getBrandList() {
        return this.brandList;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Only stores the index; rows pick it up the next time they are bound.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    /**
     * An empty list yields a placeholder BrandBean built from an empty string instead of throwing.
     * On a non-empty list, a position out of range still throws.
     */
    public BrandBean getItemValue(int position) {
        return brandList != null && !brandList.isEmpty() ? brandList.get(position) : new BrandBean("");
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        holder.display(brandList.get(position));
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview_store_brand, parent, false);
        return new BrandViewHolder(itemview);
    }

    @Override
    public long getItemId(int position) {
        // Without stable ids this is RecyclerView.NO_ID, which is the id the click listener
        // receives.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return brandList.size();
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_select)
        View viewSelect;
        @BindView(R.id.imageView_brand)
        ImageView imageViewBrand;
        @BindView(R.id.item_background)
        LinearLayout itemBackground;

        public BrandViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The row counts as selected when the first list index equal to this bean matches
         * selectIndex, so among equal beans only the earliest can be highlighted.
         */
        public void display(@NonNull BrandBean brandBean) {
            boolean selected = selectIndex == brandList.indexOf(brandBean);
            viewSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
            itemBackground.setBackgroundColor(selected ? BG_SELECT : BG_UN_SELECT);
            ImageLoader.getInstance().displayImage(itemView.getContext(), brandBean.getBrandUrl(), imageViewBrand);
        }

        @OnClick(R.id.item_background)
        public void onLayoutClick() {
            // The selection is stored even without a listener, but the rebind that shows it runs
            // only in the branch below. A row the adapter has not yet placed gives NO_POSITION
            // here.
            selectIndex = recyclerView.getChildAdapterPosition(itemView);
            if (onItemClickListener != null) {
                int position = recyclerView.getChildAdapterPosition(itemView);
                // A full rebind is used because both the newly and the previously selected rows
                // change appearance.
                notifyDataSetChanged();
                onItemClickListener.onItemClick(null, itemView, position, BrandAdapter.this.getItemId(position));
            }

        }

    }


}
