/*
 * Binds QRDialog's six view fields, sends confirm-button clicks to clickBtn(), and in unbind()
 * nulls those fields and detaches the listener.
 */
package com.galdenia.newsale.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class QRDialog_ViewBinding implements Unbinder {
  private QRDialog target;

  private View btnConfirmView;

  @UiThread
  public QRDialog_ViewBinding(final QRDialog target, View source) {
    this.target = target;

    View view;
    // view_rl is bound as a plain View because clickBtn() only passes it to createViewBitmap;
    // every lookup here throws if its id is missing.
    target.rlView = Utils.findRequiredView(source, R.id.view_rl, "field 'rlView'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'avaterIv'", ImageView.class);
    target.qrIv = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'qrIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.levalTv = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'levalTv'", TextView.class);
    // The button is kept only in this binding, not in QRDialog, so that unbind() can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickBtn'");
    btnConfirmView = view;
    // Debouncing stops a fast double tap from saving the picture twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRDialog target = this.target;
    // A second unbind(), as when dismiss() runs twice, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlView = null;
    target.timeTv = null;
    target.avaterIv = null;
    target.qrIv = null;
    target.nameTv = null;
    target.levalTv = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
