/*
 * Edits the user's display name and avatar. onCreate fills the name field and the avatar image
 * from DeviceUtil and tracks the radio selection in sex. Saving goes through saveDate: when
 * fileUrl holds a path, the picture is Base64-encoded and uploaded, and the returned URL becomes
 * avatarUrl before editPerson sends the profile; otherwise editPerson runs at once with the stored
 * avatar. A successful edit updates the local name, shows a toast and closes the screen.
 */
package com.galdenia.newsale.views.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.BitmapUtil;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.AccountEditReq;
import com.galdenia.newsale.netbean.reqbean.UploadReq;
import com.galdenia.newsale.netbean.resbean.UploadRes;
import com.galdenia.newsale.serverapi.AccountApi;
import com.galdenia.newsale.serverapi.CommApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PersonalEditActivity extends BaseActivity {
    
    @BindView(R.id.rgbtn_sex)
    RadioGroup sexRgbtn;
    @BindView(R.id.sdv_icon)
    ImageView iconSdv;
    @BindView(R.id.et_name)
    EditText nameEt;

    /**
     * 1 when the first radio button is checked and 2 for any other; it starts at 1 whatever the
     * group shows.
     */
    int sex = 1;
    /**
     * Set only by a successful upload; while it is empty, editPerson sends the avatar already
     * stored in DeviceUtil.
     */
    String avatarUrl = "";
    
    @OnClick({R.id.btn_save})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveDate();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("个人信息");
        setDate();
        sexRgbtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The check compares against the first child's id, so the group's first child must
                // be the button meaning 1.
                if (checkedId == sexRgbtn.getChildAt(0).getId())
                    sex = 1;
                else sex = 2;
            }
        });
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_personal_edit);
    }

    private void setDate() {
        nameEt.setText(DeviceUtil.getName());
        ImageLoader.getInstance().displayImage(mContext, DeviceUtil.getAvatar(), iconSdv);
    }

    private void saveDate() {
        // TextUtils.isEmpty treats null as empty, so while fileUrl is unset the save goes straight
        // to editPerson.
        if (!TextUtils.isEmpty(fileUrl)) {
            List<String> strings = new ArrayList<>();
            strings.add(BitmapUtil.bitmapToBase64Default(fileUrl));
            upImage(strings);
        }
        else editPerson();
    }

    public void upImage(List<String> imagelist) {
        // An empty or absent list returns without a request, so nothing is saved.
        if (CheckUtil.isEmpty(imagelist))
            return;
        UploadReq uploadReq = new UploadReq();
        uploadReq.setImageType("3");
        uploadReq.setPicList(imagelist);
        NutriuntionNetWork.getInstance().getService(CommApi.class)
                .uploadImage(uploadReq)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeUtils.<UploadRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<UploadRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(UploadRes res) {
                        // Only the first returned URL is used, and editPerson runs after it is set
                        // so the request carries the new avatar.
                        avatarUrl = res.getImgUrl().get(0);
                        editPerson();
                    }
                });
    }

    /**
     * Path of the picture to upload; it starts as null.
     */
    String fileUrl;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void editPerson() {
        AccountEditReq req = new AccountEditReq();
        req.setName(nameEt.getText().toString());
        // The name is sent untrimmed; an empty avatarUrl falls back to the stored avatar.
        req.setAvatar(CheckUtil.isEmpty(avatarUrl) ? DeviceUtil.getAvatar() : avatarUrl);
        NutriuntionNetWork.getInstance().getService(AccountApi.class).accountEdit(req.toMap())
                .compose(RxSchedulers.<BaseRes>compose()).as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext, true) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        // The name is read from the field again when the response arrives, so the
                        // locally stored name is whatever the field holds at that moment.
                        DeviceUtil.setName(nameEt.getText().toString());
                        new Toastor(mContext).showToast("保存成功");
                        finish();
                    }
                });
    }
}
