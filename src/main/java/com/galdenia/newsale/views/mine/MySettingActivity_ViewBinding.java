/*
 * ButterKnife binding for MySettingActivity. The constructor fills contentView and attaches a
 * debouncing click listener to each of the eight setting views, all of them routed to clickViews.
 * unbind undoes this once and clears target, so a second call throws.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

/**
 * 个人信息
 */

public class MySettingActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how unbind detects a repeated call.
     */
    private MySettingActivity target;
    private View viewAvatar;
    private View viewName;
    private View viewPwd;
    private View viewAddress;
    private View viewBank;
    private View viewClear;
    private View viewAbout;
    private View viewLoginOut;

    /**
     * Searches the window's decor view, so the layout must already be inflated or the lookups
     * below throw.
     */
    @UiThread
    public MySettingActivity_ViewBinding(MySettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySettingActivity_ViewBinding(final MySettingActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent, and this text names the field or method
        // in that error message.
        target.contentView = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView'");
        viewAvatar = Utils.findRequiredView(source, R.id.ll_avatar, "method 'clickViews'");
        // DebouncingOnClickListener drops clicks that follow within the same main-thread cycle. A
        // fast double tap therefore calls clickViews once, so an upload or logout does not start
        // twice.
        viewAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });

        viewName = Utils.findRequiredView(source, R.id.ll_name, "method 'clickViews'");
        viewName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });

        viewPwd = Utils.findRequiredView(source, R.id.ll_pwd, "method 'clickViews'");
        viewPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });

        viewAddress = Utils.findRequiredView(source, R.id.ll_address, "method 'clickViews'");
        viewAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });

        viewBank = Utils.findRequiredView(source, R.id.ll_bank, "method 'clickViews'");
        viewBank.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });

        viewClear = Utils.findRequiredView(source, R.id.tv_clear, "method 'clickViews'");
        viewClear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });

        viewAbout = Utils.findRequiredView(source, R.id.tv_about, "method 'clickViews'");
        viewAbout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });

        viewLoginOut = Utils.findRequiredView(source, R.id.btn_login_out, "method 'clickViews'");
        viewLoginOut.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickViews(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local first lets the field be cleared before the views are released.
        MySettingActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // 界面主控件
            target.contentView = null;

            // Removing the listeners means the views no longer reference the activity through the
            // anonymous listener classes.
            viewAvatar.setOnClickListener(null);
            viewAvatar = null;
            viewName.setOnClickListener(null);
            viewName = null;
            viewPwd.setOnClickListener(null);
            viewPwd = null;
            viewAddress.setOnClickListener(null);
            viewAddress = null;
            viewBank.setOnClickListener(null);
            viewBank = null;
            viewClear.setOnClickListener(null);
            viewClear = null;
            viewAbout.setOnClickListener(null);
            viewAbout = null;
            viewLoginOut.setOnClickListener(null);
            viewLoginOut = null;
        }
    }
}
