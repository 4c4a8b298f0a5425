/*
 * Screen showing one SKU and its material posts. start() packs the SkuBean into the intent, and
 * onCreate reads it back, fills the header views and wires a refresh layout whose listener calls
 * getMaterialIfno. Each response builds a MaterialAdapter whose rows hold an avatar, slogan, date,
 * a nested BrandAdapter image grid and a share button. The sku field must be set in onCreate
 * before any refresh runs, and the adapter field is replaced on each response.
 */
package com.galdenia.newsale.views.store.store.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenia.library.activityutil.PhotoAlbum;
import com.galdenia.library.adapter.BaseRecycleAdapter;
import com.galdenia.library.adapter.BaseViewHolder;
import com.galdenia.library.imageload.GlideApp;
import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.share.ShareSdk;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.library.widgets.RecyclerViewHeader;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.library.widgets.refresh.RefreshListener;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.MaterialBean;
import com.galdenia.newsale.netbean.SkuBean;
import com.galdenia.newsale.netbean.reqbean.SkuReq;
import com.galdenia.newsale.netbean.resbean.MaterialRes;
import com.galdenia.newsale.serverapi.ProductApi;
import com.galdenia.newsale.widget.DividerDecoration;
import com.galdenia.newsale.widget.DividerGridItemDecoration;

import java.util.List;

