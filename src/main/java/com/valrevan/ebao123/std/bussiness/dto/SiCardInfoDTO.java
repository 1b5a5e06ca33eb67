/*
 * Holds nine string fields for one card record. Each getter formats through
 * FormatUtils.formatString, while setters store raw values. Separate mobile, phone and bindMobile
 * fields sit beside separate email and bindEmail fields, so an update must set each one it means
 * to change.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 社保卡信息（变更时经 Intent 传递）。
 */
public class SiCardInfoDTO extends BaseDTO {
	/**
	 * An explicit serialVersionUID stops the JVM from deriving one from the class shape. Instances
	 * serialized before a compatible field change still deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * getpMiId keeps the lowercase p so that JavaBeans maps it back to the property pMiId. A
	 * getPMiId accessor would map to PMiId instead.
	 */
	private String pMiId;
	private String siCardNo;
	private String mobile;
	private String email;
	private String addr;
	private String postCode;
	private String phone;
	private String bindMobile;
	private String bindEmail;

	public String getpMiId() {
		return FormatUtils.formatString(pMiId);
	}
	public void setpMiId(String pMiId) {
		this.pMiId = pMiId;
	}
	public String getSiCardNo() {
		return FormatUtils.formatString(siCardNo);
	}
	public void setSiCardNo(String siCardNo) {
		this.siCardNo = siCardNo;
	}
	public String getMobile() {
		return FormatUtils.formatString(mobile);
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getEmail() {
		return FormatUtils.formatString(email);
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getAddr() {
		return FormatUtils.formatString(addr);
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getPostCode() {
		return FormatUtils.formatString(postCode);
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public String getPhone() {
		return FormatUtils.formatString(phone);
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getBindMobile() {
		return FormatUtils.formatString(bindMobile);
	}
	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}
	public String getBindEmail() {
		return FormatUtils.formatString(bindEmail);
	}
	public void setBindEmail(String bindEmail) {
		this.bindEmail = bindEmail;
	}
}
