/*
 * Holds one group of filter items with the group's id and name.
 */
package com.valrevan.ebao.view.filter.obj;

import java.util.ArrayList;

/**
 * 双栏筛选的一组：组 id、组名和组内的筛选项。
 */
public class DoubleFilterObj {
	private String id;
	private String name;
	private ArrayList<SingleFilterObj> mChild;

	public DoubleFilterObj(String id, String name, ArrayList<SingleFilterObj> child) {
		this.id = id;
		this.name = name;
		// A null list becomes an empty one, so getmChild never returns null. A list that is passed
		// in is kept as is, so the caller's later changes show here.
		this.mChild = child == null ? new ArrayList<SingleFilterObj>() : child;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<SingleFilterObj> getmChild() {
		return mChild;
	}
}
