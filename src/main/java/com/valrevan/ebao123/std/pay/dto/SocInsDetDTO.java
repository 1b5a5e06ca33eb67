/*
 * Groups two nested types for one month of contributions: CollDetail rows, one per category, each
 * of which can hold a CollInfo with agency data. The outer class has no fields and does not extend
 * BaseDTO, so only the nested types carry data. Every string getter formats through
 * FormatUtils.formatString, while coll_info is returned as the stored object.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;
import java.io.Serializable;

/**
 * 社保缴费月明细：每险种一条 CollDetail，coll_info.stat 为 "1" 时可展开机构信息。
 */
public class SocInsDetDTO {

	/**
	 * Unlike MedInsDetDTO.CollStat, it carries its own status, level and grv_coll per row, so no
	 * month-level header is needed.
	 */
	public static class CollDetail implements Serializable {
		private static final long serialVersionUID = 1L;

		private String si_cat;
		/**
		 * Row-level status, separate from CollInfo.stat, which controls the agency section.
		 */
		private String coll_stat;
		private String coll_base;
		private String org_coll;
		private String self_coll;
		private String coll_lvl;
		private String grv_coll;
		/**
		 * Optional; the row fields stay usable when it is null.
		 */
		private CollInfo coll_info;

		public String getSi_cat() {
			return FormatUtils.formatString(si_cat);
		}
		public void setSi_cat(String si_cat) {
			this.si_cat = si_cat;
		}
		public String getColl_stat() {
			return FormatUtils.formatString(coll_stat);
		}
		public void setColl_stat(String coll_stat) {
			this.coll_stat = coll_stat;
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
		public String getColl_lvl() {
			return FormatUtils.formatString(coll_lvl);
		}
		public void setColl_lvl(String coll_lvl) {
			this.coll_lvl = coll_lvl;
		}
		public String getGrv_coll() {
			return FormatUtils.formatString(grv_coll);
		}
		public void setGrv_coll(String grv_coll) {
			this.grv_coll = grv_coll;
		}
		/**
		 * Returned unformatted and possibly null, so a caller reading getStat() must check for
		 * null first.
		 */
		public CollInfo getColl_info() {
			return coll_info;
		}
		public void setColl_info(CollInfo coll_info) {
			this.coll_info = coll_info;
		}
	}

	/**
	 * Agency block whose name and county fields match those on MedInsDetDTO, though the types are
	 * separate.
	 */
	public static class CollInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Read through FormatUtils.formatString like the others, so the string compared against
		 * the flag value is the formatted one.
		 */
		private String stat;
		private String si_org_name;
		private String county;

		public String getStat() {
			return FormatUtils.formatString(stat);
		}
		public void setStat(String stat) {
			this.stat = stat;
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
	}
}
