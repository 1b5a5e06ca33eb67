/*
 * Holds one agency location: name, address, phone, distance and a coordinate pair. Every field is
 * a string kept raw by its setter and formatted through FormatUtils.formatString on read; the
 * class computes nothing, so distance is stored as given rather than derived from the coordinates.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * 经办机构（经 Intent "dto" 传给地图详情）。距离与经纬度为字符串。
 */
public class HandleDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	private String agency_name;
	private String addr;
	private String phone;
	/**
	 * Not recalculated when longitude or latitude change; it is only what was last set.
	 */
	private String distance;
	private String longitude;
	private String latitude;

	public String getAgency_name() {
		return FormatUtils.formatString(agency_name);
	}
	public void setAgency_name(String agency_name) {
		this.agency_name = agency_name;
	}
	public String getAddr() {
		return FormatUtils.formatString(addr);
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getPhone() {
		return FormatUtils.formatString(phone);
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getDistance() {
		return FormatUtils.formatString(distance);
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	/**
	 * Any map use must parse this formatted string into a number; a bad or empty value fails
	 * there, not here.
	 */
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
}
