/*
 * Binds OldPensionGetQueryActivity's title buttons and layout views, and routes clicks on both
 * buttons to its onViewClicked. The constructor stores each view in its target field and also
 * keeps the two button views here, so that unbind can remove their click listeners. Each click
 * handler is wrapped in a DebouncingOnClickListener. unbind clears every bound field and both
 * listeners, so the activity keeps no references to the bound views.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class OldPensionGetQueryActivity_ViewBinding implements Unbinder {

  private OldPensionGetQueryActivity target;

  /**
   * Held only so that unbind can detach this button's listener.
   */
  private View leftBtnView;

  private View rightBtnView;

  @UiThread
  public OldPensionGetQueryActivity_ViewBinding(OldPensionGetQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldPensionGetQueryActivity_ViewBinding(final OldPensionGetQueryActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(
        source, R.id.leftBtn, "field 'leftBtn' and method 'onViewClicked'");
    // One lookup serves both the field and the click handler; if the id is absent, the failure
    // message names both.
    target.leftBtn = Utils.castView(view, R.id.leftBtn, "field 'leftBtn'", ImageButton.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(
        source, R.id.rightBtn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", ImageButton.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOld = Utils.findRequiredViewAsType(
        source, R.id.ll_old, "field 'llOld'", LinearLayout.class);
    target.recycle = Utils.findRequiredViewAsType(
        source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(
        source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldPensionGetQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.rightBtn = null;
    target.llOld = null;
    target.recycle = null;
    target.llEmpty = null;

    // The listeners are removed through the saved views, because the target's fields have already
    // been set to null above.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
