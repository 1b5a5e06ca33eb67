/*
 * Wires the two progress options in CardProgressActivity to its onViewClicked, and removes those
 * listeners in unbind. Both views are kept in fields so that unbind can reach them later. The
 * target is held until unbind runs.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class CardProgressActivity_ViewBinding implements Unbinder {
    private CardProgressActivity target;

    private View viewProgressNew;

    private View viewProgressBbk;

    @UiThread
    public CardProgressActivity_ViewBinding(CardProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardProgressActivity_ViewBinding(final CardProgressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_progress_new, "method 'onViewClicked'");
        viewProgressNew = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap does not open the query screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_progress_bbk, "method 'onViewClicked'");
        viewProgressBbk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops their hold on the activity, which each anonymous listener
        // keeps through the final target.
        viewProgressNew.setOnClickListener(null);
        viewProgressNew = null;
        viewProgressBbk.setOnClickListener(null);
        viewProgressBbk = null;
    }
}
