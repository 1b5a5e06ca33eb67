/*
 * Describes one hall grid cell by icon resource and title. Both are fixed at construction because
 * there are no setters.
 */
package com.valrevan.ebao.hall.adapter;

/**
 * 大厅九宫格的一格：图标资源（0 为空白格）与标题。
 */
public class HallShowBean {
	private int imgPath;
	private String title;

	public HallShowBean(int imgPath, String title) {
		this.imgPath = imgPath;
		this.title = title;
	}

	public int getImgPath() {
		return imgPath;
	}
	public String getTitle() {
		return title;
	}
}
