/*
 * A dictionary group holding its id, its name and its entries.
 */
package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;
import java.util.List;

/**
 * 字典组（如 REGN、HOSP01）：组 id、组名与其字典项。
 */
public class DictRecordGroupDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String groupId;
	private String groupName;
	private List<DictRecordDTO> groupList;

	/**
	 * The id and name getters return the stored value through FormatUtils.formatString.
	 */
	public String getGroupId() {
		return FormatUtils.formatString(groupId);
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getGroupName() {
		return FormatUtils.formatString(groupName);
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * Unlike the string fields, the list comes back as stored, without formatting. It is null
	 * until setGroupList is called, so callers must check it before looping.
	 */
	public List<DictRecordDTO> getGroupList() {
		return groupList;
	}
	public void setGroupList(List<DictRecordDTO> groupList) {
		this.groupList = groupList;
	}
}
