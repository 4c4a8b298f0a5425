/*
 * Shows the shopping cart's item count on a badge and opens the cart screen when the block is
 * tapped. The count is read from the ShopCar singleton once in the constructor and again on every
 * update, which ignores its data argument. A tap first goes through the host activity's login
 * check. Only when that passes does it record a statistics event and start ShopCarActivity.
 */
package com.galdenia.newsale.block;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.ui.ShopCarActivity;

public class TopShopCarBlock extends UIBlock {

    TextView numTv;

    public TopShopCarBlock(View view) {
        super(view);
        numTv = getView(R.id.textView_shop_car_count);
        setNumText();
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is cast to BaseActivity, so this block only works inside such an
                // activity. When checkGoLogin returns false, no event is recorded and no screen
                // opens.
                if (!((BaseActivity) mContext).checkGoLogin())
                    return;
                new StatisticsUtil(mContext, "2002", null);//监控我的购物车点击
                mContext.startActivity(new Intent(mContext, ShopCarActivity.class));
            }
        });
    }

    private void setNumText() {
        int count = ShopCar.getInstance().getAllCount();
        // Zero hides the badge. Counts above 99 are capped in the text, so 150 shows "99+", while
        // 42 shows "42".
        if (count == 0)
            numTv.setVisibility(View.GONE);
        else if (count > 99) {
            numTv.setText("99+");
            numTv.setVisibility(View.VISIBLE);
        } else {
            numTv.setVisibility(View.VISIBLE);
            numTv.setText(String.valueOf(count));
        }
    }

    @Override
    public <T> void update(T data) {
        // The argument is unused; calling update with anything, even null, refreshes the badge
        // from the cart singleton.
        setNumText();
    }


}
