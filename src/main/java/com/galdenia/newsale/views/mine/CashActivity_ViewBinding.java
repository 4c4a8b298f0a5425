/*
 * Connects CashActivity's fields to its layout views. Clicks on view_edit, view_add, btn_cash and
 * cash_all all go to clickView, and text changes in et_cash go to textChanged. The binding keeps
 * its own reference to each view it listens on, so unbind can detach the listeners after clearing
 * the activity's fields. unbind works once, and a second call throws IllegalStateException.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class CashActivity_ViewBinding implements Unbinder {
  private CashActivity target;

  /**
   * These references outlive the target fields that unbind nulls first. cash_all has no field in
   * the activity, so cashAllRef is its only handle.
   */
  private View editViewRef;
  private View addViewRef;
  private TextWatcher cashEtWatcher;
  private View cashEtRef;
  private View cashBtnRef;
  private View cashAllRef;

  @UiThread
  public CashActivity_ViewBinding(CashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashActivity_ViewBinding(final CashActivity target, View source) {
    this.target = target;

    View view;
    target.maxBalance = Utils.findRequiredViewAsType(source, R.id.cash_balance, "field 'maxBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_edit, "field 'editView' and method 'clickView'");
    target.editView = view;
    editViewRef = view;
    // The clicked view is passed on so that clickView can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_add, "field 'addView' and method 'clickView'");
    target.addView = view;
    addViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // et_cash is looked up once as a plain View for the watcher, then cast to EditText for the
    // field.
    view = Utils.findRequiredView(source, R.id.et_cash, "field 'cashEt' and method 'textChanged'");
    target.cashEt = Utils.castView(view, R.id.et_cash, "field 'cashEt'", EditText.class);
    cashEtRef = view;
    // Only onTextChanged forwards, passing the field's full current text. The other two callbacks
    // do nothing.
    cashEtWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(cashEtWatcher);
    target.aboveView = Utils.findRequiredView(source, R.id.cash_above, "field 'aboveView'");
    target.llCashView = Utils.findRequiredView(source, R.id.ll_cash_balance, "field 'llCashView'");
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'cashBtn' and method 'clickView'");
    target.cashBtn = Utils.castView(view, R.id.btn_cash, "field 'cashBtn'", Button.class);
    cashBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // cash_all is bound for clicks only and is never stored in the activity.
    view = Utils.findRequiredView(source, R.id.cash_all, "method 'clickView'");
    cashAllRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maxBalance = null;
    target.editView = null;
    target.addView = null;
    target.cashEt = null;
    target.aboveView = null;
    target.llCashView = null;
    target.cashBtn = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    editViewRef.setOnClickListener(null);
    editViewRef = null;
    addViewRef.setOnClickListener(null);
    addViewRef = null;
    ((TextView) cashEtRef).removeTextChangedListener(cashEtWatcher);
    cashEtWatcher = null;
    cashEtRef = null;
    cashBtnRef.setOnClickListener(null);
    cashBtnRef = null;
    cashAllRef.setOnClickListener(null);
    cashAllRef = null;
  }
}
