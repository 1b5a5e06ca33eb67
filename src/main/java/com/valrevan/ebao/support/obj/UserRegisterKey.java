/*
 * Mutable holder for an ID number, a phone number and a name. Each stays null until its setter
 * runs.
 */
package com.valrevan.ebao.support.obj;

/**
 * 注册流程中暂存的身份证号、手机号与姓名。
 */
public class UserRegisterKey {
	private String id_no;
	private String phone;
	private String name;

	public String getId_no() {
		return id_no;
	}
	public void setId_no(String id_no) {
		this.id_no = id_no;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
