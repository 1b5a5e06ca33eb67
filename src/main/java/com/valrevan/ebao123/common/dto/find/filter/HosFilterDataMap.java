/*
 * Groups four DictRecordGroupDTO objects under fixed property names, each with a plain getter and
 * setter.
 */
package com.valrevan.ebao123.common.dto.find.filter;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;

/**
 * 筛选字典组：区域与医院的三个分类。JSON 键为大写 REGN、HOSP01、HOSP02、HOSP03。
 */
public class HosFilterDataMap extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private DictRecordGroupDTO REGN;
	private DictRecordGroupDTO HOSP01;
	private DictRecordGroupDTO HOSP02;
	private DictRecordGroupDTO HOSP03;

	/**
	 * getREGN keeps the bean property name REGN under JavaBeans rules, because a name whose first
	 * two letters are uppercase is not decapitalized. Renaming the field or the accessor changes
	 * the key that any bean-based mapper sees.
	 */
	public DictRecordGroupDTO getREGN() {
		return REGN;
	}
	public void setREGN(DictRecordGroupDTO REGN) {
		this.REGN = REGN;
	}
	public DictRecordGroupDTO getHOSP01() {
		return HOSP01;
	}
	public void setHOSP01(DictRecordGroupDTO HOSP01) {
		this.HOSP01 = HOSP01;
	}
	public DictRecordGroupDTO getHOSP02() {
		return HOSP02;
	}
	public void setHOSP02(DictRecordGroupDTO HOSP02) {
		this.HOSP02 = HOSP02;
	}
	public DictRecordGroupDTO getHOSP03() {
		return HOSP03;
	}
	public void setHOSP03(DictRecordGroupDTO HOSP03) {
		this.HOSP03 = HOSP03;
	}
}
