/*
 * Profile fields for the user page, six strings stored raw and formatted through
 * FormatUtils.formatString on read, with no derived state.
 */
package com.valrevan.ebao123.std.personalcCenter.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 个人中心信息。eval_count 为数字字符串。
 */
public class MyInfoDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Separate from real_name and user_name; no code here links these three.
	 */
	private String name;
	private String real_name;
	private String user_name;
	private String card_no;
	private String phone_no;
	/**
	 * A caller that needs a number parses the formatted string, so an empty or odd value has to be
	 * handled there.
	 */
	private String eval_count;

	public String getName() {
		return FormatUtils.formatString(name);
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getReal_name() {
		return FormatUtils.formatString(real_name);
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getUser_name() {
		return FormatUtils.formatString(user_name);
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getCard_no() {
		return FormatUtils.formatString(card_no);
	}
	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}
	public String getPhone_no() {
		return FormatUtils.formatString(phone_no);
	}
	public void setPhone_no(String phone_no) {
		this.phone_no = phone_no;
	}
	public String getEval_count() {
		return FormatUtils.formatString(eval_count);
	}
	public void setEval_count(String eval_count) {
		this.eval_count = eval_count;
	}
}
