/*
 * Screen for typing a code by hand, such as a coupon number or a product number. Its title, label
 * and hint come from the "type" extra.
 */
package com.galdenia.newsale.views.qrsan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenia.newsale.BaseActivity;
import com.galdenia.newsale.R;

public class CodeInputActivity extends BaseActivity {
    /**
     * getStringExtra can replace this default with null when the extra is absent.
     */
    String type = "";

    @BindView(R.id.tv_name)
    TextView nameTv;

    @BindView(R.id.tv_code)
    EditText codeEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in the window, so the layout set in initLayout must already be in
        // place at this point.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
        // Calling equalsIgnoreCase on the literal means a null type matches neither branch, so the
        // layout's own title and texts stay.
        if ("coupon_use".equalsIgnoreCase(type)) {
            setTitle("手动核销");
            nameTv.setText("优惠券号码");
            codeEt.setHint("请输入优惠券号码");
        } else if ("product_add".equalsIgnoreCase(type)) {
            setTitle("手动输码");
            nameTv.setText("商品编号");
            codeEt.setHint("请输入商品编号");
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_code_input);
    }
}
