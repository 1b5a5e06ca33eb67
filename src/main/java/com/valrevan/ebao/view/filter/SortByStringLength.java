package com.valrevan.ebao.view.filter;

import com.valrevan.ebao.view.filter.obj.SingleFilterObj;

import java.util.Comparator;

/**
 * 按名称长度从短到长排序（长度相同保持原顺序，Collections.sort 是稳定排序）。
 */
public class SortByStringLength implements Comparator<SingleFilterObj> {

	@Override
	public int compare(SingleFilterObj lhs, SingleFilterObj rhs) {
		int l1 = lhs.getName() == null ? 0 : lhs.getName().length();
		int l2 = rhs.getName() == null ? 0 : rhs.getName().length();
		return l1 < l2 ? -1 : (l1 == l2 ? 0 : 1);
	}
}
