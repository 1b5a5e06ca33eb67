/*
 * Shows a Baidu map centred on the user's first location fix, then requests the list of agencies
 * near that point and puts one blue marker on the map for each agency that has coordinates.
 * LocationHelper delivers fixes to onReceiveLocation, whose first fix sets myLatLng, recentres the
 * map and calls getData; the server reply comes back through RequestManager to finishCallBack,
 * which rebuilds the markers and the marksers list. Tapping a marker turns it red and toggles an
 * info window with name, address, a dial action and a navigation action. The response handler and
 * the click listener share marksers, and lastMarker records which marker's window is open.
 */
package com.valrevan.ebao.convenient.activity.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valrevan.app.request.RequestParamsFactory;
import cn.valrevan.app.request.RequestConstants;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.location.LocationHelper;
import cn.valrevan.app.params.RequestParams;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.AppUtils;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.List;

public class FindOrgMapActivity extends BaseActivity implements BDLocationListener {

	MapView mMapView;
	BaiduMap mBaiduMap;
	TextView tvName;
	RelativeLayout rl_location, ll_back;

	/**
	 * Pairs each marker on the map with its agency record; the click listener finds the tapped
	 * marker here by reference, so only markers added through finishCallBack can open a window.
	 */
	List<MarkerBean> marksers = new ArrayList<MarkerBean>();
	BitmapDescriptor mCurrentMarker;
	/**
	 * Blue is the normal icon and the red one below marks the tapped agency; both are recycled in
	 * onDestroy.
	 */
	BitmapDescriptor icon_marker = BitmapDescriptorFactory
			.fromResource(R.drawable.map_position_mechanism_blue);
	BitmapDescriptor icon_marker_selected = BitmapDescriptorFactory
			.fromResource(R.drawable.map_position_mechanism_red);
	private LocationHelper mBDClient;
	/**
	 * Only the first fix recentres the map and triggers the agency request; later fixes just move
	 * the location dot.
	 */
	boolean isFirstLoc = true;
	/**
	 * Stays null until the first fix; setCenterPosition checks for this.
	 */
	LatLng myLatLng = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhosptialmap);

		ll_back = (RelativeLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvName = (TextView) findViewById(R.id.tv_name);
		tvName.setText("经办机构");
		rl_location = (RelativeLayout) findViewById(R.id.rl_location);
		rl_location.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 移动到中心点
				setCenterPosition();
			}
		});

		mMapView = (MapView) findViewById(R.id.bmapView);
		mMapView.showZoomControls(false);
		mMapView.showScaleControl(false);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		// 设置缩小级别
		mBaiduMap.setMaxAndMinZoomLevel(19, 9);
		mBDClient = LocationHelper.getInstance();
		// The listener is removed again in onDestroy.
		mBDClient.addListener(this);
		mBDClient.start();
		mBaiduMap.getUiSettings().setCompassEnabled(false);
		MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.animateMapStatus(update);

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// 找位置
				HandleDTO bean = null;
				// Every marker is first reset to blue, then the one matching the tapped marker
				// turns red and supplies its record, so at most one red marker remains.
				for (int i = 0; i < marksers.size(); i++) {
					MarkerBean b = marksers.get(i);
					b.marker.setIcon(icon_marker);
					if (b.marker == marker) {
						// 找到位置
						bean = b.jingban;
						b.marker.setIcon(icon_marker_selected);
					}
				}
				if (bean != null) {
					View mapView = LayoutInflater.from(FindOrgMapActivity.this)
							.inflate(R.layout.view_map_pop, null);
					TextView tvName = (TextView) mapView
							.findViewById(R.id.tv_name);
					TextView tvAddr = (TextView) mapView
							.findViewById(R.id.tv_address);
					TextView tvPhone = (TextView) mapView
							.findViewById(R.id.tv_phone);
					TextView tvDaoHang = (TextView) mapView
							.findViewById(R.id.tv_daozhe);
					// show
					tvName.setText(bean.getAgency_name());
					tvAddr.setText(bean.getAddr());
					final String phone1 = bean.getPhone();
					// With an empty or null phone no dial handler is attached and the placeholder
					// text is shown.
					if (!TextUtils.isEmpty(phone1)) {
						tvPhone.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								call(phone1);
							}
						});
					} else {
						tvPhone.setText("暂无号码");
					}
					final String lng = bean.getLongitude();
					final String lat = bean.getLatitude();
					final String name = bean.getAgency_name();
					// Navigation starts from myLatLng, the first fix, and passes the agency
					// coordinates as the strings received from the server.
					tvDaoHang.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							AppUtils.callMap(FindOrgMapActivity.this,
									myLatLng.latitude, myLatLng.longitude, lat,
									lng, name);
						}
					});

					LatLng ll = marker.getPosition();
					// The negative offset of the red icon's pixel height places the window above
					// the icon.
					int height = icon_marker_selected.getBitmap().getHeight();
					mInfoWindow = new InfoWindow(mapView, ll, height * -1);

					// A second tap on the open marker closes its window and turns it blue again,
					// undoing the red set in the loop; a tap on another marker shows its window
					// and becomes the new lastMarker.
					if (lastMarker != null && lastMarker == marker) {
						// hide
						lastMarker = null;
						marker.setIcon(icon_marker);
						mBaiduMap.hideInfoWindow();
					} else {
						// show InfoWindow
						lastMarker = marker;
						mBaiduMap.showInfoWindow(mInfoWindow);
					}
				}

				// Returning true consumes the tap even when the marker matches no agency.
				return true;
			}
		});

	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
		ToastUtils.cancel();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Location display is switched off and the map destroyed before super; mMapView is nulled
		// so late fixes are skipped in onReceiveLocation.
		mBaiduMap.setMyLocationEnabled(false);
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
		icon_marker.recycle();
		icon_marker_selected.recycle();
		mBDClient.removeListener(this);
	}

	void setCenterPosition() {
		// Before the first fix the button only shows a "locating" toast.
		if (myLatLng == null) {
			Toast.makeText(this, "正在定位", Toast.LENGTH_SHORT).show();
			return;
		}
		// 定位到自己位置
		MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(18f);
		mBaiduMap.animateMapStatus(u);
		u = MapStatusUpdateFactory.newLatLng(myLatLng);
		mBaiduMap.animateMapStatus(u);
	}

	void getData(LatLng latlng) {
		RequestParams params;
		// Longitude and latitude go in as decimal strings by concatenation, longitude first; the
		// last argument is the page size Config.DEFAULT_PAGE_TEN.
		params = RequestParamsFactory.buildFindAgencyParams("", latlng.longitude + "",
				latlng.latitude + "", "", "", "", "0", "" + Config.DEFAULT_PAGE_TEN);
		RequestManager s = RequestManager.getInstance();
		// Registers this activity so the reply arrives in finishCallBack.
		s.setCallback(this);
		s.sendRequest(params, RequestConstants.FIND_AGENCY_LIST);
	}

	void toast(String s) {
		ToastUtils.makeText(this, s, Toast.LENGTH_SHORT);
	}

	class MarkerBean {
		public Marker marker;
		public HandleDTO jingban;
	}

	private void call(String mobile) {
		// 拨打电话
		UIUtils.sendActionDial(this, mobile);
	}

	// 记录最后一次点击的位置
	private Marker lastMarker = null;
	private InfoWindow mInfoWindow;

	@Override
	public void finishCallBack(String url, String result, Object dto,
							   String... params) {
		// Only the agency-list reply with result "0" is handled; any other reply leaves the map
		// unchanged.
		if (RequestConstants.FIND_AGENCY_LIST.equals(url)) {
			if ("0".equals(result)) {
				AgencyBaseListDTO agen = (AgencyBaseListDTO) dto;
				// 设置数据
				List<HandleDTO> list = agen.getList();
				// A null or empty list keeps the current markers; otherwise the map overlays and
				// marksers are cleared together so they stay in step.
				if (list != null && list.size() != 0) {
					mBaiduMap.clear();
					marksers.clear();
					for (int i = 0; i < list.size(); i++) {
						MarkerBean bean = new MarkerBean();
						HandleDTO lsjb = list.get(i);
						// 没有坐标的机构不上地图
						if (TextUtils.isEmpty(lsjb.getLatitude()) || TextUtils.isEmpty(lsjb.getLongitude())) {
							continue;
						}
						bean.jingban = lsjb;
						// Coordinates are parsed as float, and a non-numeric string makes
						// Float.parseFloat throw.
						LatLng latLng = new LatLng(Float.parseFloat(lsjb
								.getLatitude()), Float.parseFloat(lsjb
								.getLongitude()));
						OverlayOptions option = new MarkerOptions()
								.position(latLng).icon(icon_marker).zIndex(9)
								.draggable(true);
						Marker m = (Marker) mBaiduMap.addOverlay(option);
						bean.marker = m;
						marksers.add(bean);
					}
				}
			}
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null mMapView means onDestroy has run, so the fix is ignored.
		if (location != null && mMapView != null) {
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;
				myLatLng = new LatLng(location.getLatitude(),
						location.getLongitude());
				setCenterPosition();
				// 获取数据
				getData(myLatLng);
			}
		}
	}

}
