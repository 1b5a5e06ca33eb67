/*
 * A switch for one filter condition, made of its name and a validity flag.
 */
package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

/**
 * 筛选条件开关：fid 为条件名（HOSP、HOSP01…），valid_flag 为 "1" 时启用。
 */
public class SettingConditionDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String fid;
	private String valid_flag;

	public String getFid() {
		return FormatUtils.formatString(fid);
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	/**
	 * Returns the stored flag through FormatUtils.formatString, as getFid does; setValid_flag
	 * stores the raw value.
	 */
	public String getValid_flag() {
		return FormatUtils.formatString(valid_flag);
	}
	public void setValid_flag(String valid_flag) {
		this.valid_flag = valid_flag;
	}
}
