/*
 * Single-period form of the account view: one balance and one AccHisRecord list, without the
 * current/past split that GradeAccInfoDTO has. Scalars are formatted on read; the list is returned
 * as stored.
 */
package com.valrevan.ebao123.std.medacc.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.util.List;

/**
 * 医保个人账户（单一年度）。
 */
public class SingleAccInfoDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String year;
	private String balance;
	private List<AccHisRecord> acc_his_list;

	public String getYear() {
		return FormatUtils.formatString(year);
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getBalance() {
		return FormatUtils.formatString(balance);
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public List<AccHisRecord> getAcc_his_list() {
		return acc_his_list;
	}
	public void setAcc_his_list(List<AccHisRecord> acc_his_list) {
		this.acc_his_list = acc_his_list;
	}
}
