/*
 * Empty serializable base with a fixed serialVersionUID and no fields.
 */
package com.valrevan.ebao.model;

import java.io.Serializable;

/**
 * 可序列化实体的父类（personal.bean.MyEval 继承它）。
 */
public class BaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
