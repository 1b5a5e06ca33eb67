/*
 * Wraps a list of Doc entries, each an id and name pair returned through FormatUtils.formatString.
 * The list getter itself returns the stored reference unformatted.
 */
package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 结算单相关知识文档列表。
 */
public class ClmDocDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<Doc> list;

	public List<Doc> getList() {
		return list;
	}
	public void setList(List<Doc> list) {
		this.list = list;
	}

	public static class Doc implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * getDoc_id and getDoc_name yield the bean property names doc_id and doc_name, which match
		 * the snake_case field names exactly.
		 */
		private String doc_id;
		private String doc_name;

		public String getDoc_id() {
			return FormatUtils.formatString(doc_id);
		}
		public void setDoc_id(String doc_id) {
			this.doc_id = doc_id;
		}
		public String getDoc_name() {
			return FormatUtils.formatString(doc_name);
		}
		public void setDoc_name(String doc_name) {
			this.doc_name = doc_name;
		}
	}
}
