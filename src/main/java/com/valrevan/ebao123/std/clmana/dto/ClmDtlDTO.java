/*
 * Holds a list of ClmDetail rows, each with six string fields read through
 * FormatUtils.formatString and stored raw. The list getter returns the stored reference with no
 * formatting.
 */
package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 结算费用明细列表。
 */
public class ClmDtlDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<ClmDetail> list;

	public List<ClmDetail> getList() {
		return list;
	}
	public void setList(List<ClmDetail> list) {
		this.list = list;
	}

	/**
	 * Static and Serializable, so it needs no outer instance and can be serialized as an element
	 * of the outer list.
	 */
	public static class ClmDetail implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Shares the name doc_id with ClmDocDTO.Doc, and both are exposed as the bean property
		 * doc_id.
		 */
		private String doc_id;
		private String item_name;
		private String copay_type;
		/**
		 * cnt and sum_money are strings, so any arithmetic needs parsing by the caller. An empty
		 * or non-numeric value fails there, not in this class.
		 */
		private String cnt;
		private String sale_unit;
		private String sum_money;

		public String getDoc_id() {
			return FormatUtils.formatString(doc_id);
		}
		public void setDoc_id(String doc_id) {
			this.doc_id = doc_id;
		}
		public String getItem_name() {
			return FormatUtils.formatString(item_name);
		}
		public void setItem_name(String item_name) {
			this.item_name = item_name;
		}
		public String getCopay_type() {
			return FormatUtils.formatString(copay_type);
		}
		public void setCopay_type(String copay_type) {
			this.copay_type = copay_type;
		}
		public String getCnt() {
			return FormatUtils.formatString(cnt);
		}
		public void setCnt(String cnt) {
			this.cnt = cnt;
		}
		public String getSale_unit() {
			return FormatUtils.formatString(sale_unit);
		}
		public void setSale_unit(String sale_unit) {
			this.sale_unit = sale_unit;
		}
		public String getSum_money() {
			return FormatUtils.formatString(sum_money);
		}
		public void setSum_money(String sum_money) {
			this.sum_money = sum_money;
		}
	}
}
