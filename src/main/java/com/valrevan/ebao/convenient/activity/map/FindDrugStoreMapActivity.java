/*
 * Gives PlaceMapActivity the pharmacy title, the drugstore-list request type and the pharmacy
 * marker icons. It builds the nearby-drugstore request and turns each DrugstoreDTO in the reply
 * into a HandleDTO with name, address, first phone and coordinates.
 */
package com.valrevan.ebao.convenient.activity.map;

import cn.valrevan.app.find.FindParams;
import cn.valrevan.app.find.FindRequestType;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao123.common.dto.find.DrugBaseListDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 找药店的地图（FindPharmacyActivity 的地图按钮）：周边药店。
 */
public class FindDrugStoreMapActivity extends PlaceMapActivity {

	public FindDrugStoreMapActivity() {
		super("药店", FindRequestType.DRUGSTORE_LIST, R.drawable.map_position_pharmacy_blue, R.drawable.map_position_pharmacy_red);
	}

	@Override
	RequestParams listParams(String lng, String lat, String start, String count) {
		// Only longitude, latitude and paging are filled in; every other filter is passed as an
		// empty string.
		return FindParams.getDrugstoreListParams("", lng, lat, "", "", "", start, count);
	}

	@Override
	List<HandleDTO> places(Object dto) {
		List<HandleDTO> list = new ArrayList<HandleDTO>();
		// A null list in the reply yields no markers instead of a NullPointerException.
		for (DrugstoreDTO d : nonNull(((DrugBaseListDTO) dto).getList())) {
			add(list, d.getDrugstore_name(), d.getAddr(), d.getPhone1(), d.getLatitude(), d.getLongitude());
		}
		return list;
	}
}
