/*
 * Date picker whose constructor replaces the selection divider on its month, day and year wheels
 * with the app's selection_divider drawable. It finds the platform's internal view ids and
 * NumberPicker's private divider field by reflection. If one of the four caught exceptions occurs,
 * it is logged and the picker keeps its stock dividers.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.valrevan.ebao.guizhou.R;

import java.lang.reflect.Field;

public class CustomDatePicker extends DatePicker {

	private final static String TAG = "CustomDatePicker";
	public CustomDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
			/* 处理 DatePicker 的分割线 */
			Class<?> idClass = Class.forName("com.android.internal.R$id");
			Field monthField = idClass.getField("month");
			Field dayField = idClass.getField("day");
			Field yearField = idClass.getField("year");
			// The argument is null because these are static fields.
			int month = monthField.getInt(null);
			int day = dayField.getInt(null);
			int year = yearField.getInt(null);
			NumberPicker monthPicker = (NumberPicker) findViewById(month);
			NumberPicker dayPicker = (NumberPicker) findViewById(day);
			NumberPicker yearPicker = (NumberPicker) findViewById(year);
			Class<?> numberPickerClass = Class.forName("android.widget.NumberPicker");
			/*修改分割线*/
			Field numField =numberPickerClass.getDeclaredField("mSelectionDivider");
			// The field is private, so without this call the set calls below throw
			// IllegalAccessException.
			numField.setAccessible(true);
			// The wheels are absent in calendar mode; then there is no divider to set.
			if (monthPicker != null)
				numField.set(monthPicker, getResources().getDrawable(R.drawable.selection_divider));
			if (dayPicker != null)
				numField.set(dayPicker, getResources().getDrawable(R.drawable.selection_divider));
			if (yearPicker != null)
				numField.set(yearPicker, getResources().getDrawable(R.drawable.selection_divider));

		} catch (ClassNotFoundException e) {
			Log.e(TAG, "ClassNotFoundException in CustomDatePicker", e);
		} catch (NoSuchFieldException e) {
			Log.e(TAG, "NoSuchFieldException in CustomDatePicker", e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "IllegalAccessException in CustomDatePicker", e);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "IllegalArgumentException in CustomDatePicker", e);
		}
	}

}
