/*
 * Connects the nine TextView fields of SettlementSheetDetialActivity to their ids in the layout,
 * and sets all of them back to null on unbind. Binding must finish before initData writes to these
 * fields, which is why the activity binds first.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class SettlementSheetDetialActivity_ViewBinding implements Unbinder {
  private SettlementSheetDetialActivity target;

  @UiThread
  public SettlementSheetDetialActivity_ViewBinding(SettlementSheetDetialActivity target) {
    // Without an explicit root view, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementSheetDetialActivity_ViewBinding(SettlementSheetDetialActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not a TextView, so a
    // layout change that drops a field fails here rather than later.
    target.mTvTiime = Utils.findRequiredViewAsType(source, R.id.mTvTiime, "field 'mTvTiime'", TextView.class);
    target.mTvHostialName = Utils.findRequiredViewAsType(source, R.id.mTvHostialName, "field 'mTvHostialName'", TextView.class);
    target.mTvAllCost = Utils.findRequiredViewAsType(source, R.id.mTvAllCost, "field 'mTvAllCost'", TextView.class);
    target.mTvThisTimeCost = Utils.findRequiredViewAsType(source, R.id.mTvThisTimeCost, "field 'mTvThisTimeCost'", TextView.class);
    target.mTvCostBySelf = Utils.findRequiredViewAsType(source, R.id.mTvCostBySelf, "field 'mTvCostBySelf'", TextView.class);
    target.mTvCostMyAccount = Utils.findRequiredViewAsType(source, R.id.mTvCostMyAccount, "field 'mTvCostMyAccount'", TextView.class);
    target.mTvCostOverall = Utils.findRequiredViewAsType(source, R.id.mTvCostOverall, "field 'mTvCostOverall'", TextView.class);
    target.tvBasicDetailLjjfys = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail_ljjfys, "field 'tvBasicDetailLjjfys'", TextView.class);
    target.tvBasicDetailJbjg = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail_jbjg, "field 'tvBasicDetailJbjg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementSheetDetialActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the binding's references to the views once the screen is torn
    // down.
    target.mTvTiime = null;
    target.mTvHostialName = null;
    target.mTvAllCost = null;
    target.mTvThisTimeCost = null;
    target.mTvCostBySelf = null;
    target.mTvCostMyAccount = null;
    target.mTvCostOverall = null;
    target.tvBasicDetailLjjfys = null;
    target.tvBasicDetailJbjg = null;
  }
}
