/*
 * Describes one month of contributions: scalar fields for the month, agency, county, level and
 * gov_call, plus coll_stat_list with one CollStat per category. MedInsStatDTO.PayStat nests an
 * instance of this class as its detail, so a yearly list reaches a month's breakdown by way of
 * that field. Scalar getters format through FormatUtils.formatString; the list getter returns the
 * stored reference.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 医保缴费月明细：coll_stat_list 为各险种缴费。
 */
public class MedInsDetDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Also present on the PayStat that holds this detail, and nothing here keeps the two in step.
	 */
	private String month;
	private String si_org_name;
	private String county;
	private String coll_lvl;
	private String gov_call;
	/**
	 * Field name matches MedInsStatDTO's list, but the element types differ: CollStat here,
	 * PayStat there.
	 */
	private List<CollStat> coll_stat_list;

	public String getMonth() {
		return FormatUtils.formatString(month);
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getSi_org_name() {
		return FormatUtils.formatString(si_org_name);
	}
	public void setSi_org_name(String si_org_name) {
		this.si_org_name = si_org_name;
	}
	public String getCounty() {
		return FormatUtils.formatString(county);
	}
	public void setCounty(String county) {
		this.county = county;
	}
	public String getColl_lvl() {
		return FormatUtils.formatString(coll_lvl);
	}
	public void setColl_lvl(String coll_lvl) {
		this.coll_lvl = coll_lvl;
	}
	public String getGov_call() {
		return FormatUtils.formatString(gov_call);
	}
	public void setGov_call(String gov_call) {
		this.gov_call = gov_call;
	}
	/**
	 * No formatting and no copy; callers share the list with this DTO.
	 */
	public List<CollStat> getColl_stat_list() {
		return coll_stat_list;
	}
	public void setColl_stat_list(List<CollStat> coll_stat_list) {
		this.coll_stat_list = coll_stat_list;
	}

	/**
	 * Category row: a base amount and the org and self portions, all strings that no code here
	 * sums or checks.
	 */
	public static class CollStat implements Serializable {
		private static final long serialVersionUID = 1L;

		private String si_cat;
		/**
		 * Kept as text, so any arithmetic means parsing this and org_coll and self_coll first.
		 */
		private String coll_base;
		private String org_coll;
		private String self_coll;

		public String getSi_cat() {
			return FormatUtils.formatString(si_cat);
		}
		public void setSi_cat(String si_cat) {
			this.si_cat = si_cat;
		}
		public String getColl_base() {
			return FormatUtils.formatString(coll_base);
		}
		public void setColl_base(String coll_base) {
			this.coll_base = coll_base;
		}
		public String getOrg_coll() {
			return FormatUtils.formatString(org_coll);
		}
		public void setOrg_coll(String org_coll) {
			this.org_coll = org_coll;
		}
		public String getSelf_coll() {
			return FormatUtils.formatString(self_coll);
		}
		public void setSelf_coll(String self_coll) {
			this.self_coll = self_coll;
		}
	}
}
