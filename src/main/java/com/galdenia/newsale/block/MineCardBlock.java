/*
 * Fills the profile card with a user's avatar, name, level name and total income. It hides the
 * card when update receives anything but a UserInfoModel. The detail link and the income text both
 * log event "6000" and open MyInfoActivity. The edit button opens MySettingActivity.
 */
package com.galdenia.newsale.block;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.utils.PriceUtil;
import com.galdenia.newsale.R;
import com.galdenia.newsale.common.StatisticsUtil;
import com.galdenia.newsale.netbean.UserInfoModel;
import com.galdenia.newsale.views.mine.MyInfoActivity;
import com.galdenia.newsale.views.mine.MySettingActivity;

public class MineCardBlock extends UIBlock {
    public MineCardBlock(View contentView) {
        super(contentView);
        // The detail and edit views may be absent from the layout, so a listener is set only when
        // the lookup found the view.
        if(detailView != null){
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new StatisticsUtil(mContext, "6000", null);
                    mContext.startActivity(new Intent(mContext, MyInfoActivity.class));
                }
            });
        }

        editBtn = getView(R.id.btn_edit);
        if(editBtn != null){
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, MySettingActivity.class));
                }
            });
        }
    }

    /**
     * Field initializers run after super(contentView) returns and before the rest of the
     * constructor body. This lookup is therefore already done when the constructor tests
     * detailView.
     */
    View detailView = getView(R.id.tv_detail);
    Button editBtn;

    @Override
    public <T> void update(T t) {
        if (t == null || !(t instanceof UserInfoModel)) {
            getContentView().setVisibility(View.GONE);
            return;
        }
        getContentView().setVisibility(View.VISIBLE);

        UserInfoModel userInfoModel = (UserInfoModel) t;
        ImageView iv = getView(R.id.iv_avatar);
        // The corner radius passed to the loader is half of the d21 dimension.
        ImageLoader.getInstance().displayRoundImage(mContext, userInfoModel.getAvatar(), iv,0, mContext.getResources().getDimensionPixelSize(R.dimen.d21) / 2);
        ((TextView) getView(R.id.tv_name)).setText(userInfoModel.getName());
        ((TextView) getView(R.id.tv_agent)).setText(userInfoModel.getLevelName());

        TextView incomeTv = getView(R.id.tv_income);
        // The sign is written before the currency symbol, and the amount uses the absolute value.
        // So -12.5 shows as "-¥" followed by getNormal(12.5) rather than "¥-12.5".
        incomeTv.setText(Html.fromHtml("<font color='#ddb192'><big>" + (userInfoModel.getTotalIncome() >= 0 ? "" : "-") + "\u00A5" + PriceUtil.getNormal(Math.abs(userInfoModel.getTotalIncome())) + "</big></font>"));
        incomeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the card sits inside MyInfoActivity itself, the income tap does nothing, so
                // that screen does not open another copy of itself.
                if(!((Activity)mContext instanceof MyInfoActivity)){
                    new StatisticsUtil(mContext, "6000", null);
                    mContext.startActivity(new Intent(mContext, MyInfoActivity.class));
                }
            }
        });
    }
}
