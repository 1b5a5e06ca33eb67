/*
 * Holds the detail records behind the yearly cost statistics as a list of DtlItem objects. Each
 * DtlItem has eight String fields, from org_name to pay_tot. As in the yearly summary, each String
 * getter runs its field through FormatUtils.formatString, setters store values unchanged, and
 * getList returns the list itself, so changes made to the returned list reach this object.
 */
package com.valrevan.ebao123.std.statistics.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 年度费用统计明细。
 */
public class YearStatDtlDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<DtlItem> list;

	public List<DtlItem> getList() {
		return list;
	}
	public void setList(List<DtlItem> list) {
		this.list = list;
	}

	/**
	 * One detail record; every field, dates included, is kept as a String, so nothing here parses
	 * or checks a date or an amount.
	 */
	public static class DtlItem implements Serializable {
		private static final long serialVersionUID = 1L;

		private String org_name;
		private String med_type_name;
		private String entr_date;
		private String disch_date;
		private String clm_date;
		private String sd_desc;
		private String fee;
		private String pay_tot;

		public String getOrg_name() {
			return FormatUtils.formatString(org_name);
		}
		public void setOrg_name(String org_name) {
			this.org_name = org_name;
		}
		public String getMed_type_name() {
			return FormatUtils.formatString(med_type_name);
		}
		public void setMed_type_name(String med_type_name) {
			this.med_type_name = med_type_name;
		}
		public String getEntr_date() {
			return FormatUtils.formatString(entr_date);
		}
		public void setEntr_date(String entr_date) {
			this.entr_date = entr_date;
		}
		public String getDisch_date() {
			return FormatUtils.formatString(disch_date);
		}
		public void setDisch_date(String disch_date) {
			this.disch_date = disch_date;
		}
		public String getClm_date() {
			return FormatUtils.formatString(clm_date);
		}
		public void setClm_date(String clm_date) {
			this.clm_date = clm_date;
		}
		public String getSd_desc() {
			return FormatUtils.formatString(sd_desc);
		}
		public void setSd_desc(String sd_desc) {
			this.sd_desc = sd_desc;
		}
		public String getFee() {
			return FormatUtils.formatString(fee);
		}
		public void setFee(String fee) {
			this.fee = fee;
		}
		public String getPay_tot() {
			return FormatUtils.formatString(pay_tot);
		}
		public void setPay_tot(String pay_tot) {
			this.pay_tot = pay_tot;
		}
	}
}
