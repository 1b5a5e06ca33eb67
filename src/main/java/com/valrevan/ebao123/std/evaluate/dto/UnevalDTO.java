/*
 * Wraps a list of Uneval rows. Each row keeps the raw strings given to its setters and passes them
 * through FormatUtils.formatString on every read, so the stored value itself is never changed. The
 * list is handed out unformatted, as the same reference that was set.
 */
package com.valrevan.ebao123.std.evaluate.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 待评价列表。
 */
public class UnevalDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setUnevallist is called; callers iterating it need a null check.
	 */
	private List<Uneval> unevallist;

	public List<Uneval> getUnevallist() {
		return unevallist;
	}
	public void setUnevallist(List<Uneval> unevallist) {
		this.unevallist = unevallist;
	}

	public static class Uneval implements Serializable {
		private static final long serialVersionUID = 1L;

		private String treatment_id;
		private String hosp;
		private String treat_type;
		private String treat_date;

		/**
		 * Accessor names match the field names, underscores included, so any bean-based mapper
		 * sees the property as treatment_id; renaming either side changes that name.
		 */
		public String getTreatment_id() {
			return FormatUtils.formatString(treatment_id);
		}
		public void setTreatment_id(String treatment_id) {
			this.treatment_id = treatment_id;
		}
		public String getHosp() {
			return FormatUtils.formatString(hosp);
		}
		public void setHosp(String hosp) {
			this.hosp = hosp;
		}
		public String getTreat_type() {
			return FormatUtils.formatString(treat_type);
		}
		public void setTreat_type(String treat_type) {
			this.treat_type = treat_type;
		}
		public String getTreat_date() {
			return FormatUtils.formatString(treat_date);
		}
		public void setTreat_date(String treat_date) {
			this.treat_date = treat_date;
		}
	}
}