public class BrandMaterialActivity extends BaseActivity {
    /**
     * Intent extra key under which start() stores the SkuBean and onCreate reads it back.
     */
    private static final String EXTERNAL_BRAND_CODE = "external_brand_code";
    @BindView(R.id.iv_icon)
    ImageView iconIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_suggest)
    TextView suggestTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.rv_material)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.header)
    RecyclerViewHeader recyclerViewHeader;
    @BindView(R.id.layout_background)
    LinearLayout background;
    @BindView(R.id.imageView_rewardIcon)
    View rewardIcon;
    MaterialAdapter adapter;
    SkuBean sku;


    /**
     * Launches the screen for the given SKU. The bean travels as a Serializable extra and is read
     * back with getSerializableExtra, so SkuBean must stay serializable.
     */
    public static void start(Context context, SkuBean sku) {
        Intent intent = new Intent(context, BrandMaterialActivity.class);
        intent.putExtra(EXTERNAL_BRAND_CODE, sku);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_bran_material_detail);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate requires the extra set by start(); without it, sku is null and the header lines
        // below fail.
        sku = (SkuBean) getIntent().getSerializableExtra(EXTERNAL_BRAND_CODE);
        ImageLoader.getInstance().displayImage(mContext, sku.getUrl(), iconIv);
        nameTv.setText(sku.getSkuName());
        suggestTv.setText(PriceUtil.getPrice(sku.getSuggestPrice()));
        priceTv.setText(PriceUtil.getPrice(sku.getPrice()));
        // The reward icon shows only when the indicator flag equals 1; every other value hides it.
        rewardIcon.setVisibility(sku.getIsPerformanceIndicators() == 1 ? View.VISIBLE : View.GONE);
        // Load-more is turned off, and getMaterialIfno sets only the sku on its request, so each
        // refresh reloads the full list.
        mRefreshLayout.setLoadMore(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(mContext, DividerItemDecoration.VERTICAL,
                getResources().getDrawable(R.drawable.divider)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerViewHeader.attachTo(recyclerView);

        mRefreshLayout.setErrorTopMargin(getResources().getDimensionPixelSize(R.dimen.d25));
        mRefreshLayout.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                super.onRefresh(refreshlayout);
                getMaterialIfno();
            }
        });
        // Nothing else in onCreate calls getMaterialIfno, so the first load depends on this
        // refresh reaching the listener above.
        mRefreshLayout.autoRefresh();
        setTitle("素材圈");
    }

    /**
     * Requests the material list for the current sku and rebuilds the list from the response. The
     * subscription is tied to the activity lifecycle through AutoDisposeUtils.
     */
    private void getMaterialIfno() {
        SkuReq req = new SkuReq();
        // Appending an empty string turns the sku value into the string the request takes.
        req.setSku(sku.getSku() + "");
        NutriuntionNetWork.getInstance().getService(ProductApi.class)
                .materielInfo(req.toMap())
                .compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.<MaterialRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<MaterialRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(MaterialRes res) {
                        // A new adapter is created for each response instead of updating the old
                        // one, so each refresh fully replaces the rows.
                        adapter = new MaterialAdapter(res.getList());
                        recyclerView.setAdapter(adapter);
                        // An empty list still gets an adapter, and the refresh layout's empty
                        // message is shown instead of rows.
                        if (CheckUtil.isEmpty(res.getList())) {
                            mRefreshLayout.setEmptytxt("暂无相关列表");
                            mRefreshLayout.setEmptyVisiable(View.VISIBLE);
                        } else {
                            mRefreshLayout.setEmptyVisiable(View.GONE);
                        }
                    }

                    @Override
                    public void onEnd() {
                        super.onEnd();
                        // onEnd closes the refresh indicator that autoRefresh or a pull opened.
                        mRefreshLayout.finishRefresh();
                    }
                });
    }


    /**
     * Binds each MaterialBean to a row; getLayoutId returns the same layout for every view type.
     */
    class MaterialAdapter extends BaseRecycleAdapter<MaterialBean> {

        public MaterialAdapter(List mList) {
            super(mList);
        }

        @Override
        public void convert(BaseViewHolder viewHolder, final MaterialBean value, int position) {
            ImageView imageView = viewHolder.getView(R.id.imageView_Head);
            ImageLoader.getInstance().displayImage(BrandMaterialActivity.this.mContext, value.getAvatar(), imageView, R.drawable.head);

            ((TextView) viewHolder.getView(R.id.tv_slogan)).setText(value.getSlogan());
            ((TextView) viewHolder.getView(R.id.tv_date)).setText(value.getCreateTime());

            RecyclerView imgRecyclerview = viewHolder.getView(R.id.recyclerView_brand_image);

            if (value.getImgList() != null && value.getImgList().size() > 0) {
                imgRecyclerview.setVisibility(View.VISIBLE);
                // grid columns: 4 or 2 images in two columns, a single image alone, otherwise three
                int size = 3;
                // Five images fall to the default and lay out as three plus two, while six or nine
                // fill full rows of three.
                if (value.getImgList().size() == 4 || value.getImgList().size() == 2) {
                    size = 2;
                } else if (value.getImgList().size() == 1) {
                    size = 1;
                }

                // Scrolling stays with the outer list instead of the nested grid.
                imgRecyclerview.setNestedScrollingEnabled(false);
                // A new layout manager is set on every bind, because a recycled row may have shown
                // a different image count.
                imgRecyclerview.setLayoutManager(new GridLayoutManager(BrandMaterialActivity.this.mContext, size));
                // A rebound row keeps the divider it got on its first bind.
                if (imgRecyclerview.getItemDecorationCount() == 0)
                    imgRecyclerview.addItemDecoration(new DividerGridItemDecoration(BrandMaterialActivity.this.mContext,
                            getResources().getDrawable(R.drawable.divider_d5)));
                // The column count is passed on so each image cell can be sized to fit that many
                // per row.
                imgRecyclerview.setAdapter(new BrandAdapter(value.getImgList(), size));
            } else {
                imgRecyclerview.setVisibility(View.GONE);
            }

            // The listener is reset on each bind, so it captures this row's value rather than one
            // from a recycled row.
            viewHolder.getView(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the share with the event code and the material id before sharing.
                    new StatisticsUtil(BrandMaterialActivity.this.mContext, "5002", "id", String.valueOf(value.getId()));
                    ShareSdk.from(BrandMaterialActivity.this)
                            .shareImageMessage()
                            .images(value.getImgList() == null ? new String[0] : value.getImgList().toArray(new String[0]))
                            .message(value.getSlogan())
                            .showStartLoad(background);
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_material;
        }


        /**
         * Fills one nested grid with image URLs, sizing each cell square from the screen width.
         * Tapping a cell opens a gallery of the whole list.
         */
        class BrandAdapter extends BaseRecycleAdapter<String> {
            /**
             * Column count used to divide the available width; the one-argument constructor leaves
             * it at 1.
             */
            int size = 1;
            DisplayMetrics metrics = new DisplayMetrics();

            public BrandAdapter(List mList) {
                super(mList);
            }

            public BrandAdapter(List mList, int size) {
                super(mList);
                this.size = size;
                // Screen metrics are read once here, so every bind reuses the same width.
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }

            @Override
            public void convert(BaseViewHolder viewHolder, String value, final int position) {
                ImageView imageView = viewHolder.getView(R.id.iv_brand);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                // Usable width is the screen width minus the dp_65 margin, scaled by 0.8. For
                // example, a 1080 px screen with dp_65 at 195 px gives 708, and with three columns
                // each cell is 236 px square.
                float width = (metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.dp_65)) * 0.8f;
                params.height = (int) (width / size);
                params.width = (int) (width / size);
                imageView.setLayoutParams(params);
                // centerInside scales the bitmap to fit inside the square cell without cropping.
                GlideApp.with(BrandMaterialActivity.this.mContext)
                        .asBitmap()
                        .centerInside()
                        .load(value)
                        .into(imageView);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the gallery over every URL in this grid, starting at the tapped
                        // index captured at bind time.
                        PhotoAlbum.from(BrandMaterialActivity.this)
                                .photoGallery()
                                .photoPaths(getDataList())
                                .start(position);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_materiel_image;
            }
        }
    }
}
