/*
 * Connects SocialCardStatusQueryActivity's title, status text and status image fields to their
 * layout ids. It also wires the call button to onViewClicked, and on unbind it undoes both by
 * clearing the fields and removing the click listener.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class SocialCardStatusQueryActivity_ViewBinding implements Unbinder {
  private SocialCardStatusQueryActivity target;

  /**
   * Keeps the button so unbind can detach its listener.
   */
  private View view2131558807;

  @UiThread
  public SocialCardStatusQueryActivity_ViewBinding(SocialCardStatusQueryActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialCardStatusQueryActivity_ViewBinding(final SocialCardStatusQueryActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSocialCardStatus = Utils.findRequiredViewAsType(source, R.id.tv_social_card_status, "field 'tvSocialCardStatus'", TextView.class);
    target.ivStatusImg = Utils.findRequiredViewAsType(source, R.id.iv_status_img, "field 'ivStatusImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_social_card_call, "method 'onViewClicked'");
    view2131558807 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialCardStatusQueryActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSocialCardStatus = null;
    target.ivStatusImg = null;

    // Removing the listener stops it from holding on to the activity after unbind.
    view2131558807.setOnClickListener(null);
    view2131558807 = null;
  }
}
