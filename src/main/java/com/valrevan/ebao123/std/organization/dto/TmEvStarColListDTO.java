/*
 * Wraps a list of TmEvStarColDTO entries and returns the stored reference unformatted, null until
 * set.
 */
package com.valrevan.ebao123.std.organization.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;
import java.util.List;

/**
 * 机构评价列表。
 */
public class TmEvStarColListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<TmEvStarColDTO> list;

	public List<TmEvStarColDTO> getList() {
		return list;
	}
	public void setList(List<TmEvStarColDTO> list) {
		this.list = list;
	}
}
