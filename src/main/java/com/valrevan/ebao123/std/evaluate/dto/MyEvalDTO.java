/*
 * Holds the myeval list of MyEval records, each with eleven string fields read through
 * FormatUtils.formatString and stored raw. The list getter returns the stored reference
 * unformatted.
 */
package com.valrevan.ebao123.std.evaluate.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 已评价列表。
 */
public class MyEvalDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private List<MyEval> myeval;

	public List<MyEval> getMyeval() {
		return myeval;
	}
	public void setMyeval(List<MyEval> myeval) {
		this.myeval = myeval;
	}

	/** check_state、edit_flag 为 "0"-"3"，grade 为分数。 */
	public static class MyEval implements Serializable {
		private static final long serialVersionUID = 1L;

		/**
		 * snake_case names such as eval_id map through getEval_id to bean properties spelled
		 * exactly like the fields.
		 */
		private String eval_id;
		private String treatment_id;
		private String hosp_name;
		/**
		 * treat_type and treat_date match the names used in EvalDetailDTO, though EvalDetailDTO
		 * uses hosp where this class uses hosp_name.
		 */
		private String treat_type;
		private String treat_date;
		private String eval_date;
		private String content;
		/**
		 * reject_reason is formatted on read like the others, so an unset reason still goes
		 * through formatString as null rather than being skipped.
		 */
		private String reject_reason;
		/**
		 * grade is a string, so comparing or averaging grades requires parsing. A non-numeric
		 * value fails only where it is parsed.
		 */
		private String grade;
		/**
		 * check_state and edit_flag are separate codes sharing the range given in the comment
		 * above, so one can change without the other.
		 */
		private String check_state;
		private String edit_flag;

		public String getEval_id() {
			return FormatUtils.formatString(eval_id);
		}
		public void setEval_id(String eval_id) {
			this.eval_id = eval_id;
		}
		public String getTreatment_id() {
			return FormatUtils.formatString(treatment_id);
		}
		public void setTreatment_id(String treatment_id) {
			this.treatment_id = treatment_id;
		}
		public String getHosp_name() {
			return FormatUtils.formatString(hosp_name);
		}
		public void setHosp_name(String hosp_name) {
			this.hosp_name = hosp_name;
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
		public String getEval_date() {
			return FormatUtils.formatString(eval_date);
		}
		public void setEval_date(String eval_date) {
			this.eval_date = eval_date;
		}
		public String getContent() {
			return FormatUtils.formatString(content);
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getReject_reason() {
			return FormatUtils.formatString(reject_reason);
		}
		public void setReject_reason(String reject_reason) {
			this.reject_reason = reject_reason;
		}
		public String getGrade() {
			return FormatUtils.formatString(grade);
		}
		public void setGrade(String grade) {
			this.grade = grade;
		}
		public String getCheck_state() {
			return FormatUtils.formatString(check_state);
		}
		public void setCheck_state(String check_state) {
			this.check_state = check_state;
		}
		public String getEdit_flag() {
			return FormatUtils.formatString(edit_flag);
		}
		public void setEdit_flag(String edit_flag) {
			this.edit_flag = edit_flag;
		}
	}
}
