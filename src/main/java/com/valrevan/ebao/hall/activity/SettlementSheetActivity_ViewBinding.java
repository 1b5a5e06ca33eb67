/*
 * Connects SettlementSheetActivity's mRecycle field to the view with id nsl_si_payment_detail, and
 * clears that field again on unbind.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class SettlementSheetActivity_ViewBinding implements Unbinder {
  private SettlementSheetActivity target;

  @UiThread
  public SettlementSheetActivity_ViewBinding(SettlementSheetActivity target) {
    // Without an explicit root view, the search for views starts at the activity window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementSheetActivity_ViewBinding(SettlementSheetActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a RecyclerView.
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.nsl_si_payment_detail, "field 'mRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementSheetActivity target = this.target;
    // Unbind may run once per binding; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycle = null;
  }
}
