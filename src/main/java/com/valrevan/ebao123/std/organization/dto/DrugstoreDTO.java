/*
 * Holds one drugstore record as strings: name, id, distance, coordinates, image, address, phone,
 * region name and two flag values. Each setter stores the raw value. Each getter returns that
 * value passed through FormatUtils.formatString, so callers always read the formatted form rather
 * than the stored field.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class DrugstoreDTO extends BaseDTO{
	/**
	 * Fixes the class version that Java serialization checks when an instance is read back;
	 * changing it makes earlier serialized forms incompatible.
	 */
	private static final long serialVersionUID = -5880752081668026453L;

	private String drugstore_name;
	private String drugstore_id;
	/**
	 * Distance and coordinates are kept as strings, so callers must parse them before doing any
	 * arithmetic.
	 */
	private String distance;
	private String longitude;
	private String latitude;
	private String image;
	private String addr;
	private String phone1;
	private String regn_name;
	private String is_selfpay;
	private String out_flag;

    /**
     * Like every getter here, formats the value on each read rather than when it is set.
     */
    public String getOut_flag() {
        return FormatUtils.formatString(out_flag);
    }

    public void setOut_flag(String out_flag) {
        this.out_flag = out_flag;
    }

    public String getDrugstore_name() {
		return FormatUtils.formatString(drugstore_name);
	}
	public void setDrugstore_name(String drugstore_name) {
		this.drugstore_name = drugstore_name;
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
	public String getDrugstore_id() {
		return FormatUtils.formatString(drugstore_id);
	}
	public void setDrugstore_id(String drugstore_id) {
		this.drugstore_id = drugstore_id;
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
	public String getIs_selfpay() {
		return FormatUtils.formatString(is_selfpay);
	}
	public void setIs_selfpay(String is_selfpay) {
		this.is_selfpay = is_selfpay;
	}

}
