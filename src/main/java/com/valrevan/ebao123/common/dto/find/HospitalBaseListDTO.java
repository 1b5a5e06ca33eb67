/*
 * Carries HospitalDTO entries as one list on a BaseDTO. setList keeps the caller's reference, so
 * later changes to that list show through getList.
 */
package com.valrevan.ebao123.common.dto.find;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import java.util.List;

/**
 * 医院列表。
 */
public class HospitalBaseListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<HospitalDTO> list;

	public List<HospitalDTO> getList() {
		return list;
	}
	public void setList(List<HospitalDTO> list) {
		this.list = list;
	}
}
