/*
 * Binds UpAgentActivity's fields to views by id and routes clicks on the level, date, both image
 * and submit views to clickView; unbind reverses both.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class UpAgentActivity_ViewBinding implements Unbinder {
    private UpAgentActivity target;

    /**
     * These keep each clickable view so unbind can detach its listener after the target's fields
     * are nulled.
     */
    private View view2131296803;
    private View view2131296790;
    private View view2131296528;
    private View view2131296529;
    private View view2131296310;

    @UiThread
    public UpAgentActivity_ViewBinding(UpAgentActivity target) {
        // Looks views up from the window's decor view, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpAgentActivity_ViewBinding(final UpAgentActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent from the layout, with the quoted field name
        // in the message.
        target.contentView = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView'");
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_level_name, "field 'levelName' and method 'clickView'");
        target.levelName = Utils.castView(view, R.id.tv_level_name, "field 'levelName'", TextView.class);
        view2131296803 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first is handled,
        // then forwards the click to clickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'accountEt'", EditText.class);
        target.rechargeNumTv = Utils.findRequiredViewAsType(source, R.id.et_recharge_num, "field 'rechargeNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'dateTv' and method 'clickView'");
        target.dateTv = Utils.castView(view, R.id.tv_date, "field 'dateTv'", TextView.class);
        view2131296790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.remindTv = Utils.findRequiredViewAsType(source, R.id.et_remind, "field 'remindTv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_image1, "field 'imageView1' and method 'clickView'");
        target.imageView1 = Utils.castView(view, R.id.iv_image1, "field 'imageView1'", ImageView.class);
        view2131296528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image2, "field 'imageView2' and method 'clickView'");
        target.imageView2 = Utils.castView(view, R.id.iv_image2, "field 'imageView2'", ImageView.class);
        view2131296529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.reciverTv = Utils.findRequiredViewAsType(source, R.id.tv_alipay_reciver, "field 'reciverTv'", TextView.class);
        target.serviceTv = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'serviceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cash, "field 'createBtn' and method 'clickView'");
        target.createBtn = Utils.castView(view, R.id.btn_cash, "field 'createBtn'", Button.class);
        view2131296310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.imageContent = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'imageContent'", LinearLayout.class);
        target.sampleIv = Utils.findRequiredView(source, R.id.rl_image, "field 'sampleIv'");
    }

    @Override
    @CallSuper
    public void unbind() {
        UpAgentActivity target = this.target;
        // A second unbind call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer refers to the views after unbinding.
        target.contentView = null;
        target.statusTv = null;
        target.levelName = null;
        target.accountEt = null;
        target.rechargeNumTv = null;
        target.dateTv = null;
        target.remindTv = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.reciverTv = null;
        target.serviceTv = null;
        target.createBtn = null;
        target.imageContent = null;
        target.sampleIv = null;

        // Detaching the listeners removes the views' references to target through the anonymous
        // click handlers.
        view2131296803.setOnClickListener(null);
        view2131296803 = null;
        view2131296790.setOnClickListener(null);
        view2131296790 = null;
        view2131296528.setOnClickListener(null);
        view2131296528 = null;
        view2131296529.setOnClickListener(null);
        view2131296529 = null;
        view2131296310.setOnClickListener(null);
        view2131296310 = null;
    }
}
