/*
 * Connects MaterielSearchActivity to its layout. The constructor finds the frame container by id
 * under the given root view, casts it and stores it in the activity's field, and unbind clears
 * that field again.
 */
package com.galdenia.newsale.views.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class MaterielSearchActivity_ViewBinding implements Unbinder {
  private MaterielSearchActivity target;

  @UiThread
  public MaterielSearchActivity_ViewBinding(MaterielSearchActivity target) {
    // Without an explicit root, the search runs under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterielSearchActivity_ViewBinding(MaterielSearchActivity target, View source) {
    this.target = target;

    target.frameLayoutBrandContext = Utils.findRequiredViewAsType(source, R.id.frameLayout_Brand_context, "field 'frameLayoutBrandContext'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterielSearchActivity target = this.target;
    // A second call fails because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutBrandContext = null;
  }
}
