/*
 * Holds five request fields with plain accessors. Unlike most DTOs here, they apply no FormatUtils
 * formatting, so unset fields read back as null.
 */
package com.valrevan.ebao123.std.docss.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 社保知识检索条件（序列化为请求 data）。
 */
public class DocSsRequestDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String title;
	private String micId;
	private String[] docLableId;
	private String start;
	private String count;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMicId() {
		return micId;
	}
	public void setMicId(String micId) {
		this.micId = micId;
	}
	/**
	 * Returns the array itself, so changing an element through the returned array also changes
	 * this request.
	 */
	public String[] getDocLableId() {
		return docLableId;
	}
	public void setDocLableId(String[] docLableId) {
		this.docLableId = docLableId;
	}
	public String getStart() {
		return start;
	}
	public void setStart(String start) {
		this.start = start;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
}
