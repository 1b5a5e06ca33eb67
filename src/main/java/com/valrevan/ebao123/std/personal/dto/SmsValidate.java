/*
 * Wraps a nested Data object whose one string is formatted on read through
 * FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.personal.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import java.io.Serializable;

/**
 * 短信验证码校验结果：data.onlyCode 供注册、找回密码使用。
 */
public class SmsValidate extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Null until set; getData().getOnlyCode() fails when data was never populated.
	 */
	private Data data;

	public Data getData() {
		return data;
	}
	public void setData(Data data) {
		this.data = data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;

		private String onlyCode;

		public String getOnlyCode() {
			return FormatUtils.formatString(onlyCode);
		}
		public void setOnlyCode(String onlyCode) {
			this.onlyCode = onlyCode;
		}
	}
}
