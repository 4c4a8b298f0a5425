/*
 * Nickname edit screen that shows the stored name. The title bar's right button sends the name,
 * together with the stored avatar, through accountEdit. On success the name is saved locally
 * through DeviceUtil, tab 4 of NavigationActivity is marked for refresh, and the screen closes.
 */
package com.galdenia.newsale.views.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.AccountEditReq;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.views.NavigationActivity;

/**
 * 个人信息-昵称修改
 */

public class NameEditActivity extends BaseActivity {
    @BindView(R.id.tv_nick_name) TextView nickName;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_name_edit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nickName.setText(DeviceUtil.getName());
        setRightText("确定");
        setTitle("修改昵称");
    }

    @Override
    public void rightClick() {
        // The base handler runs first and then the edit request, so each tap sends a new request.
        super.rightClick();
        editUserInfo();
    }

    private void editUserInfo() {
        AccountEditReq req = new AccountEditReq();
        req.setName(nickName.getText().toString());
        // The locally stored avatar is sent with the name, so the request carries both fields.
        req.setAvatar(DeviceUtil.getAvatar());
        NutriuntionNetWork
                .getInstance()
                .getService(AccountApi.class)
                .accountEdit(req.toMap())
                .compose(RxSchedulers.<BaseRes>compose())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext, true) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        // The name is stored locally only after the server accepts it, and it is
                        // read from the field at that moment.
                        DeviceUtil.setName(nickName.getText().toString());
                        new Toastor(mContext).showToast("昵称修改成功");
                        NavigationActivity.setRefresh(4, true);
                        finish();
                    }
                });
    }
}
