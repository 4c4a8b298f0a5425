/*
 * ButterKnife binding for NameEditActivity. It looks up the nickname TextView and clears it again
 * on unbind, which may run only once.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

/**
 * 个人信息-昵称修改
 */

public class NameEditActivity_ViewBinding implements Unbinder {
    private NameEditActivity target;

    @UiThread
    public NameEditActivity_ViewBinding(NameEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NameEditActivity_ViewBinding(final NameEditActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
        target.nickName = Utils.findRequiredViewAsType(view, R.id.tv_nick_name, "field 'nickName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NameEditActivity target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nickName = null;
    }
}
