/*
 * Connects YBSMActivity's three buttons to its onViewClicked method and later releases them. The
 * constructor finds each required view in the source view, stores it in a field and gives it a
 * click listener that passes the clicked view on. unbind drops the target and clears every
 * listener and field, and it may run only once per binding.
 */
package com.valrevan.ebao.convenient.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class YBSMActivity_ViewBinding implements Unbinder {
  private YBSMActivity target;

  private View viewYpml;
  private View viewZlml;
  private View viewClml;

  @UiThread
  public YBSMActivity_ViewBinding(YBSMActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YBSMActivity_ViewBinding(final YBSMActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the given method if the id is not in the layout,
    // rather than returning null.
    view = Utils.findRequiredView(source, R.id.ib_ybsm_ypml, "method 'onViewClicked'");
    viewYpml = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap does not start the list screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_ybsm_zlml, "method 'onViewClicked'");
    viewZlml = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_ybsm_clml, "method 'onViewClicked'");
    viewClml = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws IllegalStateException, because target was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding on to the finished activity through the
    // anonymous listener classes.
    viewYpml.setOnClickListener(null);
    viewYpml = null;
    viewZlml.setOnClickListener(null);
    viewZlml = null;
    viewClml.setOnClickListener(null);
    viewClml = null;
  }
}
