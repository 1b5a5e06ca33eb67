/*
 * Mutable holder for a user name, the value kept under md5Psd and a login type. All three stay
 * null until set.
 */
package com.valrevan.ebao.support.obj;

/**
 * 保存的登录凭据（手势重新登录时使用）：type 为登录方式。
 */
public class UserLoginKey {
	private String userName;
	private String md5Psd;
	private String type;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getMd5Psd() {
		return md5Psd;
	}
	public void setMd5Psd(String md5Psd) {
		this.md5Psd = md5Psd;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
