/*
 * Binds TotalSIPaymentDetailActivity's RecyclerView field. The one-argument constructor searches
 * the window's decor view; the two-argument one searches the given root. unbind clears the field
 * and drops the target, so a second call throws.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class TotalSIPaymentDetailActivity_ViewBinding implements Unbinder {
    private TotalSIPaymentDetailActivity target;

    @UiThread
    public TotalSIPaymentDetailActivity_ViewBinding(TotalSIPaymentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TotalSIPaymentDetailActivity_ViewBinding(TotalSIPaymentDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or if it is not a RecyclerView. Its
        // message names the field.
        target.nslSiPaymentDetail = Utils.findRequiredViewAsType(source, R.id.nsl_si_payment_detail, "field 'nslSiPaymentDetail'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TotalSIPaymentDetailActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nslSiPaymentDetail = null;

    }
}
