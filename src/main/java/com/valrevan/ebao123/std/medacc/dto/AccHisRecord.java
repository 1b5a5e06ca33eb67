/*
 * One account movement row, shared as the element type of the current and past lists in
 * GradeAccInfoDTO and of the list in SingleAccInfoDTO. All five fields are strings kept raw by the
 * setters and formatted through FormatUtils.formatString by the getters.
 */
package com.valrevan.ebao123.std.medacc.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 个人账户收支记录。
 */
public class AccHisRecord extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String date;
	private String place;
	private String type;
	/**
	 * Amounts are strings, not numbers, so any arithmetic needs parsing by the caller.
	 */
	private String money;
	private String balance;

	public String getDate() {
		return FormatUtils.formatString(date);
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getPlace() {
		return FormatUtils.formatString(place);
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getType() {
		return FormatUtils.formatString(type);
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getMoney() {
		return FormatUtils.formatString(money);
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getBalance() {
		return FormatUtils.formatString(balance);
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
}
