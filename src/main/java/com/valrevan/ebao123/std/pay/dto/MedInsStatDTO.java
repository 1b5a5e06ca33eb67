/*
 * Year-level list of monthly rows. Each PayStat carries the month, a status and the self portion,
 * and links through detail to a full MedInsDetDTO for that month. Strings are formatted on read;
 * the list and the nested detail are returned as stored.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 医保缴费年度列表：每月一条，detail 为该月明细。
 */
public class MedInsStatDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String year;
	/**
	 * Holds PayStat rows, not the CollStat rows used by the same-named field in MedInsDetDTO.
	 */
	private List<PayStat> coll_stat_list;

	public String getYear() {
		return FormatUtils.formatString(year);
	}
	public void setYear(String year) {
		this.year = year;
	}
	public List<PayStat> getColl_stat_list() {
		return coll_stat_list;
	}
	public void setColl_stat_list(List<PayStat> coll_stat_list) {
		this.coll_stat_list = coll_stat_list;
	}

	/**
	 * Serializable, yet it holds a MedInsDetDTO, whose own serializability comes from BaseDTO.
	 */
	public static class PayStat implements Serializable {
		private static final long serialVersionUID = 1L;

		private String month;
		private String coll_stat;
		private String self_coll;
		/**
		 * Not formatted and may be null when the month has no detail set; callers need to check
		 * before drilling down.
		 */
		private MedInsDetDTO detail;

		public String getMonth() {
			return FormatUtils.formatString(month);
		}
		public void setMonth(String month) {
			this.month = month;
		}
		public String getColl_stat() {
			return FormatUtils.formatString(coll_stat);
		}
		public void setColl_stat(String coll_stat) {
			this.coll_stat = coll_stat;
		}
		public String getSelf_coll() {
			return FormatUtils.formatString(self_coll);
		}
		public void setSelf_coll(String self_coll) {
			this.self_coll = self_coll;
		}
		public MedInsDetDTO getDetail() {
			return detail;
		}
		public void setDetail(MedInsDetDTO detail) {
			this.detail = detail;
		}
	}
}
