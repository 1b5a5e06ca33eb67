/*
 * A monthly breakdown with one total string and a list of PensionDet rows (month, type, money).
 * Strings are formatted through FormatUtils.formatString on read; the list is returned as stored.
 */
package com.valrevan.ebao123.std.pension.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 养老金月明细。
 */
public class PensionDetDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Stored independently of det_list; no code here sums the row amounts into it.
	 */
	private String sum_money;
	private List<PensionDet> det_list;

	public String getSum_money() {
		return FormatUtils.formatString(sum_money);
	}
	public void setSum_money(String sum_money) {
		this.sum_money = sum_money;
	}
	public List<PensionDet> getDet_list() {
		return det_list;
	}
	public void setDet_list(List<PensionDet> det_list) {
		this.det_list = det_list;
	}

	/**
	 * A single row; amounts stay strings, so any total a caller computes needs parsing.
	 */
	public static class PensionDet implements Serializable {
		private static final long serialVersionUID = 1L;

		private String month;
		private String type;
		private String money;

		public String getMonth() {
			return FormatUtils.formatString(month);
		}
		public void setMonth(String month) {
			this.month = month;
		}
		public String getType() {
			return FormatUtils.formatString(type);
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getMoney() {
			return FormatUtils.formatString(money);
		}
		public void setMoney(String money) {
			this.money = money;
		}
	}
}
