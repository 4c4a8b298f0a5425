/*
 * Asks the user to retype the mobile number stored on the device and compares it with
 * DeviceUtil.getMobile(). ButterKnife binds the input, the reminder and the confirm button in
 * onCreateView. A confirm click runs confirm(), which closes the dialog on a match and otherwise
 * spends one of the attempts held in times and shows how many remain. Typing in the field hides
 * that reminder again through the text watcher, and the third wrong entry closes the dialog as
 * well.
 */
package com.galdenia.newsale.widget.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenia.library.utils.CheckUtil;
import com.galdenia.library.utils.DeviceUtil;
import com.galdenia.library.utils.Toastor;
import com.galdenia.newsale.R;

public class PhoneNumDialog extends DialogFragment {

    @BindView(R.id.et_phone)
    EditText phoneEt;
    @BindView(R.id.tv_remind)
    TextView remindTv;
    /**
     * Remaining attempts. Only a wrong submission takes one; editing the input does not restore them.
     */
    private int times = 3;
    /**
     * Last text submitted. It starts empty and is overwritten by confirm() only when the field is
     * non-empty.
     */
    String phoneNum = "";

    @OnClick(R.id.btn_confirm)
    public void confirm(){
        // An empty field costs no attempt: it shows a toast and returns before the comparison.
        if (CheckUtil.isEmpty(phoneEt.getText())) {
            new Toastor(getContext()).showSingletonToast("请输入原密码");
            return;
        }
        phoneNum = phoneEt.getText().toString();

        if (confirmPhone(phoneNum)){
            dismiss();
        }else {
            // Example: starting at 3, wrong entries leave 2, then 1, then 0, and at 0 the dialog
            // is dismissed.
            times --;
            if (times < 1){
                dismiss();
            }
            remindTv.setText("你还有"+times+"次机会");
            remindTv.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Plain String.equals on the raw field text, which is not trimmed, so a trailing space makes
     * an otherwise equal number fail.
     */
    private boolean confirmPhone(String phone){
        if (phone.equals(DeviceUtil.getMobile())){
            return true;
        }else {
            return false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_phone_num, container);
        ButterKnife.bind(this,view);
        // Drops the title bar so only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the number hides the reminder; the attempts left stay as they are.
                remindTv.setVisibility(View.INVISIBLE);
            }
        });
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }
}
