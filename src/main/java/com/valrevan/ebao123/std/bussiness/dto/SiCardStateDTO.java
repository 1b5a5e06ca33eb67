/*
 * Holds six string fields for a card's state, each read through FormatUtils.formatString and
 * written raw.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 社保卡挂失状态：state 为 ""、"1"、"2"、"3"。
 */
public class SiCardStateDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String name;
	private String idNo;
	private String siCardNo;
	/**
	 * lockDate and unlockDate are plain strings with no date parsing here, so their format is
	 * whatever the setter received.
	 */
	private String lockDate;
	private String unlockDate;
	/**
	 * state is held and compared as a string. This class passes any value through unchanged,
	 * including codes outside those listed in the class comment.
	 */
	private String state;

	public String getName() {
		return FormatUtils.formatString(name);
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIdNo() {
		return FormatUtils.formatString(idNo);
	}
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
	public String getSiCardNo() {
		return FormatUtils.formatString(siCardNo);
	}
	public void setSiCardNo(String siCardNo) {
		this.siCardNo = siCardNo;
	}
	public String getLockDate() {
		return FormatUtils.formatString(lockDate);
	}
	public void setLockDate(String lockDate) {
		this.lockDate = lockDate;
	}
	public String getUnlockDate() {
		return FormatUtils.formatString(unlockDate);
	}
	public void setUnlockDate(String unlockDate) {
		this.unlockDate = unlockDate;
	}
	public String getState() {
		return FormatUtils.formatString(state);
	}
	public void setState(String state) {
		this.state = state;
	}
}
