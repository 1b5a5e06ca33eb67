/*
 * Connects LoseJobQueryActivity's annotated fields and click handler to its layout. The
 * constructor looks up three views by ID and stores them in the target's fields. It routes clicks
 * on the image button to onViewClicked through a debouncing listener. unbind clears those fields
 * and the listener, and may run only once.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class LoseJobQueryActivity_ViewBinding implements Unbinder {
  private LoseJobQueryActivity target;

  private View viewIbLoseJob;

  @UiThread
  public LoseJobQueryActivity_ViewBinding(LoseJobQueryActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoseJobQueryActivity_ViewBinding(final LoseJobQueryActivity target, View source) {
    this.target = target;

    View view;
    target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
    target.rvLoseJob = Utils.findRequiredViewAsType(source, R.id.rv_lose_job, "field 'rvLoseJob'", RecyclerView.class);
    // findRequiredView throws if the ID is missing. The description names both the field and the
    // click method, so the error points at whichever is bound to this ID.
    view = Utils.findRequiredView(source, R.id.ib_lose_job, "field 'ibLoseJob' and method 'onViewClicked'");
    target.ibLoseJob = Utils.castView(view, R.id.ib_lose_job, "field 'ibLoseJob'", ImageButton.class);
    // The view is kept so unbind can detach its click listener.
    viewIbLoseJob = view;
    // ButterKnife's DebouncingOnClickListener filters repeat clicks arriving in quick succession
    // before calling the target method.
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
    LoseJobQueryActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTips = null;
    target.rvLoseJob = null;
    target.ibLoseJob = null;

    viewIbLoseJob.setOnClickListener(null);
    viewIbLoseJob = null;
  }
}
