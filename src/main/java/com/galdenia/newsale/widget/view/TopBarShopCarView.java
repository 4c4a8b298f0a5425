/*
 * Shows a shopping-cart icon with a badge giving the total item count held by ShopCar's shared
 * instance. The layout is inflated into this RelativeLayout and its badge text view is bound by
 * ButterKnife. The badge stays invisible until refreshCount is called. Callers must call
 * refreshCount whenever the cart changes, since nothing here listens for updates.
 */
package com.galdenia.newsale.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenia.newsale.R;
import com.galdenia.newsale.views.store.shopcar.ShopCar;

/**
 * 购物车以及它的数量显示的view
 */

public class TopBarShopCarView extends RelativeLayout {
    @BindView(R.id.tv_num)
    TextView shopCarGoodsNumberTextView;

    public TextView getShopCarGoodsNumberTextView() {
        return shopCarGoodsNumberTextView;
    }

    public TopBarShopCarView(Context context) {
        this(context, null);
    }

    public TopBarShopCarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarShopCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating against this parent without attaching gives rootView RelativeLayout layout
        // params; the badge starts INVISIBLE, keeping its space, until the first refresh.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_product_detail_shopcar, this, false);
        ButterKnife.bind(this, rootView);
        shopCarGoodsNumberTextView.setVisibility(View.INVISIBLE);
        addView(rootView);
    }

    /**
     * 刷新购物车商品数量
     */
    public void refreshCount() {
        // An empty cart removes the badge with GONE, and counts over 99 show a fixed label; e.g.
        // 150 shows "99+", 42 shows "42".
        int count = ShopCar.getInstance().getAllCount();
        if (count == 0) {
            shopCarGoodsNumberTextView.setVisibility(View.GONE);
        } else {
            shopCarGoodsNumberTextView.setVisibility(View.VISIBLE);
            if (count > 99)
                shopCarGoodsNumberTextView.setText("99+");
            else
                shopCarGoodsNumberTextView.setText(String.valueOf(count));
        }
    }

}
