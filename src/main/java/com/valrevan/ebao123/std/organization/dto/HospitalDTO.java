/*
 * Holds one hospital record with every field a string. The fields cover name, grade and level,
 * distance and coordinates, id, image, address, phone and region. They also hold a review count,
 * star level, self-pay value, treatment range names and a deduc value. Setters store values as
 * given, and getters return them through FormatUtils.formatString, so formatting happens at read
 * time for all sixteen fields alike.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class HospitalDTO extends BaseDTO {
	/**
	 * Version number that Java serialization compares when reading an instance back; it must stay
	 * unchanged for earlier serialized instances to load.
	 */
	private static final long serialVersionUID = 3630453425834149777L;
	private String hosp_name; // 医院名称
	private String grade; // 等级
	private String level; // 级别
	/**
	 * Distance, longitude and latitude are strings here, as in DrugstoreDTO, so callers of either
	 * type parse them the same way.
	 */
	private String distance; // 距离目标点
	private String longitude; // 经度
	private String latitude; // 纬度
	private String hosp_id; // 医院ID
	private String image; // 图片地址
	private String addr; // 医院具体地址
	private String phone1; // 联系电话
	private String regn_name; // 详细的地区
	/**
	 * Counts and star levels are strings as well, so any numeric use needs parsing by the caller.
	 */
	private String ev_p_cnt; // 评价人数
	private String star_lvl_all; // 星级
	private String is_selfpay;
    private String treat_range_names;
	private String deduc;
    public String getHosp_name() {
		return FormatUtils.formatString(hosp_name);
	}
	public void setHosp_name(String hosp_name) {
		this.hosp_name = hosp_name;
	}
	public String getGrade() {
		return FormatUtils.formatString(grade);
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getLevel() {
		return FormatUtils.formatString(level);
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getDistance() {
		return FormatUtils.formatString(distance);
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getLongitude() {
		return FormatUtils.formatString(longitude);
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return FormatUtils.formatString(latitude);
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getHosp_id() {
		return FormatUtils.formatString(hosp_id);
	}
	public void setHosp_id(String hosp_id) {
		this.hosp_id = hosp_id;
	}
	public String getImage() {
		return FormatUtils.formatString(image);
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getAddr() {
		return FormatUtils.formatString(addr);
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getPhone1() {
		return FormatUtils.formatString(phone1);
	}
	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}
	public String getRegn_name() {
		return FormatUtils.formatString(regn_name);
	}
	public void setRegn_name(String regn_name) {
		this.regn_name = regn_name;
	}
	public String getEv_p_cnt() {
		return FormatUtils.formatString(ev_p_cnt);
	}
	public void setEv_p_cnt(String ev_p_cnt) {
		this.ev_p_cnt = ev_p_cnt;
	}
	public String getStar_lvl_all() {
		return FormatUtils.formatString(star_lvl_all);
	}
	public void setStar_lvl_all(String star_lvl_all) {
		this.star_lvl_all = star_lvl_all;
	}
	public String getIs_selfpay() {
		return FormatUtils.formatString(is_selfpay);
	}
	public void setIs_selfpay(String is_selfpay) {
		this.is_selfpay = is_selfpay;
	}
	public String getTreat_range_names() {
		return FormatUtils.formatString(treat_range_names);
	}
	public void setTreat_range_names(String treat_range_names) {
		this.treat_range_names = treat_range_names;
	}
	public String getDeduc() {
		return FormatUtils.formatString(deduc);
	}
	public void setDeduc(String deduc) {
		this.deduc = deduc;
	}
}
