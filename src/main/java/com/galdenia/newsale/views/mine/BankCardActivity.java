/*
 * Shows, adds and edits the user's bank card for withdrawals. The optional bundle from
 * startActivity pre-fills the form in read-only mode. getBank then loads the saved card from the
 * server and may overwrite those values. The status field drives the whole screen: rightClick
 * moves between viewing, editing and submitting, and setEndable locks or unlocks the inputs to
 * match. bindBank validates the inputs and posts them, and its success callback locks the form
 * again after an edit.
 */
package com.galdenia.newsale.views.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.library.widgets.pickerview.popupwindow.CityPickerPopWin;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.DApplication;
import com.galdenia.newsale.R;
import com.galdenia.newsale.netbean.reqbean.BindBankReq;
import com.galdenia.newsale.netbean.resbean.BindBankInfoRes;
import com.galdenia.newsale.serverapi.UserApi;

import java.util.HashMap;

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.tv_province)
    TextView provinceTv;

    /**
     * Province and city are kept apart because provinceTv shows them joined with no separator; the
     * request sends these two fields, not the displayed text.
     */
    String provinceStr;
    String cityStr;

    @BindView(R.id.tv_bank)
    EditText bankTv;

    @BindView(R.id.tv_card)
    EditText cardTv;

    @BindView(R.id.tv_name)
    EditText nameTv;

    /**
     * 0 means a new card with editable inputs, where the right button submits. 1 means a saved
     * card shown read-only, where the right button only unlocks it. 2 means editing, where the
     * right button submits and a success returns to 1.
     */
    int status = 0;

    /**
     * Opens a picker preselected with provinceTv's current text, using the application's province
     * list, with districts hidden. A pick of "Zhejiang" and "Hangzhou" stores both and shows
     * "ZhejiangHangzhou".
     */
    public void clickView() {
        CityPickerPopWin mCityPicker = new CityPickerPopWin.Builder(mContext, new CityPickerPopWin.OnCityPickedListener() {
            @Override
            public void onCityPickCompleted(String province, String city, String provinceCode, String cityCode, String districtName, String districtCode, String townName) {
                provinceStr = province;
                cityStr = city;
                provinceTv.setText(provinceStr + cityStr);
            }
        }).textConfirm("确定")
                .textCancel("取消")
                .colorCancel(getResources().getColor(R.color.c3))
                .colorConfirm(getResources().getColor(R.color.c4))
                .addrChose(provinceTv.getText().toString())//设置默认地区
                .provinceList(DApplication.getApplication().getProvinceList())//代码中可以通过这个列表自定义传入的列表
                .showArea(false)
                .build();
        mCityPicker.showPopWin(this);
    }

    /**
     * A null bundle opens the add form. A bundle with the keys province, city, bankName, cardNo
     * and realName opens the read-only view.
     */
    public static void startActivity(Context mContext, Bundle bundle) {
        Intent intent = new Intent(mContext, BankCardActivity.class);
        intent.putExtra("bundle", bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_bank_card);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("银行卡信息");
        Bundle bundle = getIntent().getBundleExtra("bundle");

        // With a bundle the screen starts locked in status 1 with the passed values. getBank still
        // runs and replaces them if the server returns a card.
        if (bundle != null) {
            status = 1;
            setRightText("编辑");
            setEndable();
            provinceTv.setText(bundle.getString("province") + bundle
                    .getString("city"));
            bankTv.setText(bundle.getString("bankName"));
            cardTv.setText(bundle.getString("cardNo"));
            nameTv.setText(bundle.getString("realName"));
            provinceStr = bundle
                    .getString("province");
            cityStr = bundle.getString("city");
        } else {
            setRightText("添加");
        }
        getBank();


        provinceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickView();
            }
        });
        // setOnClickListener makes the view clickable again, so the lock for status 1 is set anew.
        setEndable();
    }


    @Override
    public void rightClick() {
        super.rightClick();
        // From status 1 this only unlocks the form. From 0 or 2 it submits, and status stays
        // unchanged until the request succeeds, so the setEndable call below keeps the fields
        // editable while the request is pending.
        if (status == 1) {
            status = 2;
            setRightText("保存");
        } else {
            bindBank();
        }
        setEndable();
    }

    private void setEndable() {
        if (status == 1) {
            provinceTv.setClickable(false);
            bankTv.setEnabled(false);
            cardTv.setEnabled(false);
            nameTv.setEnabled(false);
        } else {
            provinceTv.setClickable(true);
            bankTv.setEnabled(true);
            cardTv.setEnabled(true);
            nameTv.setEnabled(true);
        }
    }

    /**
     * The four fields are checked in order, and the first empty one stops with a toast. The
     * province check reads the displayed text, while the request uses provinceStr and cityStr.
     */
    private void bindBank() {
        if (CheckUtil.isEmpty(provinceTv.getText().toString())) {
            new Toastor(mContext).showToast("请选择开户所在省市");
            return;
        }

        if (CheckUtil.isEmpty(bankTv.getText().toString())) {
            new Toastor(mContext).showToast("请输入开户行");
            return;
        }

        if (CheckUtil.isEmpty(cardTv.getText().toString())) {
            new Toastor(mContext).showToast("请输入银行卡号");
            return;
        }
        if (CheckUtil.isEmpty(nameTv.getText().toString())) {
            new Toastor(mContext).showToast("请输入开户人姓名");
            return;
        }

        BindBankReq bankReq = new BindBankReq();
        bankReq.setBankBranch(bankTv.getText().toString());
        bankReq.setCardNo(cardTv.getText().toString());
        bankReq.setProvince(provinceStr);
        bankReq.setCity(cityStr);
        bankReq.setRealName(nameTv.getText().toString());

        NutriuntionNetWork.getInstance().getService(UserApi.class)
                .bindBank(bankReq.toMap()).compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this)).subscribe(new BaseSubscriber<BaseRes>(mContext, true) {
            @Override
            protected void onHandleSuccess(BaseRes baseRes) {
                // Only an edit locks the form again and relabels the button. A first add shows a
                // toast and leaves status 0 with the fields still editable.
                if (status == 2) {
                    new Toastor(mContext).showToast("编辑银行卡信息成功");
                    status = 1;
                    setEndable();
                    setRightText("编辑");

                } else {
                    new Toastor(mContext).showToast("添加银行卡信息成功");
                }
            }

        });
    }

    /**
     * A non-empty card number means a card is saved: the fields are filled, status becomes 1 and
     * the form locks. Otherwise only the button label is set and status is left as it was.
     */
    private void getBank() {
        NutriuntionNetWork.getInstance().getService(UserApi.class)
                .bankInfo(new HashMap<>()).compose(RxSchedulers.compose())
                .as(AutoDisposeUtils.bindToLifecycle(this)).subscribe(new BaseSubscriber<BindBankInfoRes>(mContext, true) {
            @Override
            protected void onHandleSuccess(BindBankInfoRes res) {
                if (!CheckUtil.isEmpty(res.getCardNo())) {
                    provinceTv.setText(res.getProvince() + res.getCity());
                    bankTv.setText(res.getBankBranch());
                    cardTv.setText(res.getCardNo());
                    nameTv.setText(res.getRealName());
                    status = 1;
                    provinceStr = res.getProvince();
                    cityStr = res.getCity();
                    setRightText("编辑");
                    setEndable();
                } else {
                    setRightText("添加");
                }
            }
        });
    }
}
