/*
 * Holds a list of SettingConditionDTO on a BaseDTO. getList returns the stored reference without
 * copying or formatting, and it is null before setList is called.
 */
package com.valrevan.ebao123.common.dto.find.filter;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import java.util.List;

/**
 * 查找页筛选开关（全局配置 9400）。
 */
public class FindSettingDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<SettingConditionDTO> list;

	public List<SettingConditionDTO> getList() {
		return list;
	}
	public void setList(List<SettingConditionDTO> list) {
		this.list = list;
	}
}
