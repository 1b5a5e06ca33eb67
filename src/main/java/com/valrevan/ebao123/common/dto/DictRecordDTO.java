/*
 * A dictionary entry made of an id and a display name.
 */
package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

/**
 * 字典项：id 与显示名。
 */
public class DictRecordDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String id;
	private String dispName;

	public String getId() {
		// Both getters pass the stored value through FormatUtils.formatString, while the setters
		// store it raw. So a read can differ from what was set.
		return FormatUtils.formatString(id);
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDispName() {
		return FormatUtils.formatString(dispName);
	}
	public void setDispName(String dispName) {
		this.dispName = dispName;
	}
}
