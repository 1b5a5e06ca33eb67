/*
 * Shows a paged list of drugstores filtered by district and, when the DRUGSHOP setting is enabled,
 * by a fixed list of service types. initView builds two single-choice lists at tab indexes 0 and
 * 1, and setFilterInfo fills them from the global config, keeping both tabs or dropping the
 * second. A filter click stores its choice in mChoices under its tab index and reloads from offset
 * 0, while a keyword search sends no filter values. touchEventState, set by each request, tells
 * loadListViewData to replace the rows (0) or append a page (1).
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;

import cn.valrevan.app.find.FindParams;
import cn.valrevan.app.find.FindRequestType;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.convenient.activity.map.FindDrugStoreMapActivity;
import com.valrevan.ebao.convenient.adapter.FindPharmacyAdatper;
import com.valrevan.ebao.support.GlobalConfigManager;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.inter.OnClickFilterSingleListItem;
import com.valrevan.ebao.view.filter.obj.SingleFilterObj;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.DictRecordDTO;
import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import com.valrevan.ebao123.common.dto.find.DrugBaseListDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import java.util.ArrayList;
import java.util.HashMap;

public class FindPharmacyActivity extends BaseFindActivity implements OnClickFilterSingleListItem {
	
	/**查找药店页面筛选的 区县*/
	protected ArrayList<SingleFilterObj> regionList = new ArrayList<SingleFilterObj>();
	/**查找药店页面筛选的 服务类别*/
	protected ArrayList<SingleFilterObj> serviceTypeList = new ArrayList<SingleFilterObj>();
	
	/**查找药店页面筛选的 区县*/
	private FilterSingleListView mRegionListView;
	/**查找药店页面筛选的 机构类型*/
	private FilterSingleListView mServiceTypeListView;
	
	/**
	 * Header titles and their views are kept in the same order, so entry 1 in each is the service
	 * type tab.
	 */
	private ArrayList<String> mHeaderFilters = new ArrayList<String>();
	private ArrayList<View> mChildViews = new ArrayList<View>();
	
	/**
	 * Choices are keyed by the clicked list's index as a string: "0" for district and "1" for
	 * service type, the keys findPharmacyList reads.
	 */
	private HashMap<String, SingleFilterObj> mChoices = new HashMap<String, SingleFilterObj>();
	/**
	 * Starts true, so both tabs stand until setFilterInfo finds DRUGSHOP missing or not enabled.
	 */
	private boolean isDoubleTab = true;
	
	private int touchEventState;
	
	/**
	 * Every row loaded so far; its size is the offset for the next page.
	 */
	private ArrayList<DrugstoreDTO> mDrugstoreDTOs = new ArrayList<DrugstoreDTO>();
	
	@Override
	protected void initView() {
		setTitle("找药店");
		searchTitleLayout.setHint("请输入药店名称、地址");
		mHeaderFilters.add("区县");
		mHeaderFilters.add("服务类别");
		mRegionListView = new FilterSingleListView(this);
		mRegionListView.setIndex(0);
		mRegionListView.setOnClickFilterSingleListItem(this);
		mRegionListView.setFilterData(regionList);
		mChildViews.add(mRegionListView);
		mServiceTypeListView = new FilterSingleListView(this);
		// This index comes back with each click and becomes the mChoices key and the tab whose
		// title changes.
		mServiceTypeListView.setIndex(1);
		mServiceTypeListView.setOnClickFilterSingleListItem(this);
		mServiceTypeListView.setFilterData(serviceTypeList);
		mChildViews.add(mServiceTypeListView);
		mListview.setDividerHeight(30);
		adapter = new FindPharmacyAdatper(this);
		// The map button opens the drugstore map when isMap is true and otherwise closes this
		// screen.
		searchTitleLayout.setOnClickMapListener(new CommomSearchLayout.OnClickMapListener() {
			@Override
			public void clickMap(boolean isMap) {
				if (isMap) {
					Intent intent = new Intent(mContext, FindDrugStoreMapActivity.class);
					startActivity(intent);

				} else {
					finish();
				}

			}
		});
		super.initView();
	}

	@Override
	protected void loadListViewData(BaseDTO dto) {
		DrugBaseListDTO listDTO = (DrugBaseListDTO)dto;
		// State 0 replaces the rows, even with an empty page. State 1 appends and reports only the
		// new page's size, or 0 when it is empty. Other states change nothing.
		if(touchEventState==0){
			mListview.onRefreshComplete();
			mDrugstoreDTOs.clear();
			if(listDTO.getList()!=null&&listDTO.getList().size()>0){
				mDrugstoreDTOs.addAll(listDTO.getList());
				((FindPharmacyAdatper) adapter).setData(mDrugstoreDTOs);
			}else{
				((FindPharmacyAdatper) adapter).setData(new ArrayList<DrugstoreDTO>());
			}
			mListview.setResultSize(mDrugstoreDTOs.size());
		}else if(touchEventState==1){
			mListview.onLoadComplete();
			if(listDTO.getList()!=null&&listDTO.getList().size()>0){
				mDrugstoreDTOs.addAll(listDTO.getList());
				((FindPharmacyAdatper) adapter).setData(mDrugstoreDTOs);
				mListview.setResultSize(listDTO.getList().size());
			}else{
				mListview.setResultSize(0);
			}
		}
	}

	@Override
	public void getFilterInfo() {
		GlobalConfDTO globalConf = GlobalConfigManager.getGlobalConf();
		// Settings come from getData9400 and the filter dictionaries from getData9500.
		setFilterInfo(globalConf.getData9400(), globalConf.getData9500());
	}

	@Override
	public void setFilterInfo(Object setting, Object filter) {
		// With either part missing it returns before addFilterView, so no tab widget receives
		// headers.
		if(filter==null||setting==null){
			return;
		}
		FindSettingDTO dto = (FindSettingDTO)setting;
		HosFilterDataMap dataM = ((FindHosFilterInfoDTO)filter).getDataMap();
		DictRecordGroupDTO temp;
		// Districts are filled independently of the service types; the leading empty id stands for
		// the whole city.
		if (dataM != null && dataM.getREGN() != null) {
			temp = dataM.getREGN();
			regionList.clear();
			regionList.add(new SingleFilterObj("", "全市"));
			for (DictRecordDTO record : temp.getGroupList()) {
				regionList.add(new SingleFilterObj(record.getId(), record.getDispName()));
			}
			mRegionListView.setFilterData(regionList);
		}
		SettingConditionDTO drugshopSetting = getFilterSettingObj(dto,"DRUGSHOP");
		// Service types form a fixed list, not one read from dataM. Their ids "1" to "3", or ""
		// for no limit, are what is sent as the second filter.
		if(drugshopSetting!=null&&"1".equals(drugshopSetting.getValid_flag())){
			isDoubleTab = true;
			serviceTypeList.clear();
			serviceTypeList.add(new SingleFilterObj("", "不限"));
			serviceTypeList.add(new SingleFilterObj("1", "门特药品医保定点零售药店"));
			serviceTypeList.add(new SingleFilterObj("2", "医保定点零售药店"));
			serviceTypeList.add(new SingleFilterObj("3", "非医保定点零售药店"));
			mServiceTypeListView.setFilterData(serviceTypeList);
		}else{
			//如果不存在，则只显示 区县
			isDoubleTab = false;
		}
		addFilterView();
		showFilterView();
	}
	
	private void addFilterView(){
    	if(isDoubleTab){
    		mDoubleTab.setValue(mHeaderFilters, mChildViews);
    	}else{
    		// Drops the service type tab and its header, which expects both entries from initView
    		// to still be present; header 0 is set to the same title it already holds.
    		mChildViews.remove(1);
    		mHeaderFilters.remove(1);
    		mHeaderFilters.set(0, "区县");
    		mSingleTab.setValue(mHeaderFilters, mChildViews);
    	}
    }
	
	@Override
	public void showFilterView() {
		// SearchPageType 3 (from doGoSearch) hides layoutSearch and shows an edit box with cancel.
		// Otherwise a two-tab screen hides layoutSearch, and a one-tab screen shows it with a
		// text-mode title.
		if(SearchPageType!=3){
			if(isDoubleTab){
	    		layoutSearch.setVisibility(View.GONE);
	    		searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_EDIT_NO_FOCUS);
	    	}else{
	    		layoutSearch.setVisibility(View.VISIBLE);
	    		searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_TEXT);
	    	}
		}else{
			layoutSearch.setVisibility(View.GONE);
			searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_EDIT_CANCEL);
		}
	}

	@Override
	public void onLoad() {
		// More rows are requested only when some are held; for example, 10 rows held asks for
		// records from offset 10. With no rows it only ends the loading indicator.
		if(mDrugstoreDTOs!=null&&mDrugstoreDTOs.size()>0){
			if(isSearchKey){
				searchKeyData(mDrugstoreDTOs.size(), 1);
			}else{
				findPharmacyList("", mDrugstoreDTOs.size(), 1);
			}
		}else{
			mListview.onLoadComplete();
		}
	}
	
	@Override
	protected void sendRequest() {
		isSearchKey = false;
		// Plain first load: offset 0, replace mode, not a keyword search.
		findPharmacyList("", 0, 0);
	}

	/**
	 * 查找药店接口
	 * @param key
	 * @param startRecord
	 * @param touchEventState
	 */
	protected void findPharmacyList(String key, int startRecord, int touchEventState) {
		this.touchEventState = touchEventState;
		// The key argument is the keyword sent. Each call in this class passes "", so browsing by
		// filter sends no keyword.
		RequestParams params = FindParams.getDrugstoreListParams(key, 
				longitude, latitude, "", this.getSingleValue(mChoices,"0"), 
				this.getSingleValue(mChoices,"1"), ""+startRecord, ""+Config.DEFAULT_PAGE_TEN);
		org.sendRequest(params, FindRequestType.DRUGSTORE_LIST);
	}

	@Override
	public void searchKeyData(int startRecord, int touchEventState) {
		// A new keyword search on a two-tab screen clears the stored choices and resets both
		// titles and selections, so the tabs match the empty filters that get sent.
		if(touchEventState==0){
			if(isDoubleTab){
				/**清除 筛选状态*/
				mChoices.clear();
				mDoubleTab.setTitle("区县", 0);
				mDoubleTab.setTitle("服务类别", 1);
				mRegionListView.setFirstSelection();
				mServiceTypeListView.setFirstSelection();
			}
		}
		this.touchEventState = touchEventState;
		isSearchKey = true;
		// Keyword search sends district and service type as empty strings, whatever mChoices
		// holds.
		RequestParams params = FindParams.getDrugstoreListParams(serachKeyString, longitude, latitude, "", "", "", ""+startRecord, ""+Config.DEFAULT_PAGE_TEN);
		org.sendRequest(params, FindRequestType.DRUGSTORE_LIST);	
	}
	
	@Override
	public void onClickFilterSingeItem(int index,int item, SingleFilterObj filter) {
		operateFilter();
		// Index 0 or 1 becomes the key, replacing any earlier choice for that tab.
		mChoices.put(String.valueOf(index), filter);
		if(isDoubleTab){
    		mDoubleTab.onPressBack();
    		mDoubleTab.setTitle(filter.getName(),index);
    	}else{
    		mSingleTab.onPressBack();
    		// In single mode the only tab is 0, so the title goes there whatever the index.
    		mSingleTab.setTitle(filter.getName(),0);
    	}
		// A new choice restarts at offset 0 in replace mode, and load-more then follows the filters
		// instead of an earlier keyword.
		isSearchKey = false;
		findPharmacyList("", 0, 0);
	}

	@Override
	protected void loadListErrView() {
		((FindPharmacyAdatper) adapter).setData(new ArrayList<DrugstoreDTO>());
	}
	
	@Override
	protected void doGoSearch() {
		// Passes SearchPageType 3 as an extra to a fresh instance; showFilterView treats 3 as the
		// edit-with-cancel search mode.
		Intent intent = new Intent(this,FindPharmacyActivity.class);
		intent.putExtra("SearchPageType", 3);
		startActivity(intent);
	}
}
