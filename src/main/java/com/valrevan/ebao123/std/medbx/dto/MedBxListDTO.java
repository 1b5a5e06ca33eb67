/*
 * Models a yearly claim summary with two levels: a year-level total and sum_list, plus acc_bx_list
 * holding one MedBx per claim, each with its own total and its own ClmPayDTO breakdown. ClmPayDTO,
 * from another package, is therefore the shared line-item type for both the yearly sums and the
 * per-claim payments. String getters format through FormatUtils.formatString; list getters return
 * stored references.
 */
package com.valrevan.ebao123.std.medbx.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;
import java.io.Serializable;
import java.util.List;

/**
 * 医保报销列表：sum_list 为年度合计，acc_bx_list 为每次报销。
 */
public class MedBxListDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String year;
	/**
	 * Stored independently of sum_list; nothing here checks that it matches the sum of the list
	 * entries.
	 */
	private String all_pay_sum;
	private List<ClmPayDTO> sum_list;
	/**
	 * May be null or empty when no claim exists; the getter does not substitute an empty list.
	 */
	private List<MedBx> acc_bx_list;

	public String getYear() {
		return FormatUtils.formatString(year);
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getAll_pay_sum() {
		return FormatUtils.formatString(all_pay_sum);
	}
	public void setAll_pay_sum(String all_pay_sum) {
		this.all_pay_sum = all_pay_sum;
	}
	public List<ClmPayDTO> getSum_list() {
		return sum_list;
	}
	public void setSum_list(List<ClmPayDTO> sum_list) {
		this.sum_list = sum_list;
	}
	public List<MedBx> getAcc_bx_list() {
		return acc_bx_list;
	}
	public void setAcc_bx_list(List<MedBx> acc_bx_list) {
		this.acc_bx_list = acc_bx_list;
	}

	/**
	 * Serializable on its own, so a single claim row can be passed around without the enclosing
	 * DTO.
	 */
	public static class MedBx implements Serializable {
		private static final long serialVersionUID = 1L;

		private String clm_id;
		private String date;
		private String ent;
		private String med_type;
		/**
		 * Per-claim total kept as a string; like all_pay_sum above, it is not derived from
		 * pay_list.
		 */
		private String all_pay;
		/**
		 * Returned as the same reference that was set, unformatted.
		 */
		private List<ClmPayDTO> pay_list;

		public String getClm_id() {
			return FormatUtils.formatString(clm_id);
		}
		public void setClm_id(String clm_id) {
			this.clm_id = clm_id;
		}
		public String getDate() {
			return FormatUtils.formatString(date);
		}
		public void setDate(String date) {
			this.date = date;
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
		public String getAll_pay() {
			return FormatUtils.formatString(all_pay);
		}
		public void setAll_pay(String all_pay) {
			this.all_pay = all_pay;
		}
		public List<ClmPayDTO> getPay_list() {
			return pay_list;
		}
		public void setPay_list(List<ClmPayDTO> pay_list) {
			this.pay_list = pay_list;
		}
	}
}
