/*
 * Connects MineTeamActivity to its layout by looking up nine required views by id and assigning
 * them to the activity's fields; unbind clears them all again. The one-argument constructor
 * searches from the window's decor view, so the content view must already be set when it runs. No
 * click listeners are attached, so unbind only drops references.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;

public class MineTeamActivity_ViewBinding implements Unbinder {
  private MineTeamActivity target;

  @UiThread
  public MineTeamActivity_ViewBinding(MineTeamActivity target) {
    // Uses the whole window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTeamActivity_ViewBinding(MineTeamActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_team, "field 'recyclerView'", RecyclerView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.oldTv = Utils.findRequiredViewAsType(source, R.id.tv_old_agent, "field 'oldTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'dateTv'", TextView.class);
    // downTv and teamTopView are looked up as plain View, matching their field types; the other
    // lookups also check the view's class.
    target.downTv = Utils.findRequiredView(source, R.id.tv_down, "field 'downTv'");
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'levelTv'", TextView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarIv'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.teamTopView = Utils.findRequiredView(source, R.id.view_team_top, "field 'teamTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTeamActivity target = this.target;
    // Once target has been cleared, a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.nameTv = null;
    target.oldTv = null;
    target.dateTv = null;
    target.downTv = null;
    target.levelTv = null;
    target.avatarIv = null;
    target.mRefreshLayout = null;
    target.teamTopView = null;
  }
}
