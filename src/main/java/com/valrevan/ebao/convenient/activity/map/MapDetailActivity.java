/*
 * Shows a single organisation, either a pharmacy, a hospital or an agency, passed in the intent's
 * "dto" extra, as one marker with icons chosen by its type, and opens its info window at once.
 * onCreate calls initData, which reads the extra, picks the icons and page title, copies the
 * fields into markerBean, adds the marker and centres the map on it. initPopView then builds the
 * window view once from markerBean, and a click listener toggles that window through isPopShow and
 * is also called directly to open it on start. Location fixes only move the location dot and keep
 * the first fix in myLatLng for the recentre and navigation buttons. The order matters because
 * initPopView and the listener read the markerBean and icons that initData sets.
 */
package com.valrevan.ebao.convenient.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valrevan.app.location.LocationHelper;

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
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

/**
 * 地图详情
 */
public class MapDetailActivity extends BaseActivity
		implements BDLocationListener {

	MapView mMapView;
	BaiduMap mBaiduMap;
	TextView tvName;
	RelativeLayout rl_location, ll_back;

	BitmapDescriptor mCurrentMarker;
	/**
	 * Both icons stay null until initData matches a known type, which is why onDestroy checks
	 * them.
	 */
	BitmapDescriptor icon_marker;
	BitmapDescriptor icon_marker_selected;
	private LocationHelper mBDClient;
	boolean isFirstLoc = true;
	LatLng myLatLng = null;
	/**
	 * The info window view is inflated once and reused for every InfoWindow created on a tap.
	 */
	private View mapView;
	/**
	 * Tracks whether the single marker's window is open; each tap flips it.
	 */
	private boolean isPopShow = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findhosptialmap);
		initTopbar();

		// tvName has to be found before initData, which writes the page title into it.
		tvName = (TextView) findViewById(R.id.tv_name);

		ll_back = (RelativeLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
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
		mBDClient.addListener(this);
		mBDClient.start();

		// initData needs mBaiduMap and tvName from above to add the marker and set the title.
		initData();

		// Must follow initData because the view is filled from markerBean.
		initPopView();

		BaiduMap.OnMarkerClickListener listener = new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				LatLng ll = marker.getPosition();
				// There is only one marker, so the tap toggles the window and always recolours
				// markerBean.marker.
				if (isPopShow) {
					// hide
					isPopShow = false;
					markerBean.marker.setIcon(icon_marker);
					mBaiduMap.hideInfoWindow();
				} else {
					// show InfoWindow
					isPopShow = true;
					markerBean.marker.setIcon(icon_marker_selected);
					int height = icon_marker_selected.getBitmap().getHeight();
					mInfoWindow = new InfoWindow(mapView, ll, height * -1);
					// Any window already shown is hidden before the new one is shown.
					mBaiduMap.hideInfoWindow();
					mBaiduMap.showInfoWindow(mInfoWindow);
				}
				return true;
			}
		};
		mBaiduMap.setOnMarkerClickListener(listener);
		// 模拟一个点击

		if (markerBean != null && markerBean.marker != null) {
			listener.onMarkerClick(markerBean.marker);
		}
	}

	private void initPopView() {
		mapView = LayoutInflater.from(this).inflate(R.layout.view_map_pop, null);

		TextView tvName = (TextView) mapView.findViewById(R.id.tv_name);

		TextView tvAddr = (TextView) mapView.findViewById(R.id.tv_address);

		TextView tvPhone = (TextView) mapView.findViewById(R.id.tv_phone);

		TextView tvDaoHang = (TextView) mapView.findViewById(R.id.tv_daozhe);

		// show
		tvName.setText(markerBean.name);

		tvAddr.setText(markerBean.address);

		final String phone1 = markerBean.phone;
		// With an empty or null phone no dial handler is attached and the placeholder text is
		// shown.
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

		final String lng = markerBean.lng;
		final String lat = markerBean.lat;
		tvDaoHang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 尚未定位到自己位置时无法导航
				if (myLatLng == null) {
					Toast.makeText(MapDetailActivity.this, "正在定位", Toast.LENGTH_SHORT).show();
					return;
				}
				AppUtils.callMap(MapDetailActivity.this, myLatLng.latitude,
						myLatLng.longitude, lat, lng, markerBean.name);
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
		mBaiduMap.setMyLocationEnabled(false);
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		// mMapView is nulled so a late fix is ignored in onReceiveLocation.
		mMapView = null;
		super.onDestroy();
		if (icon_marker != null)
			icon_marker.recycle();
		if (icon_marker_selected != null)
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

	void toast(String s) {
		ToastUtils.makeText(this, s, Toast.LENGTH_SHORT);
	}

	/**
	 * Holds the fields copied from whichever DTO was passed, so the pop-up and navigation code
	 * need not know its type.
	 */
	class MarkerBean {
		public Marker marker;
		public String name;
		public String address;
		public String phone;
		public String lng;
		public String lat;
	}

	/**
	 * Created in initData for any non-null intent, even without a DTO; its marker stays null when
	 * the coordinates are missing.
	 */
	MarkerBean markerBean;

	private void call(String tel) {
		// 拨打电话
		UIUtils.sendActionDial(this, tel);
	}

	private InfoWindow mInfoWindow;

	void initData() {
		// 获取传递过来的机构对象
		Intent intent = getIntent();
		if (intent != null) {
			markerBean = new MarkerBean();
			BaseDTO obj = (BaseDTO) intent.getSerializableExtra("dto");
			if (obj != null) {
				// Each of the three types sets its own icon pair, title and fields; pharmacies and
				// hospitals take their number from getPhone1, agencies from getPhone.
				if (obj instanceof DrugstoreDTO) {
					DrugstoreDTO d = (DrugstoreDTO) obj;
					icon_marker = BitmapDescriptorFactory
							.fromResource(R.drawable.map_position_pharmacy_blue);
					icon_marker_selected = BitmapDescriptorFactory
							.fromResource(R.drawable.map_position_pharmacy_red);
					markerBean.name = d.getDrugstore_name();
					markerBean.address = d.getAddr();
					markerBean.lat = d.getLatitude();
					markerBean.lng = d.getLongitude();
					markerBean.phone = d.getPhone1();
					tvName.setText("药店");
				} else if (obj instanceof HospitalDTO) {
					HospitalDTO d = (HospitalDTO) obj;
					icon_marker = BitmapDescriptorFactory
							.fromResource(R.drawable.map_position_hospital_blue);
					icon_marker_selected = BitmapDescriptorFactory
							.fromResource(R.drawable.map_position_hospital_red);
					markerBean.name = d.getHosp_name();
					markerBean.address = d.getAddr();
					markerBean.lat = d.getLatitude();
					markerBean.lng = d.getLongitude();
					markerBean.phone = d.getPhone1();
					tvName.setText("医院");
				} else if (obj instanceof HandleDTO) {
					HandleDTO d = (HandleDTO) obj;
					icon_marker = BitmapDescriptorFactory
							.fromResource(R.drawable.map_position_mechanism_blue);
					icon_marker_selected = BitmapDescriptorFactory
							.fromResource(R.drawable.map_position_mechanism_red);
					markerBean.name = d.getAgency_name();
					markerBean.address = d.getAddr();
					markerBean.lat = d.getLatitude();
					markerBean.lng = d.getLongitude();
					markerBean.phone = d.getPhone();
					tvName.setText("经办机构");
				}

				// 没有坐标的机构不放标记
				if (TextUtils.isEmpty(markerBean.lat) || TextUtils.isEmpty(markerBean.lng)) {
					return;
				}
				// 转换位置
				LatLng l = new LatLng(Float.parseFloat(markerBean.lat),
						Float.parseFloat(markerBean.lng));
				OverlayOptions option = new MarkerOptions().position(l)
						.icon(icon_marker).zIndex(9).draggable(true);
				Marker m = (Marker) mBaiduMap.addOverlay(option);
				markerBean.marker = m;
				// 移动中心
				MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(18f);
				mBaiduMap.animateMapStatus(u);
				u = MapStatusUpdateFactory.newLatLng(l);
				mBaiduMap.animateMapStatus(u);
			}
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null && mMapView != null) {
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// Only the first fix is stored, and it neither recentres the map nor triggers any
			// request.
			if (isFirstLoc) {
				isFirstLoc = false;
				myLatLng = new LatLng(location.getLatitude(),
						location.getLongitude());
			}

		}
	}

}
