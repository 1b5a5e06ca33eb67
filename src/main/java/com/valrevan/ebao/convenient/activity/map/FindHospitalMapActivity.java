/*
 * Gives PlaceMapActivity the hospital title, the hospital-list request type and the hospital
 * marker icons. It builds the nearby-hospital request and turns each HospitalDTO in the reply into
 * a HandleDTO with name, address, first phone and coordinates.
 */
package com.valrevan.ebao.convenient.activity.map;

import cn.valrevan.app.find.FindParams;
import cn.valrevan.app.find.FindRequestType;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao123.common.dto.find.HospitalBaseListDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 找医院的地图（FindHospitalActivity 的地图按钮）：周边医院。
 */
public class FindHospitalMapActivity extends PlaceMapActivity {

	public FindHospitalMapActivity() {
		super("医院", FindRequestType.HOSPITAL_LIST, R.drawable.map_position_hospital_blue, R.drawable.map_position_hospital_red);
	}

	@Override
	RequestParams listParams(String lng, String lat, String start, String count) {
		// Only longitude, latitude and paging are filled in; every other filter is passed as an
		// empty string.
		return FindParams.getHospitalListParams("", lng, lat, "", "", "", "", "", start, count);
	}

	@Override
	List<HandleDTO> places(Object dto) {
		List<HandleDTO> list = new ArrayList<HandleDTO>();
		// A null list in the reply yields no markers instead of a NullPointerException.
		for (HospitalDTO d : nonNull(((HospitalBaseListDTO) dto).getList())) {
			add(list, d.getHosp_name(), d.getAddr(), d.getPhone1(), d.getLatitude(), d.getLongitude());
		}
		return list;
	}
}
