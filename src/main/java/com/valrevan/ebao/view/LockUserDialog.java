/*
 * Builds its whole layout in code: a white rounded panel with a centred message, a thin divider
 * and a full-width button that dismisses the dialog. The window background is cleared so the
 * panel's corners show.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.util.DensityUtil;

/**
 * 提示对话框：显示一段说明文字（如账户锁定提示）和一个“我知道了”按钮，点击按钮关闭。
 */
public class LockUserDialog extends Dialog {

	public LockUserDialog(Context context, String msg) {
		super(context);
		// Must come before setContentView, or the window feature cannot be requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside does not close the dialog; the button, or back since cancelable is left
		// at its default, does.
		setCanceledOnTouchOutside(false);

		int pad = DensityUtil.dip2px(context, 20);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(DensityUtil.dip2px(context, 6));
		root.setBackgroundDrawable(bg);

		TextView message = new TextView(context);
		// Standard framework ids let other code find the message and button with findViewById.
		message.setId(android.R.id.message);
		message.setText(msg);
		message.setTextColor(0xFF484747);
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		message.setGravity(Gravity.CENTER);
		// Vertical padding is 1.5 times pad; for example, a pad of 40px gives 60px above and
		// below.
		message.setPadding(pad, pad + pad / 2, pad, pad + pad / 2);
		root.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		View line = new View(context);
		line.setBackgroundColor(0xFFDDDDDD);
		// A 1px-tall full-width view acts as the divider between the message and the button.
		root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		TextView button = new TextView(context);
		button.setId(android.R.id.button1);
		button.setText("我知道了");
		button.setTextColor(0xFF009DF3);
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setGravity(Gravity.CENTER);
		button.setPadding(0, pad / 2 + 4, 0, pad / 2 + 4);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(root);
		if (getWindow() != null) {
			// Without a transparent window background, the default dialog frame would cover the
			// rounded corners.
			getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
		}
	}
}
