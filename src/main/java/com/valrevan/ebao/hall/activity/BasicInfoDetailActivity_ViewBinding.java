/*
 * Connects BasicInfoDetailActivity's eight TextView fields to views by id, and later clears them.
 * The constructor looks up each id under a root view, which defaults to the window's decor view,
 * and assigns the cast result to the matching field. unbind nulls every field and its own target
 * reference, so a given binding can be released only once.
 */
package com.valrevan.ebao.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrevan.ebao.guizhou.R;

public class BasicInfoDetailActivity_ViewBinding implements Unbinder {
    private BasicInfoDetailActivity target;

    @UiThread
    public BasicInfoDetailActivity_ViewBinding(BasicInfoDetailActivity target) {
        // Using the decor view as the root makes lookups cover the whole window, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BasicInfoDetailActivity_ViewBinding(BasicInfoDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view is not a
        // TextView, and names the quoted field in its message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvBasicDetailCbxz = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail_cbxz, "field 'tvBasicDetailCbxz'", TextView.class);
        target.tvBasicDetailDwmc = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail_dwmc, "field 'tvBasicDetailDwmc'", TextView.class);
        target.tvBasicDetailDwlx = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail_dwlx, "field 'tvBasicDetailDwlx'", TextView.class);
        target.tvBasicDetailJfjs = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail_jfjs, "field 'tvBasicDetailJfjs'", TextView.class);
        target.tvBasicDetailZhyc = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail_zhyc, "field 'tvBasicDetailZhyc'", TextView.class);
        target.tvBasicDetailLjjfys = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail_ljjfys, "field 'tvBasicDetailLjjfys'", TextView.class);
        target.tvBasicDetailJbjg = Utils.findRequiredViewAsType(source, R.id.tv_basic_detail_jbjg, "field 'tvBasicDetailJbjg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BasicInfoDetailActivity target = this.target;
        // A second unbind call throws here because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity drop its references to the views.
        target.tvTitle = null;
        target.tvBasicDetailCbxz = null;
        target.tvBasicDetailDwmc = null;
        target.tvBasicDetailDwlx = null;
        target.tvBasicDetailJfjs = null;
        target.tvBasicDetailZhyc = null;
        target.tvBasicDetailLjjfys = null;
        target.tvBasicDetailJbjg = null;
    }
}
