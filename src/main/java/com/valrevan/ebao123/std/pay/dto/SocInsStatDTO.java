/*
 * Holds only the nested PayStat row type: each row has a type flag, a month and five status
 * strings, all stored raw and formatted through FormatUtils.formatString on read. The outer class
 * has no fields and no superclass besides Object, so a list of these rows is built elsewhere.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;
import java.io.Serializable;

/**
 * 社保缴费年度列表的行（PayStat）：si_type 为 "1" 时按年显示，各 *_coll_stat 为五险缴费状态。
 */
public class SocInsStatDTO {

	/**
	 * Flat row with no nested detail, unlike MedInsStatDTO.PayStat, which links to a MedInsDetDTO.
	 */
	public static class PayStat implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * Read as a formatted string, so comparisons against the flag value apply to the formatted
		 * result.
		 */
		private String si_type;
		private String coll_mon;
		/**
		 * The five status fields are independent; nothing here requires them to agree or derives
		 * one from another.
		 */
		private String yl_coll_stat;
		private String yil_coll_stat;
		private String sye_coll_stat;
		private String gs_coll_stat;
		private String sy_coll_stat;

		public String getSi_type() {
			return FormatUtils.formatString(si_type);
		}
		public void setSi_type(String si_type) {
			this.si_type = si_type;
		}
		/**
		 * With the per-year display mode this value may cover a year rather than a single month.
		 */
		public String getColl_mon() {
			return FormatUtils.formatString(coll_mon);
		}
		public void setColl_mon(String coll_mon) {
			this.coll_mon = coll_mon;
		}
		public String getYl_coll_stat() {
			return FormatUtils.formatString(yl_coll_stat);
		}
		public void setYl_coll_stat(String yl_coll_stat) {
			this.yl_coll_stat = yl_coll_stat;
		}
		public String getYil_coll_stat() {
			return FormatUtils.formatString(yil_coll_stat);
		}
		public void setYil_coll_stat(String yil_coll_stat) {
			this.yil_coll_stat = yil_coll_stat;
		}
		public String getSye_coll_stat() {
			return FormatUtils.formatString(sye_coll_stat);
		}
		public void setSye_coll_stat(String sye_coll_stat) {
			this.sye_coll_stat = sye_coll_stat;
		}
		public String getGs_coll_stat() {
			return FormatUtils.formatString(gs_coll_stat);
		}
		public void setGs_coll_stat(String gs_coll_stat) {
			this.gs_coll_stat = gs_coll_stat;
		}
		public String getSy_coll_stat() {
			return FormatUtils.formatString(sy_coll_stat);
		}
		public void setSy_coll_stat(String sy_coll_stat) {
			this.sy_coll_stat = sy_coll_stat;
		}
	}
}
