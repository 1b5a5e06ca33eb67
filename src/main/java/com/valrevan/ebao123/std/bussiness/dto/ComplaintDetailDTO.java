/*
 * Holds one complaint record as thirteen string fields. Every getter returns
 * FormatUtils.formatString applied to its field, while every setter stores the raw value. What is
 * stored and what is read can therefore differ, and no accessor exposes the raw value.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 投诉详情。
 */
public class ComplaintDetailDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * The field starts with a lowercase letter followed by an uppercase one, so its getter is
	 * getpName rather than getPName. JavaBeans decapitalization maps getpName back to pName,
	 * whereas getPName would yield PName.
	 */
	private String pName;
	private String pIdNo;
	private String phone;
	private String entName;
	private String entChrgMan;
	private String entPhone;
	private String entAddr;
	private String cdate;
	private String retCode;
	private String factDesc;
	private String reqDesc;
	private String anmFlag;
	private String teamFlag;

	/**
	 * Formatting happens on each read, not on write, so every call re-runs formatString on the
	 * same raw value.
	 */
	public String getpName() {
		return FormatUtils.formatString(pName);
	}
	public void setpName(String pName) {
		this.pName = pName;
	}
	public String getpIdNo() {
		return FormatUtils.formatString(pIdNo);
	}
	public void setpIdNo(String pIdNo) {
		this.pIdNo = pIdNo;
	}
	public String getPhone() {
		return FormatUtils.formatString(phone);
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getEntName() {
		return FormatUtils.formatString(entName);
	}
	public void setEntName(String entName) {
		this.entName = entName;
	}
	public String getEntChrgMan() {
		return FormatUtils.formatString(entChrgMan);
	}
	public void setEntChrgMan(String entChrgMan) {
		this.entChrgMan = entChrgMan;
	}
	public String getEntPhone() {
		return FormatUtils.formatString(entPhone);
	}
	public void setEntPhone(String entPhone) {
		this.entPhone = entPhone;
	}
	public String getEntAddr() {
		return FormatUtils.formatString(entAddr);
	}
	public void setEntAddr(String entAddr) {
		this.entAddr = entAddr;
	}
	public String getCdate() {
		return FormatUtils.formatString(cdate);
	}
	public void setCdate(String cdate) {
		this.cdate = cdate;
	}
	public String getRetCode() {
		return FormatUtils.formatString(retCode);
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public String getFactDesc() {
		return FormatUtils.formatString(factDesc);
	}
	public void setFactDesc(String factDesc) {
		this.factDesc = factDesc;
	}
	public String getReqDesc() {
		return FormatUtils.formatString(reqDesc);
	}
	public void setReqDesc(String reqDesc) {
		this.reqDesc = reqDesc;
	}
	public String getAnmFlag() {
		return FormatUtils.formatString(anmFlag);
	}
	public void setAnmFlag(String anmFlag) {
		this.anmFlag = anmFlag;
	}
	public String getTeamFlag() {
		return FormatUtils.formatString(teamFlag);
	}
	public void setTeamFlag(String teamFlag) {
		this.teamFlag = teamFlag;
	}
}
