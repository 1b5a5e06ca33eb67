/*
 * Holds a single count string, formatted through FormatUtils.formatString on read and stored raw
 * on write.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 机构评价条数。
 */
public class TmEvEntInfosCountDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String infoCount;

	public String getInfoCount() {
		return FormatUtils.formatString(infoCount);
	}
	public void setInfoCount(String infoCount) {
		this.infoCount = infoCount;
	}
}
