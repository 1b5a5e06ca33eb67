/*
 * Splits one account view into a current and a past part, each with its own balance string and its
 * own list of AccHisRecord rows. Scalar getters format through FormatUtils.formatString; the two
 * list getters return the stored references unformatted.
 */
package com.valrevan.ebao123.std.medacc.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.util.List;

/**
 * 医保个人账户（按年度）：当年与以往年度记录。
 */
public class GradeAccInfoDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String year;
	/**
	 * Paired with acc_cur_list; past_balance is paired with acc_his_list.
	 */
	private String cur_balance;
	private String past_balance;
	/**
	 * Both lists use the same row type, so one row renderer can serve either list.
	 */
	private List<AccHisRecord> acc_cur_list;
	private List<AccHisRecord> acc_his_list;

	public String getYear() {
		return FormatUtils.formatString(year);
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getCur_balance() {
		return FormatUtils.formatString(cur_balance);
	}
	public void setCur_balance(String cur_balance) {
		this.cur_balance = cur_balance;
	}
	public String getPast_balance() {
		return FormatUtils.formatString(past_balance);
	}
	public void setPast_balance(String past_balance) {
		this.past_balance = past_balance;
	}
	public List<AccHisRecord> getAcc_cur_list() {
		return acc_cur_list;
	}
	public void setAcc_cur_list(List<AccHisRecord> acc_cur_list) {
		this.acc_cur_list = acc_cur_list;
	}
	public List<AccHisRecord> getAcc_his_list() {
		return acc_his_list;
	}
	public void setAcc_his_list(List<AccHisRecord> acc_his_list) {
		this.acc_his_list = acc_his_list;
	}
}
