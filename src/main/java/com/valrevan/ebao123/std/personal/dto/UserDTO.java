/*
 * Holds the signed-in user's fields as seven strings, stored raw and formatted through
 * FormatUtils.formatString on read. It extends BaseDTO2 rather than the BaseDTO used by the other
 * DTOs, so its response envelope comes from a different base.
 */
package com.valrevan.ebao123.std.personal.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO2;

/**
 * 登录用户。roleId 为数字字符串；密码错误（25008）时 data 为剩余次数。
 */
public class UserDTO extends BaseDTO2 {
	private static final long serialVersionUID = 1L;

	private String id;
	private String miId;
	private String userName;
	private String phone;
	/**
	 * Arrives as a string, so callers must parse it; a non-numeric value fails at the caller, not
	 * here.
	 */
	private String roleId;
	/**
	 * This flag and emp_city_flag are opaque strings here; their meanings are set by the code that
	 * reads them.
	 */
	private String retire_flag;
	private String emp_city_flag;

	public String getId() {
		return FormatUtils.formatString(id);
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMiId() {
		return FormatUtils.formatString(miId);
	}
	public void setMiId(String miId) {
		this.miId = miId;
	}
	public String getUserName() {
		return FormatUtils.formatString(userName);
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPhone() {
		return FormatUtils.formatString(phone);
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getRoleId() {
		return FormatUtils.formatString(roleId);
	}
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}
	public String getRetire_flag() {
		return FormatUtils.formatString(retire_flag);
	}
	public void setRetire_flag(String retire_flag) {
		this.retire_flag = retire_flag;
	}
	public String getEmp_city_flag() {
		return FormatUtils.formatString(emp_city_flag);
	}
	public void setEmp_city_flag(String emp_city_flag) {
		this.emp_city_flag = emp_city_flag;
	}
}
