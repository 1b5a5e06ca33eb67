/*
 * Holds a list of DrugstoreDTO entries on a BaseDTO. getList hands back the same list reference
 * that setList stored, and that reference is null until it is set.
 */
package com.valrevan.ebao123.common.dto.find;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;
import java.util.List;

/**
 * 药店列表。
 */
public class DrugBaseListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<DrugstoreDTO> list;

	public List<DrugstoreDTO> getList() {
		return list;
	}
	public void setList(List<DrugstoreDTO> list) {
		this.list = list;
	}
}
