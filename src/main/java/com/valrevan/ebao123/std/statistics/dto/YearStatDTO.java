/*
 * Carries one year's cost statistics: the year, the total and a list of StatItem rows, each with
 * an item id, name, fee and percent. Every String getter passes its field through
 * FormatUtils.formatString on the way out, while setters store values unchanged and getList hands
 * back the list object itself. The field names are also the JSON keys, since the cost statistics
 * test fills this class from JSON with Gson.
 */
package com.valrevan.ebao123.std.statistics.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 年度费用统计：list 为各项占比，percent 为小数字符串。
 */
public class YearStatDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String year;
	private String total;
	private List<StatItem> list;

	public String getYear() {
		return FormatUtils.formatString(year);
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getTotal() {
		return FormatUtils.formatString(total);
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public List<StatItem> getList() {
		return list;
	}
	public void setList(List<StatItem> list) {
		this.list = list;
	}

	/**
	 * One row of the year's breakdown; in the cost statistics screen each row becomes both a list
	 * row and a pie slice.
	 */
	public static class StatItem implements Serializable {
		private static final long serialVersionUID = 1L;

		private String item_id;
		private String item_name;
		private String fee;
		private String percent;

		public String getItem_id() {
			return FormatUtils.formatString(item_id);
		}
		public void setItem_id(String item_id) {
			this.item_id = item_id;
		}
		public String getItem_name() {
			return FormatUtils.formatString(item_name);
		}
		public void setItem_name(String item_name) {
			this.item_name = item_name;
		}
		public String getFee() {
			return FormatUtils.formatString(fee);
		}
		public void setFee(String fee) {
			this.fee = fee;
		}
		public String getPercent() {
			return FormatUtils.formatString(percent);
		}
		public void setPercent(String percent) {
			this.percent = percent;
		}
	}
}
