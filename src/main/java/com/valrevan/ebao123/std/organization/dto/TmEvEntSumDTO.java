/*
 * One score item for an organization. The three strings are stored raw and formatted on read, and
 * nothing ties star_lvl to star_lvl_all.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 机构评分项：star_lvl_all 为总评分，disp_name/star_lvl 为本项名称与分数。
 */
public class TmEvEntSumDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String disp_name;
	private String star_lvl;
	/**
	 * Repeated on every item, so any one item can supply the overall value.
	 */
	private String star_lvl_all;

	public String getDisp_name() {
		return FormatUtils.formatString(disp_name);
	}
	public void setDisp_name(String disp_name) {
		this.disp_name = disp_name;
	}
	public String getStar_lvl() {
		return FormatUtils.formatString(star_lvl);
	}
	public void setStar_lvl(String star_lvl) {
		this.star_lvl = star_lvl;
	}
	public String getStar_lvl_all() {
		return FormatUtils.formatString(star_lvl_all);
	}
	public void setStar_lvl_all(String star_lvl_all) {
		this.star_lvl_all = star_lvl_all;
	}
}
