/*
 * A single evaluation entry made of five strings, stored raw and formatted through
 * FormatUtils.formatString on read. TmEvStarColListDTO holds a list of these.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 一条机构评价。
 */
public class TmEvStarColDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	/**
	 * Identifies the organization being evaluated; nothing here checks it against other entries in
	 * the list.
	 */
	private String ent_id;
	private String user_code;
	private String ev_time;
	private String ev_content;
	/**
	 * The same field name is used on TmEvEntSumDTO, but the two are not linked in code.
	 */
	private String star_lvl_all;

	public String getEnt_id() {
		return FormatUtils.formatString(ent_id);
	}
	public void setEnt_id(String ent_id) {
		this.ent_id = ent_id;
	}
	public String getUser_code() {
		return FormatUtils.formatString(user_code);
	}
	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}
	public String getEv_time() {
		return FormatUtils.formatString(ev_time);
	}
	public void setEv_time(String ev_time) {
		this.ev_time = ev_time;
	}
	public String getEv_content() {
		return FormatUtils.formatString(ev_content);
	}
	public void setEv_content(String ev_content) {
		this.ev_content = ev_content;
	}
	public String getStar_lvl_all() {
		return FormatUtils.formatString(star_lvl_all);
	}
	public void setStar_lvl_all(String star_lvl_all) {
		this.star_lvl_all = star_lvl_all;
	}
}
