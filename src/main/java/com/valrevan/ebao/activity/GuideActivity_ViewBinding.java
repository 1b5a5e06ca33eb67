/*
 * Binds GuideActivity's views: it assigns vpGuide and routes clicks on the skip button to
 * onViewClicked, keeping that button so unbind can detach it.
 */
package com.valrevan.ebao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view2131558621;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    // findRequiredView throws if the layout lacks the id, so a missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_guide_jump, "method 'onViewClicked'");
    view2131558621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws; clearing target first marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;

    view2131558621.setOnClickListener(null);
    view2131558621 = null;
  }
}
