package com.valrevan.ebao.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择对话框（DialogFragment，标签 {@link #TAG}）：DatePicker 限定在 minDate 与 maxDate 之间，
 * 初始为 initialDate（超出范围时取边界）。“确定”回调 SlideDateTimeListener.onDateTimeSet(所选日期 0 点)，
 * “取消”或返回回调 onDateTimeCancel()。用 Builder 创建：
 * new SlideDateTimePicker.Builder(fm).setListener(l).setInitialDate(d).setMinDate(min).setMaxDate(max).build().show()
 */
public class SlideDateTimePicker {

	public static final String TAG = "SlideDateTimePicker";

	private FragmentManager mFragmentManager;
	private SlideDateTimeListener mListener;
	private Date mInitialDate;
	private Date mMinDate;
	private Date mMaxDate;

	public SlideDateTimePicker(FragmentManager fm) {
		this.mFragmentManager = fm;
	}

	public void setListener(SlideDateTimeListener listener) {
		this.mListener = listener;
	}

	public void setInitialDate(Date initialDate) {
		this.mInitialDate = initialDate;
	}

	public void setMinDate(Date minDate) {
		this.mMinDate = minDate;
	}

	public void setMaxDate(Date maxDate) {
		this.mMaxDate = maxDate;
	}

	/** 显示对话框（立即加入 FragmentManager） */
	public void show() {
		if (mListener == null) {
			throw new NullPointerException("Attempting to bind null listener to SlideDateTimePicker");
		}
		DateDialogFragment fragment = new DateDialogFragment();
		fragment.listener = mListener;
		fragment.initialDate = mInitialDate;
		fragment.minDate = mMinDate;
		fragment.maxDate = mMaxDate;
		fragment.showNow(mFragmentManager, TAG);
	}

	public static class Builder {
		private FragmentManager fm;
		private SlideDateTimeListener listener;
		private Date initialDate;
		private Date minDate;
		private Date maxDate;

		public Builder(FragmentManager fm) {
			this.fm = fm;
		}

		public Builder setListener(SlideDateTimeListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder setInitialDate(Date initialDate) {
			this.initialDate = initialDate;
			return this;
		}

		public Builder setMinDate(Date minDate) {
			this.minDate = minDate;
			return this;
		}

		public Builder setMaxDate(Date maxDate) {
			this.maxDate = maxDate;
			return this;
		}

		public SlideDateTimePicker build() {
			SlideDateTimePicker picker = new SlideDateTimePicker(fm);
			picker.setListener(listener);
			picker.setInitialDate(initialDate);
			picker.setMinDate(minDate);
			picker.setMaxDate(maxDate);
			return picker;
		}
	}

	/**
	 * 对话框本体。getDatePicker() 供外部读取或设置所选日期。
	 */
	public static class DateDialogFragment extends DialogFragment {
		SlideDateTimeListener listener;
		Date initialDate;
		Date minDate;
		Date maxDate;
		private DatePicker datePicker;

		public DatePicker getDatePicker() {
			return datePicker;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			datePicker = new DatePicker(getActivity());
			long min = minDate != null ? startOfDay(minDate) : Long.MIN_VALUE;
			long max = maxDate != null ? startOfDay(maxDate) : Long.MAX_VALUE;
			if (min > max) {
				min = Long.MIN_VALUE;
				max = Long.MAX_VALUE;
			}
			if (maxDate != null && max != Long.MAX_VALUE) {
				datePicker.setMaxDate(max);
			}
			if (minDate != null && min != Long.MIN_VALUE) {
				datePicker.setMinDate(min);
			}
			long init = initialDate != null ? startOfDay(initialDate) : System.currentTimeMillis();
			if (init < min) {
				init = min;
			}
			if (init > max) {
				init = max;
			}
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(init);
			datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

			return new AlertDialog.Builder(getActivity())
					.setView(datePicker)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							datePicker.clearFocus();
							Calendar picked = Calendar.getInstance();
							picked.clear();
							picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);
							SlideDateTimeListener l = listener;
							listener = null;
							if (l != null) {
								l.onDateTimeSet(picked.getTime());
							}
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							SlideDateTimeListener l = listener;
							listener = null;
							if (l != null) {
								l.onDateTimeCancel();
							}
						}
					})
					.create();
		}

		@Override
		public void onCancel(DialogInterface dialog) {
			super.onCancel(dialog);
			SlideDateTimeListener l = listener;
			listener = null;
			if (l != null) {
				l.onDateTimeCancel();
			}
		}

		private static long startOfDay(Date date) {
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			return c.getTimeInMillis();
		}
	}
}
