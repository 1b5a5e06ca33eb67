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

/**
 * 提示对话框：显示一段说明文字（如账户锁定提示）和一个“我知道了”按钮，点击按钮关闭。
 */
public class LockUserDialog extends Dialog {

	private TextView mMessage;
	private TextView mButton;

	public LockUserDialog(Context context, String msg) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);

		int pad = dp(context, 20);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(context, 6));
		root.setBackgroundDrawable(bg);

		mMessage = new TextView(context);
		mMessage.setId(android.R.id.message);
		mMessage.setText(msg);
		mMessage.setTextColor(0xFF484747);
		mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mMessage.setGravity(Gravity.CENTER);
		mMessage.setPadding(pad, pad + pad / 2, pad, pad + pad / 2);
		root.addView(mMessage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		View line = new View(context);
		line.setBackgroundColor(0xFFDDDDDD);
		root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

		mButton = new TextView(context);
		mButton.setId(android.R.id.button1);
		mButton.setText("我知道了");
		mButton.setTextColor(0xFF009DF3);
		mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mButton.setGravity(Gravity.CENTER);
		mButton.setPadding(0, pad / 2 + 4, 0, pad / 2 + 4);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		root.addView(mButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(root);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
		}
	}

	private static int dp(Context context, int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}
}
