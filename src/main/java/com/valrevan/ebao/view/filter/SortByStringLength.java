/*
 * Orders filter items by name length, shortest first; a null name counts as length 0.
 */
package com.valrevan.ebao.view.filter;

import com.valrevan.ebao.view.filter.obj.SingleFilterObj;

import java.util.Comparator;

/**
 * 按名称长度从短到长排序（长度相同保持原顺序，Collections.sort 是稳定排序）。
 */
public class SortByStringLength implements Comparator<SingleFilterObj> {

	@Override
	public int compare(SingleFilterObj lhs, SingleFilterObj rhs) {
		int lhsLength = lhs.getName() == null ? 0 : lhs.getName().length();
		int rhsLength = rhs.getName() == null ? 0 : rhs.getName().length();
		// For example, a 2-character name against a 4-character name gives -1, so the shorter name
		// sorts first.
		return lhsLength < rhsLength ? -1 : (lhsLength == rhsLength ? 0 : 1);
	}
}
