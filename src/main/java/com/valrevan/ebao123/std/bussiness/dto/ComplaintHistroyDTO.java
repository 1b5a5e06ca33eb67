/*
 * Carries a list of ComplainHistroy records, each with five string fields that are read through
 * FormatUtils.formatString and written raw. The list accessor does no formatting and returns the
 * stored reference, which is null until set.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 投诉记录列表。
 */
public class ComplaintHistroyDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<ComplainHistroy> complainHistroyList;

	public List<ComplainHistroy> getComplainHistroyList() {
		return complainHistroyList;
	}
	public void setComplainHistroyList(List<ComplainHistroy> complainHistroyList) {
		this.complainHistroyList = complainHistroyList;
	}

	/** 一条投诉记录。 */
	public static class ComplainHistroy implements Serializable {
		/**
		 * The explicit version id stops the JVM from deriving one from the class shape. Elements
		 * of the outer list can then go through Java serialization, and a compatible field change
		 * does not break old streams.
		 */
		private static final long serialVersionUID = 1L;

		private String bcId;
		private String recordNo;
		private String date;
		private String org;
		private String teamFlg;

		public String getBcId() {
			return FormatUtils.formatString(bcId);
		}
		public void setBcId(String bcId) {
			this.bcId = bcId;
		}
		public String getRecordNo() {
			return FormatUtils.formatString(recordNo);
		}
		public void setRecordNo(String recordNo) {
			this.recordNo = recordNo;
		}
		public String getDate() {
			return FormatUtils.formatString(date);
		}
		public void setDate(String date) {
			this.date = date;
		}
		public String getOrg() {
			return FormatUtils.formatString(org);
		}
		public void setOrg(String org) {
			this.org = org;
		}
		/**
		 * This field is spelled teamFlg, while the detail and request DTOs use teamFlag, so
		 * copying between them must map the name by hand.
		 */
		public String getTeamFlg() {
			return FormatUtils.formatString(teamFlg);
		}
		public void setTeamFlg(String teamFlg) {
			this.teamFlg = teamFlg;
		}
	}
}
