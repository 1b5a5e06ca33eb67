/*
 * Tree node for administrative areas. The children list nests the same type, so one root holds the
 * whole hierarchy. children stays null unless it is set.
 */
package com.valrevan.ebao.model;

import java.util.List;

/**
 * 行政区划（assets/regn.txt 经 Gson 读入）：名称、代码与下级区划。
 */
public class AreaBean {
	private String name;
	private String code;
	private List<AreaBean> children;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public List<AreaBean> getChildren() {
		return children;
	}
	public void setChildren(List<AreaBean> children) {
		this.children = children;
	}
}
