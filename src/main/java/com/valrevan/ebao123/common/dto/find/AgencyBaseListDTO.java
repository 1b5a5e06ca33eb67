/*
 * Wraps a list of HandleDTO records in a BaseDTO. getList returns the stored list reference
 * unchanged, with no formatting applied.
 */
package com.valrevan.ebao123.common.dto.find;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;
import java.util.List;

/**
 * 经办机构列表。
 */
public class AgencyBaseListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<HandleDTO> list;

	public List<HandleDTO> getList() {
		return list;
	}
	public void setList(List<HandleDTO> list) {
		this.list = list;
	}
}
