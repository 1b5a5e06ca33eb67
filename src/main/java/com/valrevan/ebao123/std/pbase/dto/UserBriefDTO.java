/*
 * Two identity strings stored raw by the setters and formatted through FormatUtils.formatString on
 * read. UserInfoAllDTO.from builds one of these as its userBrief.
 */
package com.valrevan.ebao123.std.pbase.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 人员简要信息：姓名与证件号。
 */
public class UserBriefDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Set by UserInfoAllDTO.from from getXm() and getSfzh() of the base info.
	 */
	private String p_name;
	private String p_cert_no;

	public String getP_name() {
		return FormatUtils.formatString(p_name);
	}
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	public String getP_cert_no() {
		return FormatUtils.formatString(p_cert_no);
	}
	public void setP_cert_no(String p_cert_no) {
		this.p_cert_no = p_cert_no;
	}
}
