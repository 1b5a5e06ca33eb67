/*
 * Wraps a list of MiCat rows for a catalog listing. The outer getter returns the stored list
 * unformatted; each MiCat formats its seven strings through FormatUtils.formatString on read.
 * Fields such as miItemCode, miItemName and specDesc mirror those on MiCatDetailDTO, but nothing
 * here copies one type into the other.
 */
package com.valrevan.ebao123.std.micat.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 医保目录列表。
 */
public class MiCatListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Bean property name is miCatList, taken from getMiCatList; it stays null until set.
	 */
	private List<MiCat> miCatList;

	public List<MiCat> getMiCatList() {
		return miCatList;
	}
	public void setMiCatList(List<MiCat> miCatList) {
		this.miCatList = miCatList;
	}

	/**
	 * Static nested and Serializable, so rows can be built and serialized without an outer
	 * instance.
	 */
	public static class MiCat implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Exists only on the list row, not on MiCatDetailDTO.
		 */
		private String docId;
		private String miItemCode;
		private String miItemName;
		private String manufName;
		/**
		 * The id and the value form a pair here, while the detail DTO carries only the value.
		 */
		private String miItemLvlId;
		private String miItemLvlValue;
		private String specDesc;

		public String getDocId() {
			return FormatUtils.formatString(docId);
		}
		public void setDocId(String docId) {
			this.docId = docId;
		}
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
		public String getManufName() {
			return FormatUtils.formatString(manufName);
		}
		public void setManufName(String manufName) {
			this.manufName = manufName;
		}
		public String getMiItemLvlId() {
			return FormatUtils.formatString(miItemLvlId);
		}
		public void setMiItemLvlId(String miItemLvlId) {
			this.miItemLvlId = miItemLvlId;
		}
		public String getMiItemLvlValue() {
			return FormatUtils.formatString(miItemLvlValue);
		}
		public void setMiItemLvlValue(String miItemLvlValue) {
			this.miItemLvlValue = miItemLvlValue;
		}
		public String getSpecDesc() {
			return FormatUtils.formatString(specDesc);
		}
		public void setSpecDesc(String specDesc) {
			this.specDesc = specDesc;
		}
	}
}
