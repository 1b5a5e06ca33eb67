/*
 * Connects MedicalBillQueryActivity's six view fields to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view, while the
 * two-argument one accepts any root view. Each lookup fails if the id is absent or the view has
 * the wrong type, and the error message names the field.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class MedicalBillQueryActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private MedicalBillQueryActivity target;

  @UiThread
  public MedicalBillQueryActivity_ViewBinding(MedicalBillQueryActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalBillQueryActivity_ViewBinding(MedicalBillQueryActivity target, View source) {
    this.target = target;

    target.ivMoneyBag = Utils.findRequiredViewAsType(
        source, R.id.iv_money_bag, "field 'ivMoneyBag'", ImageView.class);
    target.tvBillBalanceTop = Utils.findRequiredViewAsType(
        source, R.id.tv_bill_balance_top, "field 'tvBillBalanceTop'", TextView.class);
    target.tvBillYear = Utils.findRequiredViewAsType(
        source, R.id.tv_bill_year, "field 'tvBillYear'", TextView.class);
    target.tvBillBase = Utils.findRequiredViewAsType(
        source, R.id.tv_bill_base, "field 'tvBillBase'", TextView.class);
    target.tvBillBalance = Utils.findRequiredViewAsType(
        source, R.id.tv_bill_balance, "field 'tvBillBalance'", TextView.class);
    target.tvBillTotal = Utils.findRequiredViewAsType(
        source, R.id.tv_bill_total, "field 'tvBillTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalBillQueryActivity target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMoneyBag = null;
    target.tvBillBalanceTop = null;
    target.tvBillYear = null;
    target.tvBillBase = null;
    target.tvBillBalance = null;
    target.tvBillTotal = null;
  }
}
