/*
 * Turns a list of recommendation items into a vertical column of images inside the container from
 * R.id.ll_recommend. Items of type 1 become full-width banner images. Any other items are paired,
 * two to an inflated row layout. Every image loads its picture through the shared ImageLoader and
 * opens the item's link in WebViewActivity when tapped. The block hides itself when update gets
 * null or something that is not a List.
 */
package com.galdenia.newsale.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.RecommendItem;
import com.galdenia.newsale.views.WebViewActivity;

import java.util.List;

public class RecommendBlock extends UIBlock {
    /**
     * Container that update empties and refills on each call, so its children only ever reflect
     * the latest list.
     */
    LinearLayout redContent;

    public RecommendBlock(View view) {
        super(view);
        redContent = getView(R.id.ll_recommend);
    }

    @Override
    public <T> void update(final T data) {
        // Clearing first makes each update a full rebuild; without it a second call would append a
        // duplicate set of images below the old ones.
        redContent.removeAllViews();
        // Row holding two images; the next non-banner item fills its second slot
        View view = null;
        if (data != null && data instanceof List) {
            getContentView().setVisibility(View.VISIBLE);
            List<RecommendItem> lis = (List<RecommendItem>) data;
            for (final RecommendItem recommendItem : lis) {
                ImageView iv;
                // Banners do not reset the pending row, so for types 2,1,2 the second type-2 image
                // still fills the first row's right slot, above the banner. For the mock sequence
                // 1,2,2,1,2,2,1,1 the result is banner, full row, banner, full row, banner,
                // banner.
                if (recommendItem.getType() == 1) {
                    iv = new ImageView(mContext);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Height comes from the d24 dimension and the top margin from d5, so banners
                    // are fixed-height strips stretched by FIT_XY across the full width.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.d24));
                    param.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.d5);
                    iv.setLayoutParams(param);
                    redContent.addView(iv);
                    ImageLoader.getInstance().displayImage(mContext, recommendItem.getImgUrl(), iv);

                } else if (view == null) {
                    view = View.inflate(mContext, R.layout.item_recommend, null);
                    redContent.addView(view);
                    iv = view.findViewById(R.id.iv_recommend_01);
                    ImageLoader.getInstance().displayImage(mContext, recommendItem.getImgUrl(), iv);
                } else {
                    iv = view.findViewById(R.id.iv_recommend_02);
                    ImageLoader.getInstance().displayImage(mContext, recommendItem.getImgUrl(), iv);
                    // Clearing the row makes the next non-banner item inflate a new row. If the
                    // list ends with an odd number of them, the last row's second slot gets no
                    // image and no click listener.
                    view = null;
                }
                // The listener captures this iteration's final recommendItem, so each image opens
                // its own item's URL rather than the last one in the list.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.startWebViewActivity(mContext, recommendItem.getUrl(), null);
                    }
                });
            }
        } else {
            getContentView().setVisibility(View.GONE);
        }
    }
}
