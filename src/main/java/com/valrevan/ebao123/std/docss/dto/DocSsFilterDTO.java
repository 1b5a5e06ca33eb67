/*
 * Holds two lists of DocLabel id and description pairs. Label fields pass through
 * FormatUtils.formatString on read, while the list getters return their stored references
 * unformatted.
 */
package com.valrevan.ebao123.std.docss.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 政策法规筛选标签：险种与人群分类。
 */
public class DocSsFilterDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<DocLabel> siTypeList;
	/**
	 * getpSiCatList keeps the lowercase p so that the bean property name stays pSiCatList.
	 */
	private List<DocLabel> pSiCatList;

	public List<DocLabel> getSiTypeList() {
		return siTypeList;
	}
	public void setSiTypeList(List<DocLabel> siTypeList) {
		this.siTypeList = siTypeList;
	}
	public List<DocLabel> getpSiCatList() {
		return pSiCatList;
	}
	public void setpSiCatList(List<DocLabel> pSiCatList) {
		this.pSiCatList = pSiCatList;
	}

	/**
	 * A static, Serializable element type shared by both lists, so a label from either list has
	 * the same shape.
	 */
	public static class DocLabel implements Serializable {
		private static final long serialVersionUID = 1L;

		private String labelId;
		private String labelDesc;

		public String getLabelId() {
			return FormatUtils.formatString(labelId);
		}
		public void setLabelId(String labelId) {
			this.labelId = labelId;
		}
		public String getLabelDesc() {
			return FormatUtils.formatString(labelDesc);
		}
		public void setLabelDesc(String labelDesc) {
			this.labelDesc = labelDesc;
		}
	}
}
