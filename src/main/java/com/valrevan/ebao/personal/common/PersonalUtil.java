/*
 * Shared helpers that colour a TextView tag by treatment type. They set a drawable background and
 * a matching text colour.
 */
package com.valrevan.ebao.personal.common;

import android.content.Context;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;

/**
 * 个人中心几个模块公用函数列表
 * 
 */
public class PersonalUtil {

	/**
	 * 按就诊类型（门诊/药店购药/住院/重症慢病）设置标签样式
	 */
	public static void setTreatTpyeStyle(Context context, TextView textView,
			String treat_type) {
		// The type is compared with equals on the argument itself, so treat_type must not be null.
		// A type that matches no branch leaves the view's background and colour unchanged.
		if (treat_type.equals("门诊")) {
			textView.setBackgroundResource(R.drawable.would_bule_item);
			textView.setTextColor(context.getResources().getColor(
					R.color.color_blue_009eef));
		} else if (treat_type.equals("药店购药")) {
			textView.setBackgroundResource(R.drawable.would_orange_item);
			textView.setTextColor(context.getResources().getColor(
					R.color.color_orange_f4aa33));
		} else if (treat_type.equals("住院")) {
			textView.setBackgroundResource(R.drawable.would_green_item);
			textView.setTextColor(context.getResources().getColor(
					R.color.color_green_92cb2d));
		} else if (treat_type.equals("重症慢病")) {
			// The critical and chronic illness case reuses the same green style as the inpatient
			// case.
			textView.setBackgroundResource(R.drawable.would_green_item);
			textView.setTextColor(context.getResources().getColor(
					R.color.color_green_92cb2d));
		}
	}
/**
 * 默认样式
 * @param context
 * @param textView
 */
	public static void setTreatTpyeStyle(Context context, TextView textView) {
		// Applies the green style used for inpatient, so a caller without a type gets that look.
		textView.setBackgroundResource(R.drawable.would_green_item);
		textView.setTextColor(context.getResources().getColor(
				R.color.color_green_92cb2d));
	}

}
