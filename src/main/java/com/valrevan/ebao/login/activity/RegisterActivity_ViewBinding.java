/*
 * Binds RegisterActivity's ID card field, password field and next button from a root view, and
 * routes button clicks to onViewClicked through a debouncing listener. unbind clears those fields
 * and the click listener and nulls target. A second unbind therefore throws IllegalStateException.
 */
package com.valrevan.ebao.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.view.EditTextWithDelete;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View btnNextView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root for finding the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Fails if a view is missing or of the wrong type, and the description string names the
        // field in that error.
        target.mIdCard = Utils.findRequiredViewAsType(source, R.id.et_register_id_card, "field 'mIdCard'", EditTextWithDelete.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_register_social_insurance_pwd, "field 'mPassword'", EditTextWithDelete.class);
        View view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_register_next, "field 'mBtnNext'", Button.class);
        // Kept so unbind can detach the click listener later.
        btnNextView = view;
        // The debouncing listener drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check.
        this.target = null;

        target.mIdCard = null;
        target.mPassword = null;
        target.mBtnNext = null;

        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
