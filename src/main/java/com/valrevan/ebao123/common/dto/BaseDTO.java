package com.valrevan.ebao123.common.dto;

import java.io.Serializable;

/**
 * 应答数据的父类。可序列化：医院、药店、经办机构等经 Intent extra 传递。
 * 应答的 code、message 由网络层从 JSON 读出，不放在这里。
 */
public class BaseDTO implements Serializable {
	private static final long serialVersionUID = 1L;
}
