/*
 * Wires RecruitAgentActivity's three view fields and sends clicks on four views to its clickView,
 * then undoes all of this on unbind. tv_agent is both a field and a click target, so it is looked
 * up once and then cast. view_date, btn_create and tv_down only take clicks; they are kept in
 * fields only so unbind can remove their listeners. Every listener is a Butter Knife
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class RecruitAgentActivity_ViewBinding implements Unbinder {
  private RecruitAgentActivity target;

  private View tvAgentView;
  private View viewDateView;
  private View btnCreateView;
  private View tvDownView;

  @UiThread
  public RecruitAgentActivity_ViewBinding(RecruitAgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitAgentActivity_ViewBinding(final RecruitAgentActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error about a missing view points
    // to both uses.
    view = Utils.findRequiredView(source, R.id.tv_agent, "field 'agentTv' and method 'clickView'");
    target.agentTv = Utils.castView(view, R.id.tv_agent, "field 'agentTv'", TextView.class);
    tvAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.effectTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'effectTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrCodeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_date, "method 'clickView'");
    viewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'clickView'");
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "method 'clickView'");
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitAgentActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentTv = null;
    target.effectTv = null;
    target.qrCodeIv = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // into the unbound activity.
    tvAgentView.setOnClickListener(null);
    tvAgentView = null;
    viewDateView.setOnClickListener(null);
    viewDateView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
  }
}
