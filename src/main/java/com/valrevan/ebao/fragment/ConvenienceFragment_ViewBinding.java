/*
 * Connects ConvenienceFragment to its layout. It finds tvTitle and the nine clickable views in the
 * given root, routes each view's clicks to onViewClicked, and keeps each view in a field so unbind
 * can detach it. The constructor fails if any required id is missing from the root, and unbind may
 * run only once per binding.
 */
package com.valrevan.ebao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class ConvenienceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it as the marker that the bindings are still live.
   */
  private ConvenienceFragment target;

  /**
   * Each of the nine view fields holds one bound view, in the order the constructor binds them, so
   * that unbind can remove that view's listener.
   */
  private View view2131558866;

  private View view2131558867;

  private View view2131558868;

  private View view2131558869;

  private View view2131558870;

  private View view2131558871;

  private View view2131558872;

  private View view2131558873;

  private View view2131558874;

  @UiThread
  public ConvenienceFragment_ViewBinding(final ConvenienceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.convenient_bszn, "method 'onViewClicked'");
    view2131558866 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with an earlier debounced click, so a quick double tap opens the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can tell the buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.convenient_zcfg, "method 'onViewClicked'");
    view2131558867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.convenient_rdwtjd, "method 'onViewClicked'");
    view2131558868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.convenience_ypzs, "method 'onViewClicked'");
    view2131558869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.convenience_jczs, "method 'onViewClicked'");
    view2131558870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.convenience_jbzs, "method 'onViewClicked'");
    view2131558871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.convenience_zyy, "method 'onViewClicked'");
    view2131558872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.convenience_zyd, "method 'onViewClicked'");
    view2131558873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.convenience_zjbjg, "method 'onViewClicked'");
    view2131558874 = view;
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
    ConvenienceFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing each listener drops that listener's captured reference to the fragment.
    view2131558866.setOnClickListener(null);
    view2131558866 = null;
    view2131558867.setOnClickListener(null);
    view2131558867 = null;
    view2131558868.setOnClickListener(null);
    view2131558868 = null;
    view2131558869.setOnClickListener(null);
    view2131558869 = null;
    view2131558870.setOnClickListener(null);
    view2131558870 = null;
    view2131558871.setOnClickListener(null);
    view2131558871 = null;
    view2131558872.setOnClickListener(null);
    view2131558872 = null;
    view2131558873.setOnClickListener(null);
    view2131558873 = null;
    view2131558874.setOnClickListener(null);
    view2131558874 = null;
  }
}
