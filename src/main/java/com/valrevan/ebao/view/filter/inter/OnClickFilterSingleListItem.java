package com.valrevan.ebao.view.filter.inter;

import com.valrevan.ebao.view.filter.obj.SingleFilterObj;

/**
 * 单列筛选点击回调（方法名按调用方拼写为 onClickFilterSingeItem）。
 */
public interface OnClickFilterSingleListItem {
	/**
	 * @param index    筛选控件的序号（setIndex 设置的值）
	 * @param position 点击项在列表中的位置
	 * @param obj      点击的筛选项
	 */
	void onClickFilterSingeItem(int index, int position, SingleFilterObj obj);
}
