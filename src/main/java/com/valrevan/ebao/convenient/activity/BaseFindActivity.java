/*
 * Drives the find screens: onCreate reads SearchPageType, which is 4 when the intent has no such
 * extra, then wires the shared RequestManager and LocationHelper to this activity, builds the
 * common views and asks the subclass for filter info. A location fix arrives in onReceiveLocation,
 * which updates the address line and, unless the type is 3, calls the subclass's sendRequest.
 * Results come back through finishCallBack, which hands list data to loadListViewData or a failure
 * to loadListErrView and then attaches the empty view. For type 3, location starts on the first
 * onResume instead of in onCreate, and the location listener is added in onResume and removed in
 * onPause.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.location.LocationHelper;
import cn.valrevan.app.find.FindRequestType;
import cn.valrevan.app.request.RequestManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.GlobalConfigManager;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.EmptyView;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao.view.filter.obj.SingleFilterObj;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;

import java.util.HashMap;

/**
 * Base class for the find screens. It owns location, list paging, search and filter state and
 * receives RequestManager results through finishCallBack. Subclasses supply the requests, list filling
 * and filter UI.
 */
public abstract class BaseFindActivity  extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, BDLocationListener,
        AutoListView.OnLoadListener{
	/**
	 * Set to this in onCreate.
	 */
	protected Context mContext;
	// 查询
	protected RequestManager org;
	protected LocationHelper mBdClient;
	protected CommomSearchLayout searchTitleLayout;
	// 定位
	protected String longitude;
	/**
	 * Both coordinates are null until the first successful fix, and a failed fix later keeps the
	 * previous values.
	 */
	protected String latitude;
	// 底部下拉选择
	protected ExpandTabView mDoubleTab;
	protected ExpandTabView mSingleTab;
	protected LinearLayout mUnderLayout;
	//EditText 搜索条
	protected RelativeLayout layoutSearch;
	//搜索框
	protected EditText etSearch;
	protected TextView mLocaTextView;
	private ImageView mImgRefresh;
	public AutoListView mListview;
	protected BaseAdapter adapter;
	//是否已经搜索
	protected boolean isHaveSearchKey=false;
	//搜索关键字
	protected String serachKeyString="";
	// 页面类型
	protected int SearchPageType;

	protected boolean isSearchKey = false;

	/**
	 * Set in initCommonView and used whenever the list's empty view is built.
	 */
	protected String emptyTip;
	private Animation operatingAnim;

	/**
	 * Makes the type 3 page start location only on its first onResume; afterwards it stays false.
	 */
	protected boolean isLoc = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		setContentView(R.layout.activity_find_pharmacy);
		// Type 3 hides the location row and skips both the automatic location start and the
		// automatic request, while type 4 also opens the search screen from the title bar.
		SearchPageType=getIntent().getIntExtra("SearchPageType", 4);
		initManagerObj();
		initCommonView();
		// Runs after initCommonView, so mListview already exists when the adapter is set.
		initView();
		// Filter info is fetched only when the global config has been loaded; otherwise the
		// filters stay unset.
		if(GlobalConfigManager.getGlobalConf() != null)
			getFilterInfo();
		if (SearchPageType != 3)
			getLocationInfo();
	}


	/**
	 * The refresh icon keeps spinning until onReceiveLocation clears the animation.
	 */
	private void getLocationInfo() {
		mBdClient.start();
		mLocaTextView.setText("正在定位中...");
		mImgRefresh.startAnimation(operatingAnim);
	}

	/**
	 * 初始化管理对象
	 */
	private void initManagerObj() {
		org= RequestManager.getInstance();
		// Registers this activity so that request results arrive in finishCallBack.
		org.setCallback(this);
		mBdClient = LocationHelper.getInstance();
		mBdClient.addListener(this);
	}
	public void setTitle(String title){
		searchTitleLayout.setTitle(title);
	}
	private void initCommonView() {
		mLocaTextView=(TextView) findViewById(R.id.find_current_location);
		mUnderLayout=(LinearLayout) findViewById(R.id.under_search_edit_content);
		if (SearchPageType == 3)
			mUnderLayout.setVisibility(View.GONE);
		else
			mUnderLayout.setVisibility(View.VISIBLE);
		searchTitleLayout=(CommomSearchLayout) findViewById(R.id.title_search);
		etSearch=(EditText) findViewById(R.id.tv_search);
		// Because the field is not focusable, a tap goes to the click listener and opens
		// doGoSearch instead of the keyboard.
		etSearch.setFocusable(false);
		etSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doGoSearch();
			}
		});
		mSingleTab=(ExpandTabView) findViewById(R.id.btn_filter);
		mDoubleTab=(ExpandTabView) findViewById(R.id.convenient_find_filter);
		layoutSearch=(RelativeLayout) findViewById(R.id.layout_serach);
		mImgRefresh = (ImageView) findViewById(R.id.img_refresh);
		mListview=(AutoListView) findViewById(R.id.listview);
		// The list stays hidden until a search finishes or a subclass shows it.
		mListview.setVisibility(View.GONE);

		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.location_icon_refresh);
		// A linear interpolator keeps the refresh icon turning at a constant speed.
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);

		mImgRefresh.setOnClickListener(this);
		mListview.setHeaderVisible(false);
		emptyTip = "未找到相关机构";
		// 搜索条件设置
		searchTitleLayout.setRightDefaultImg(R.drawable.titlebar_icon_map_normal);
		searchTitleLayout.setDefaultMode(SearchPageType);
		searchTitleLayout.setEditListenter(new CommomSearchLayout.OnEditFinishListener() {
			
			@Override
			public void onEditFinish(String searchKey,boolean finish) {
				// If an empty view is already attached, its text is hidden and its type switches
				// to the no-search-result variant.
				if (mListview.getEmptyView() != null) {
					((TextView) findViewById(android.R.id.empty)).setVisibility(View.GONE);
					operateSearch();
				}
				mListview.setVisibility(View.GONE);
				mUnderLayout.setVisibility(View.VISIBLE);
				// finish true with a search already run clears the flag and leaves the list
				// hidden; finish true with no search shows the list again; finish false stores the
				// keyword and searches from record 0.
				if(finish)
				{
					//数据已经搜索过，显示搜索之前的数据就直接返回
					if(isHaveSearchKey)
					{
						isHaveSearchKey=false;
					}else
					{
						mListview.setVisibility(View.VISIBLE);
					}
				}else
				{
					isHaveSearchKey=true;
					serachKeyString=searchKey;
					searchKeyData(0, 0);
				}
			}

			@Override
			public void onClickEdit() {
				if (SearchPageType == 4) {
					doGoSearch();
				}
			}
		});

		// 加载列表的过程
		mListview.setPageSize(Config.DEFAULT_PAGE_TEN);
		mListview.setOnLoadListener(this);
	}

	/**
	 * 进入搜索界面
	 */
	protected void doGoSearch() {
		
	}

	/**
	 * 界面初始化
	 */
	protected void initView() {
		// Binds whatever adapter is in the field right now, so assigning adapter later does not
		// rebind the list.
		mListview.setAdapter(adapter);
	}

	public void operateFilter() {
		// Does nothing when no empty view helper exists.
		if (mEmptyView != null) {
			mEmptyView.setType(EmptyView.TYPE_FILTER_NODATA);
		}
	}

	public void operateSearch() {
		if (mEmptyView != null) {
			mEmptyView.setType(EmptyView.TYPE_SEARCH_NODATA);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus)
		{
			layoutSearch.setVisibility(View.GONE);
			searchTitleLayout.setFocus();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_refresh:
			getLocationInfo();
			break;

		default:
			break;
		}
		
	}

	protected abstract void sendRequest();



	@Override
	public void finishCallBack(String msgId, String respCode, Object data,
			String... params) {
		// Only respCode "0" counts as success, and a successful response with any other msgId
		// fills nothing.
		if("0".equals(respCode))
		{
			if(FindRequestType.HOSPITAL_LIST.equals(msgId))
				loadListViewData((BaseDTO) data);
			else if(FindRequestType.DRUGSTORE_LIST.equals(msgId))
				loadListViewData((BaseDTO) data);
			else if(FindRequestType.AGENCY_LIST.equals(msgId))
				loadListViewData((BaseDTO) data);

		}else
		{
			// A failed next page also ends the loading state, so later pages can still be asked for.
			mListview.onLoadComplete();
			loadListErrView();
		}
		// The empty view is built once, on the first response, and reused after that, and its text
		// is made visible after every response.
		if (mListview.getEmptyView() == null) {
			emptyView = mEmptyView.getEmptyView(mListview,emptyTip);
			mListview.setEmptyView(emptyView);
		}
		((TextView)findViewById(android.R.id.empty)).setVisibility(View.VISIBLE);
	}

	protected abstract void loadListViewData(BaseDTO data);
	
	/**
	 * 加载后台返回值错误列表
	 */
	protected abstract void loadListErrView();

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (mImgRefresh != null) {
			mImgRefresh.clearAnimation();
		}
		//获取的信息有效的话显示出地址，无效显示未获取到位置。
		if (location != null) {
			if(mLocaTextView != null){
				if(location.hasAddr() && !TextUtils.isEmpty(location.getAddress().address)){
					// When province and city hold the same text, the city is left out so it is not
					// printed twice: with province P and city P the line reads P plus district
					// plus street.
					if(location.getProvince().equals(location.getCity())){
						mLocaTextView.setText("当前位置："+location.getProvince()+location.getDistrict()+location.getStreet());
					}else{
						mLocaTextView.setText("当前位置："+location.getProvince()+location.getCity()+location.getDistrict()+location.getStreet());
					}
				}else{
					mLocaTextView.setText("当前位置：未获取到位置");
				}
			}
			// Adding "" turns the double into its decimal string form.
			longitude=location.getLongitude()+"";
			latitude=location.getLatitude()+"";
		}else{
			// A failed fix keeps the last coordinates, or none, for the request below.
			UIUtils.showToast(this, "获取当前位置失败！");

		}

		// Runs even when location is null, so the request may go out with no coordinates or with
		// old ones.
		if (SearchPageType != 3)
			sendRequest();
	}

	/**
	 * 获取过滤的信息
	 */
	public abstract void getFilterInfo();




	/**
	 * 设置筛选数据
	 * @param setting
	 * @param filter
	 */
	public abstract void setFilterInfo(Object setting,Object filter);

	public abstract void showFilterView();

	protected String getSingleValue(HashMap<String, SingleFilterObj> selectionInfo,String key){
		// Returns the selected id, or null when the key is missing or maps to null; a null map
		// throws.
		return selectionInfo.get(key) != null ? selectionInfo.get(key).getId():null;
	}

	@Override
	protected void onResume() {
		// Added on every resume and removed on every pause, so fixes that arrive while paused do
		// not reach this activity.
		mBdClient.addListener(this);
		super.onResume();
		// On the first resume of a type 3 page, this attaches the empty view and starts location
		// once.
		if (isLoc && SearchPageType == 3) {
			if (mListview.getEmptyView() == null) {
				emptyView = mEmptyView.getEmptyView(mListview,emptyTip);
				mListview.setEmptyView(emptyView);
			}
			getLocationInfo();
			isLoc = false;
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		mBdClient.removeListener(this);
		super.onPause();
	}

	@Override
	public void onReLoadViewData() {
		// Restarts location before the base reload runs.
		getLocationInfo();
		super.onReLoadViewData();
	}

	/**
	 * 搜索数据
	 * @param startRecord
	 * @param touchEventState
	 */
	public abstract void searchKeyData(int startRecord,int touchEventState);


	/**
	 * Scans the list in order and returns the first entry whose fid equals the given fid, or null
	 * when none matches; an entry with a null fid, or a null list, throws.
	 */
	public SettingConditionDTO getFilterSettingObj(FindSettingDTO settingInfo, String fid){
		SettingConditionDTO conditionInfo = null;
		for(SettingConditionDTO info : settingInfo.getList()){
			if(info.getFid().equals(fid)){
				conditionInfo = info;
				break;
			}
		}
		return conditionInfo;
	}

}
