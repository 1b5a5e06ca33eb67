/*
 * Holds one filter item: the value it submits (id) and the text it shows (name).
 */
package com.valrevan.ebao.view.filter.obj;

/**
 * 筛选项：id 为提交给服务端的值（空串表示“不限/全部”），name 为显示文字。
 */
public class SingleFilterObj {
	private String id;
	private String name;

	public SingleFilterObj(String id, String name) {
		this.id = id;
		// getName therefore never returns null; id is kept as given and may be null.
		this.name = name == null ? "" : name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
