/*
 * Each subclass supplies a title, a request key and two icons. getData sends one list request
 * centred on a location. finishCallBack then repackages the matching reply as the agency list the
 * base class already knows how to draw.
 */
package com.valrevan.ebao.convenient.activity.map;

import android.os.Bundle;

import cn.valrevan.app.request.RequestConstants;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.params.RequestParams;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院、药店地图：地图、定位、标记、弹窗（名称、地址、电话、导航）都用 FindOrgMapActivity 的，
 * 这里只换标题、图标和列表请求，并把列表转成 HandleDTO 交给它画标记（没有坐标的一条它不上图）。
 */
abstract class PlaceMapActivity extends FindOrgMapActivity {

	private final String title;
	private final String listKey;

	PlaceMapActivity(String title, String listKey, int icon, int iconSelected) {
		this.title = title;
		this.listKey = listKey;
		// The icons are loaded in the constructor into the inherited marker fields, replacing the
		// base class's icons for normal and selected markers.
		icon_marker = BitmapDescriptorFactory.fromResource(icon);
		icon_marker_selected = BitmapDescriptorFactory.fromResource(iconSelected);
	}

	/** 以用户位置为中心的第一页（10 条）请求参数 */
	abstract RequestParams listParams(String lng, String lat, String start, String count);

	/** 把回来的列表转成地图上的点 */
	abstract List<HandleDTO> places(Object dto);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tvName.setText(title);
	}

	@Override
	void getData(LatLng latlng) {
		RequestManager s = RequestManager.getInstance();
		s.setCallback(this);
		// Coordinates are passed as strings, longitude first. Start "0" with count
		// Config.DEFAULT_PAGE_TEN requests only the first page.
		s.sendRequest(listParams(latlng.longitude + "", latlng.latitude + "", "0", "" + Config.DEFAULT_PAGE_TEN), listKey);
	}

	@Override
	public void finishCallBack(String url, String result, Object dto, String... params) {
		// Replies for other keys, non-"0" results and a null dto stop here and never reach the
		// base class. A match is forwarded under RequestConstants.FIND_AGENCY_LIST, so the base
		// class treats it as its own agency list.
		if (listKey.equals(url) && "0".equals(result) && dto != null) {
			AgencyBaseListDTO agen = new AgencyBaseListDTO();
			agen.setList(places(dto));
			super.finishCallBack(RequestConstants.FIND_AGENCY_LIST, result, agen, params);
		}
	}

	/**
	 * Copies the values one-for-one into a new HandleDTO; the subclass chooses which of its phone
	 * fields fills the phone slot.
	 */
	static void add(List<HandleDTO> list, String name, String addr, String phone, String lat, String lng) {
		HandleDTO p = new HandleDTO();
		p.setAgency_name(name);
		p.setAddr(addr);
		p.setPhone(phone);
		p.setLatitude(lat);
		p.setLongitude(lng);
		list.add(p);
	}

	/**
	 * Returns a fresh empty list for null so callers can loop without a check; a non-null list is
	 * returned unchanged.
	 */
	static <T> List<T> nonNull(List<T> list) {
		return list == null ? new ArrayList<T>() : list;
	}
}
