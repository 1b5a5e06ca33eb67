/*
 * Wraps one HosFilterDataMap under the dataMap property. Both accessors pass the object through as
 * is, so it stays null until set.
 */
package com.valrevan.ebao123.common.dto.find.filter;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 查找页筛选字典（全局配置 9500）。
 */
public class FindHosFilterInfoDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private HosFilterDataMap dataMap;

	public HosFilterDataMap getDataMap() {
		return dataMap;
	}
	public void setDataMap(HosFilterDataMap dataMap) {
		this.dataMap = dataMap;
	}
}
