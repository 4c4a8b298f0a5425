/*
 * Checks the three fields in order and stops at the first failure with a toast, then sends both
 * passwords in a map built from BaseReq. Only a successful response clears the stored password and
 * closes the screen; nothing here handles errors, so on failure the screen stays open. The request
 * is bound to the activity's lifecycle through AutoDisposeUtils, so it is dropped if the screen
 * goes away first.
 */
package com.galdenia.newsale.views.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import com.galdenia.library.network.AutoDisposeUtils;
import com.galdenia.library.network.BaseReq;
import com.galdenia.library.network.BaseRes;
import com.galdenia.library.network.BaseSubscriber;
import com.galdenia.library.network.NutriuntionNetWork;
import com.galdenia.library.network.RxSchedulers;
import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.InputMethodUtil;
import com.galdenia.library.utils.SPUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;
import com.galdenia.newsale.serverapi.AccountApi;

import java.util.Map;

/**
 * Password change while logged in, opened from MySettingActivity. The new password is typed twice;
 * changePassword gets the old one and the new one.
 */
public class PwdChangeActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText oldPwdEt;
    @BindView(R.id.et_password)
    EditText pwdEt;
    @BindView(R.id.et_password_confirm)
    EditText confirmEt;

    @OnClick({R.id.btn_finish})
    public void clickBtn(View view) {
        InputMethodUtil.hideSoftInput(this);
        // Only the old and new fields are checked for emptiness; an empty confirm field fails the
        // equality check below whenever a new password was typed.
        if (CheckUtil.isEmpty(oldPwdEt.getText().toString())) {
            new Toastor(this).showSingletonToast("请输入原密码");
            return;
        }
        if (CheckUtil.isEmpty(pwdEt.getText().toString())) {
            new Toastor(this).showSingletonToast("请输入新密码");
            return;
        }
        // Compared without trimming, so "abc " and "abc" count as different.
        if (!pwdEt.getText().toString().equals(confirmEt.getText().toString())) {
            new Toastor(this).showSingletonToast("两次输入的新密码不一致");
            return;
        }
        final String password = pwdEt.getText().toString();
        // Starts from the map BaseReq builds and adds the two password keys to it.
        Map<String, String> req = new BaseReq().toMap();
        req.put("oldPassword", oldPwdEt.getText().toString());
        req.put("password", password);
        NutriuntionNetWork.getInstance().getService(AccountApi.class)
                .changePassword(req)
                .compose(RxSchedulers.<BaseRes>compose())
                .as(AutoDisposeUtils.<BaseRes>bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseRes>(mContext) {
                    @Override
                    protected void onHandleSuccess(BaseRes res) {
                        // Overwrites the password saved under "account_info" with null, so the old
                        // one is not kept after the change.
                        SPUtil.put("account_info", mContext, "password", null);
                        new Toastor(mContext).showSingletonToast("密码修改成功");
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("修改密码");
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_pwd_change);
    }
}
