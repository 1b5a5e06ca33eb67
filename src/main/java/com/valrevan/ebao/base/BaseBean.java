/*
 * Serializable holder of one code string, exposed read-only through getCode().
 */
package com.valrevan.ebao.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
	private String code;

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}
}
