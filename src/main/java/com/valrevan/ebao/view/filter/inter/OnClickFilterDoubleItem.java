package com.valrevan.ebao.view.filter.inter;

import com.valrevan.ebao.view.filter.obj.SingleFilterObj;

/**
 * 双栏（分组网格）筛选回调。
 */
public interface OnClickFilterDoubleItem {
	/**
	 * @param index     筛选控件的序号（setIndex 设置的值）
	 * @param groupPos  分组位置
	 * @param childPos  组内格子位置（含占位空格）
	 * @param obj       点击的筛选项
	 */
	void onClickFilterDoubleItem(int index, int groupPos, int childPos, SingleFilterObj obj);

	/** 点击“完成” */
	void onClickComplete();

	/** 点击“重置” */
	void onClickReset();
}
