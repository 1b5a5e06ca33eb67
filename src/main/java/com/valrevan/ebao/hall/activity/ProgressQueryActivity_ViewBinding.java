/*
 * Binds ProgressQueryActivity's name and id text views and its list view, found either in the
 * activity's decor view or in a given root, and clears them on unbind.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class ProgressQueryActivity_ViewBinding implements Unbinder {
  private ProgressQueryActivity target;

  @UiThread
  public ProgressQueryActivity_ViewBinding(ProgressQueryActivity target) {
    // Uses the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressQueryActivity_ViewBinding(ProgressQueryActivity target, View source) {
    this.target = target;

    target.tvProgressName = Utils.findRequiredViewAsType(
        source, R.id.tv_progress_name, "field 'tvProgressName'", TextView.class);
    target.tvProgressId = Utils.findRequiredViewAsType(
        source, R.id.tv_progress_id, "field 'tvProgressId'", TextView.class);
    // Looks up the listView id as a ListView, and fails with the field name if the id is absent or
    // the view is of another type.
    target.listview = Utils.findRequiredViewAsType(
        source, R.id.listView, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressQueryActivity target = this.target;
    // Calling unbind twice throws, because the cleared target marks the bindings as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgressName = null;
    target.tvProgressId = null;
    target.listview = null;
  }
}
