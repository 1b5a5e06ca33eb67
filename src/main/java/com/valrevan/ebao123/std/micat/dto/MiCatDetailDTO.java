/*
 * Flat detail record of one catalog item, nine string fields in all. Each setter stores the raw
 * value and each getter returns it through FormatUtils.formatString, so the object holds no
 * derived or computed state. MiCatListDTO.MiCat shares several of these fields, but the two types
 * are not linked in code.
 */
package com.valrevan.ebao123.std.micat.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 医保目录详情。
 */
public class MiCatDetailDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Also present on MiCatListDTO.MiCat, which makes it the value shared by a list row and its
	 * detail.
	 */
	private String miItemCode;
	private String miItemName;
	private String prodName;
	private String enName;
	/**
	 * Holds a display value string; no matching id field exists in this class, unlike MiCat, which
	 * has miItemLvlId beside miItemLvlValue.
	 */
	private String drugTypeValue;
	private String drugForm;
	private String specDesc;
	private String manufName;
	private String miItemLvlValue;

	/**
	 * Every getter in this class follows the same pattern, so a null or odd raw value is handled
	 * only by FormatUtils.formatString.
	 */
	public String getMiItemCode() {
		return FormatUtils.formatString(miItemCode);
	}
	public void setMiItemCode(String miItemCode) {
		this.miItemCode = miItemCode;
	}
	public String getMiItemName() {
		return FormatUtils.formatString(miItemName);
	}
	public void setMiItemName(String miItemName) {
		this.miItemName = miItemName;
	}
	public String getProdName() {
		return FormatUtils.formatString(prodName);
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public String getEnName() {
		return FormatUtils.formatString(enName);
	}
	public void setEnName(String enName) {
		this.enName = enName;
	}
	public String getDrugTypeValue() {
		return FormatUtils.formatString(drugTypeValue);
	}
	public void setDrugTypeValue(String drugTypeValue) {
		this.drugTypeValue = drugTypeValue;
	}
	public String getDrugForm() {
		return FormatUtils.formatString(drugForm);
	}
	public void setDrugForm(String drugForm) {
		this.drugForm = drugForm;
	}
	public String getSpecDesc() {
		return FormatUtils.formatString(specDesc);
	}
	public void setSpecDesc(String specDesc) {
		this.specDesc = specDesc;
	}
	public String getManufName() {
		return FormatUtils.formatString(manufName);
	}
	public void setManufName(String manufName) {
		this.manufName = manufName;
	}
	public String getMiItemLvlValue() {
		return FormatUtils.formatString(miItemLvlValue);
	}
	public void setMiItemLvlValue(String miItemLvlValue) {
		this.miItemLvlValue = miItemLvlValue;
	}
}
