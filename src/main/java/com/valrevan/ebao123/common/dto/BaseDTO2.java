/*
 * A reply whose whole payload is a single string field, data.
 */
package com.valrevan.ebao123.common.dto;

/**
 * 只带一个字符串 data 的应答，如注册成功时的 miId、密码错误时的剩余次数。
 */
public class BaseDTO2 extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds whatever string the reply carries; it stays null until setData is called.
	 */
	private String data;

	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
}
