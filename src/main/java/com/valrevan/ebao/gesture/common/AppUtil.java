/*
 * Reads the default display's width and height in pixels through the window service and returns
 * them as a two-element array, width first.
 */
package com.valrevan.ebao.gesture.common;

import android.content.Context;
import android.view.WindowManager;

/**
 * App的工具类
 *
 */
public class AppUtil {

	/**
	 * description: 获取屏幕宽、高
	 * 
	 * @param context
	 *            上下文
	 *
	 */
	public static int[] getScreenDispaly(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		return new int[] { width, height };
	}

}
