/*
 * Defines only the nested ClmDTO row of three formatted string fields. The outer class has no
 * members of its own and, unlike its siblings here, does not extend BaseDTO.
 */
package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;
import java.io.Serializable;

/**
 * 结算单列表的行（ClmDTO）。
 */
public class ClmListDTO {

	/**
	 * Referenced as ClmListDTO.ClmDTO. Because it is static, it is created without any ClmListDTO
	 * instance.
	 */
	public static class ClmDTO implements Serializable {
		private static final long serialVersionUID = 1L;

		private String clm_date;
		private String ent;
		private String med_type;

		public String getClm_date() {
			return FormatUtils.formatString(clm_date);
		}
		public void setClm_date(String clm_date) {
			this.clm_date = clm_date;
		}
		public String getEnt() {
			return FormatUtils.formatString(ent);
		}
		public void setEnt(String ent) {
			this.ent = ent;
		}
		public String getMed_type() {
			return FormatUtils.formatString(med_type);
		}
		public void setMed_type(String med_type) {
			this.med_type = med_type;
		}
	}
}
