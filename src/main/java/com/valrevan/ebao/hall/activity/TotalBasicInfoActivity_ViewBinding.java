/*
 * Connects TotalBasicInfoActivity's lvBasic field to the list view with id lv_basic, and clears
 * that field again on unbind.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class TotalBasicInfoActivity_ViewBinding implements Unbinder {
  private TotalBasicInfoActivity target;

  @UiThread
  public TotalBasicInfoActivity_ViewBinding(TotalBasicInfoActivity target) {
    // Without an explicit root view, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalBasicInfoActivity_ViewBinding(TotalBasicInfoActivity target, View source) {
    this.target = target;

    target.lvBasic = Utils.findRequiredViewAsType(source, R.id.lv_basic, "field 'lvBasic'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalBasicInfoActivity target = this.target;
    // Unbind may run once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvBasic = null;
  }
}
