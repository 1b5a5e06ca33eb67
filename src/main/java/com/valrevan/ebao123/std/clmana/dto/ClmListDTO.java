package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 结算单列表。
 */
public class ClmListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<ClmDTO> list;

	public List<ClmDTO> getList() {
		return list;
	}
	public void setList(List<ClmDTO> list) {
		this.list = list;
	}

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
