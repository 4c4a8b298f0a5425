/*
 * Connects LogisticsActivity to its layout. The constructor finds recyclerView_main by id and
 * stores it in the activity's field. It also gives the go-back image a debounced click listener
 * that calls onTopGoBack. unbind clears the field and the listener and drops the target, so
 * calling it a second time throws IllegalStateException.
 */
package com.galdenia.newsale.views.order.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View view2131296497;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerView_main, "field 'recyclerViewMain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageView_goBack, "method 'onTopGoBack'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopGoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
