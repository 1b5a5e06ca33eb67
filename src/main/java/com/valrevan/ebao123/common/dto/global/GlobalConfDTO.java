/*
 * Bundles three independently set sections into one BaseDTO: a FindSettingDTO, a
 * FindHosFilterInfoDTO and a DocSsFilterDTO. Each accessor returns or stores its section as is, so
 * a section not supplied reads back null.
 */
package com.valrevan.ebao123.common.dto.global;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;

/**
 * 全局配置：data9400 筛选开关，data9500 筛选字典，data15203 政策法规筛选标签。
 */
public class GlobalConfDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * getData9400 maps back to the property data9400 under JavaBeans naming, so a field and its
	 * accessor must be renamed together.
	 */
	private FindSettingDTO data9400;
	private FindHosFilterInfoDTO data9500;
	private DocSsFilterDTO data15203;

	public FindSettingDTO getData9400() {
		return data9400;
	}
	public void setData9400(FindSettingDTO data9400) {
		this.data9400 = data9400;
	}
	public FindHosFilterInfoDTO getData9500() {
		return data9500;
	}
	public void setData9500(FindHosFilterInfoDTO data9500) {
		this.data9500 = data9500;
	}
	public DocSsFilterDTO getData15203() {
		return data15203;
	}
	public void setData15203(DocSsFilterDTO data15203) {
		this.data15203 = data15203;
	}
}
