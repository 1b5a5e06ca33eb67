/*
 * Loading dialog that shows a message, sizes and places itself from the owning Activity's display,
 * and closes itself whenever it loses window focus.
 */
package com.valrevan.ebao.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;

public class CustomProgressDialog extends Dialog{

	public CustomProgressDialog(Context context, String msg) {
		this(context,R.style.loading_dialog,msg);
	}

	public CustomProgressDialog(Context context, int theme,String msg) {
		super(context, theme);
		setContentView(R.layout.progress_dialog);
		TextView tv = (TextView) findViewById(R.id.id_tv_loadingmsg);
		if(tv!=null){
			tv.setText(msg);
		}
		Window dialogWindow = getWindow();
		// The context must be an Activity, or this cast throws ClassCastException.
		Activity act = (Activity)context;
		Display d = act.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参值
		// On a 1080x1920 display this gives height 288, width 324 and a top offset of 576 pixels,
		// each cast dropping any fraction.
		lp.height = (int)(d.getHeight() * 0.15);// 高度设置为屏幕的0.15
		lp.width = (int)(d.getWidth() * 0.3);//弹框尺寸设置
		lp.y = (int)(d.getHeight() * 0.3);//弹框设置在内容区域偏上一点
		dialogWindow.setAttributes(lp);
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing focus, for example to another window in front, dismisses the dialog, so it cannot
		// remain behind that window.
		if(!hasFocus){
			dismiss();
		}
	}
}
