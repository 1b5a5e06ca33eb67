package com.valrevan.ebao.view;

import java.util.Date;

/**
 * SlideDateTimePicker 的回调：确定时 onDateTimeSet(所选日期，当天 0 点)，取消时 onDateTimeCancel。
 */
public abstract class SlideDateTimeListener {

	public abstract void onDateTimeSet(Date date);

	public void onDateTimeCancel() {
	}
}
