/*
 * Shows a paged list of hospitals. The list can be narrowed by district and, when the global
 * settings enable it, by up to three more dictionary groups in a two-level filter panel. initView
 * builds both filter views, and getFilterInfo then fills them from the global config and decides
 * whether one or two header tabs are shown. Filter clicks and keyword searches store choices in
 * the two maps and send a request. loadListViewData then uses touchEventState to replace the rows
 * (0) or append a page (1), and onLoad takes the next offset from the rows already held.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;

import cn.valrevan.app.find.FindParams;
import cn.valrevan.app.find.FindRequestType;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.convenient.activity.map.FindHospitalMapActivity;
import com.valrevan.ebao.convenient.adapter.FindHospictalAdatper;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.GlobalConfigManager;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.filter.FilterDoubleListView;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.inter.OnClickFilterDoubleItem;
import com.valrevan.ebao.view.filter.inter.OnClickFilterSingleListItem;
import com.valrevan.ebao.view.filter.obj.DoubleFilterObj;
import com.valrevan.ebao.view.filter.obj.SingleFilterObj;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.DictRecordDTO;
import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import com.valrevan.ebao123.common.dto.find.HospitalBaseListDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

import java.util.ArrayList;
import java.util.HashMap;

public class FindHospitalActivity extends BaseFindActivity implements OnClickFilterDoubleItem,OnClickFilterSingleListItem {

	/**查找医院页面筛选的 区县*/
	protected ArrayList<SingleFilterObj> regionList = new ArrayList<SingleFilterObj>();
	/**
	 * Option lists for the HOSP01, HOSP02 and HOSP03 groups. setFilterInfo rebuilds each one with
	 * an id-less "不限" entry first, and onClickFilterDoubleItem tells the groups apart by comparing
	 * against these exact list objects.
	 */
	protected ArrayList<SingleFilterObj> hosp01List = new ArrayList<SingleFilterObj>();
	protected ArrayList<SingleFilterObj> hosp02List = new ArrayList<SingleFilterObj>();
	protected ArrayList<SingleFilterObj> hosp03List = new ArrayList<SingleFilterObj>();
	
	/**
	 * The district view sits at tab index 0 and the group view at index 1. mChildViews and
	 * mHeaderFilters keep the same order, so entry 1 in both belongs to the group view.
	 */
	private FilterDoubleListView mFilterDoubleListView;
	private FilterSingleListView mFilterSingleListView;
	
	private ArrayList<View> mChildViews = new ArrayList<View>();
	/**
	 * Group rows handed to the double list view. setFilterInfo appends one for each enabled group
	 * that has data, in HOSP01, HOSP02, HOSP03 order.
	 */
	private ArrayList<DoubleFilterObj> mDouFilterChild = new ArrayList<DoubleFilterObj>();
	
	private ArrayList<String> mHeaderFilters = new ArrayList<String>();
	
	/**
	 * Current filter choices, read through getSingleValue whenever a request is built; cleared
	 * choices are simply absent from the map.
	 */
	private HashMap<String, SingleFilterObj> mRegionChoice = new HashMap<String, SingleFilterObj>();
	private HashMap<String, SingleFilterObj> mGroupChoices = new HashMap<String, SingleFilterObj>();

	/**请求网络时候 的 事件处理状态*/
	private int touchEventState;
	
	/**
	 * Every row loaded so far across all pages; its size is the offset for the next page.
	 */
	private ArrayList<HospitalDTO> mHospitalDTOs = new ArrayList<HospitalDTO>();
	
	/**
	 * True only when the HOSP setting is enabled; it decides whether mDoubleTab or mSingleTab is
	 * filled and driven.
	 */
	private boolean isDoubleTab = false;
	
	@Override
	protected void initView() {
		setTitle("找医院");
		searchTitleLayout.setHint("请输入医院名称");
		mHeaderFilters.add("区县");
		mHeaderFilters.add("筛选");
		mFilterSingleListView = new FilterSingleListView(this);
		mFilterSingleListView.setIndex(0);
		mFilterSingleListView.setOnClickFilterSingleListItem(this);
		mFilterSingleListView.setFilterData(regionList);
		mChildViews.add(mFilterSingleListView);
		mFilterDoubleListView = new FilterDoubleListView(this);
		mFilterDoubleListView.setIndex(1);
		mFilterDoubleListView.setOnClickFilterDoubleListItem(this);
		mFilterDoubleListView.setDoubleFilterData(mDouFilterChild);
		mChildViews.add(mFilterDoubleListView);
		adapter = new FindHospictalAdatper(this);
		mListview.setDivider(this.getResources().getDrawable(R.drawable.line));
		searchTitleLayout.setOnClickMapListener(new CommomSearchLayout.OnClickMapListener() {
			@Override
			public void clickMap(boolean isMap) {
				if (isMap) {
					Intent intent = new Intent(mContext, FindHospitalMapActivity.class);
					startActivity(intent);
				} else {
					finish();
				}

			}
		});
		super.initView();
	}
	
	/**
	 * 查找医院接口
	 * @param key
	 * @param region
	 * @param startRecord 特定页起始记录
	 * @param touchEventState 界面UI事件
	 */
	protected void findHosList(String key,String region,int startRecord,int touchEventState) {
		// Saved so that loadListViewData knows whether the answer replaces the rows (0) or appends
		// to them (1). The keyword sent comes from serachKeyString.
		this.touchEventState = touchEventState;
		// Filter values are read by key: district from mRegionChoice under "0", the double-tab groups
		// from mGroupChoices under "0" to "2". startRecord is the offset and each page holds
		// Config.DEFAULT_PAGE_TEN records.
		RequestParams params = FindParams.getHospitalListParams(serachKeyString, 
				longitude, latitude, region, 
				this.getSingleValue(mRegionChoice,"0"), 
				this.getSingleValue(mGroupChoices,"0"), 
				this.getSingleValue(mGroupChoices,"1"), 
				this.getSingleValue(mGroupChoices,"2"), ""+startRecord, ""+Config.DEFAULT_PAGE_TEN);
		org.sendRequest(params, FindRequestType.HOSPITAL_LIST);
	}
	
	@Override
	protected void loadListViewData(BaseDTO dto) {
		HospitalBaseListDTO listDTO = (HospitalBaseListDTO)dto;
		// State 0 (a refresh or a new filter) drops the old rows. A null or empty page still
		// resets the adapter to an empty list and reports size 0.
		if(touchEventState==0){
			mListview.onRefreshComplete();
			mHospitalDTOs.clear();
			if(listDTO.getList()!=null&&listDTO.getList().size()>0){
				mHospitalDTOs.addAll(listDTO.getList());
				((FindHospictalAdatper) adapter).setData(mHospitalDTOs);
			}else{
				((FindHospictalAdatper) adapter).setData(new ArrayList<HospitalDTO>());
			}
			mListview.setResultSize(mHospitalDTOs.size());
		}else if(touchEventState==1){
			// State 1 (load more) appends, and the result size is the new page alone: 10 for a
			// full page, 3 for a short last page, 0 when nothing came back. Any other state leaves
			// the list unchanged.
			mListview.onLoadComplete();
			if(listDTO.getList()!=null&&listDTO.getList().size()>0){
				mHospitalDTOs.addAll(listDTO.getList());
				((FindHospictalAdatper) adapter).setData(mHospitalDTOs);
				mListview.setResultSize(listDTO.getList().size());
			}else{
				mListview.setResultSize(0);
			}
		}
	}

	@Override
	public void getFilterInfo() {
		// Settings come from getData9400 and the filter dictionaries from getData9500.
		GlobalConfDTO globalConf = GlobalConfigManager.getGlobalConf();
		setFilterInfo(globalConf.getData9400(), globalConf.getData9500());
	}

	@Override
	public void setFilterInfo(Object setting,Object filter) {
		// With either part missing it returns before addFilterView, so no tab widget receives
		// headers.
		if(filter==null||setting==null){
			return;
		}
		FindSettingDTO dto = (FindSettingDTO)setting;
		HosFilterDataMap dataM = ((FindHosFilterInfoDTO)filter).getDataMap();
		// When dataM is null, isDoubleTab keeps its starting value false and only the district tab
		// is set up.
		if(dataM!=null){
			DictRecordGroupDTO temp;
			if(dataM.getREGN()!=null){
				temp = dataM.getREGN();
				regionList.clear();
				// The leading entry has an empty id so the whole city can be chosen again.
				regionList.add(new SingleFilterObj("", "全市"));
				for(DictRecordDTO record : temp.getGroupList()){
					regionList.add(new SingleFilterObj(record.getId(), record.getDispName()));
				}
				mFilterSingleListView.setFilterData(regionList);
			}
			
			SettingConditionDTO hospSetting = getFilterSettingObj(dto,"HOSP");
			
			SettingConditionDTO hosp01Setting = getFilterSettingObj(dto,"HOSP01");
			SettingConditionDTO hosp02Setting = getFilterSettingObj(dto,"HOSP02");
			SettingConditionDTO hosp03Setting = getFilterSettingObj(dto,"HOSP03");

			// HOSP is the master switch: only when its valid_flag is "1" are the HOSP01 to HOSP03
			// switches checked, and each group also needs data in the map to get a row.
			if(hospSetting!=null&&"1".equals(hospSetting.getValid_flag())){
				isDoubleTab = true;
				if (hosp01Setting != null && "1".equals(hosp01Setting.getValid_flag())) {
					if (dataM.getHOSP01() != null) {
						temp = dataM.getHOSP01();
						hosp01List.clear();
						hosp01List.add(new SingleFilterObj("", "不限"));
						for (DictRecordDTO record : temp.getGroupList()) {
							hosp01List.add(new SingleFilterObj(record.getId(), record.getDispName()));
						}
						// Appended rather than placed, so with HOSP01 off and HOSP02 on, the
						// HOSP02 row sits at position 0.
						mDouFilterChild.add(new DoubleFilterObj(temp.getGroupId(), temp.getGroupName(), hosp01List));
					}
				}
				if (hosp02Setting != null && "1".equals(hosp02Setting.getValid_flag())) {
					if (dataM.getHOSP02() != null) {
						temp = dataM.getHOSP02();
						hosp02List.clear();
						hosp02List.add(new SingleFilterObj("", "不限"));
						for (DictRecordDTO record : temp.getGroupList()) {
							hosp02List.add(new SingleFilterObj(record.getId(), record.getDispName()));
						}
						mDouFilterChild.add(new DoubleFilterObj(temp.getGroupId(), temp.getGroupName(), hosp02List));
					}
				}

				if (hosp03Setting != null && "1".equals(hosp03Setting.getValid_flag())) {
					if (dataM.getHOSP03() != null) {
						temp = dataM.getHOSP03();
						hosp03List.clear();
						hosp03List.add(new SingleFilterObj("", "不限"));
						for (DictRecordDTO record : temp.getGroupList()) {
							hosp03List.add(new SingleFilterObj(record.getId(), record.getDispName()));
						}
						mDouFilterChild.add(new DoubleFilterObj(temp.getGroupId(), temp.getGroupName(), hosp03List));
					}
				}
			}else{
	    		isDoubleTab = false;
	    	}
			mFilterDoubleListView.setDoubleFilterData(mDouFilterChild);
		}
		// Runs whenever both inputs are present, even with a null dataM, and picks the layout from
		// isDoubleTab.
		addFilterView();
		showFilterView();
	}
	
	/**
	 * Single mode drops the group view and its "筛选" header, leaving only the district tab. This
	 * expects both lists to still hold the two entries added in initView.
	 */
	private void addFilterView(){
    	if(isDoubleTab){
    		mDoubleTab.setValue(mHeaderFilters, mChildViews);
    	}else{
    		mChildViews.remove(1);
    		mHeaderFilters.remove(1);
    		mSingleTab.setValue(mHeaderFilters, mChildViews);
    	}
    }
	
	@Override
	public void showFilterView() {
		// SearchPageType 3 marks the copy opened by doGoSearch: it hides layoutSearch and shows an
		// edit box with cancel. Otherwise a two-tab screen hides layoutSearch behind an unfocused
		// edit box, and a one-tab screen shows layoutSearch with a text-mode title.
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
	public void onClickFilterDoubleItem(int index, int groupPos, int childPos,	SingleFilterObj filter) {
		// Replaces the earlier choice for that group. Nothing is requested until onClickComplete.
		// The key is the group's own HOSP0n slot ("0" for HOSP01), not its position, since a group
		// that is switched off leaves no row.
		ArrayList<SingleFilterObj> group = mDouFilterChild.get(groupPos).getmChild();
		mGroupChoices.put(group == hosp01List ? "0" : group == hosp02List ? "1" : "2", filter);
	}

	@Override
	public void onClickComplete() {
		// Closes the open tab and reloads from offset 0 in replace mode, using the current keyword
		// and every stored choice.
		operateFilter();
		if(isDoubleTab){
    		mDoubleTab.onPressBack();
    	}else{
    		mSingleTab.onPressBack();
    	}
		findHosList(serachKeyString, null, 0, 0);
	}

	@Override
	public void onClickReset() {
		// Clears only the group choices; the district choice and its tab title stay as they are.
		mGroupChoices.clear();
		mFilterDoubleListView.clickReset();
	}

	@Override
	public void onClickFilterSingeItem(int index,int item,SingleFilterObj filter) {
		operateFilter();
		// Stored under "0", the only key read from mRegionChoice.
		mRegionChoice.put("0", filter);
		// Tab 0's header then shows the chosen district's name, whichever widget is in use.
		if(isDoubleTab){
    		mDoubleTab.onPressBack();
    		mDoubleTab.setTitle(filter.getName(),0);
    	}else{
    		mSingleTab.onPressBack();
    		mSingleTab.setTitle(filter.getName(),0);
    	}
		findHosList(null, null, 0, 0);
	}

	@Override
	public void onLoad() {
		// More rows are requested only when some are already held; for example, 20 rows held gives
		// startRecord 20 for the next 10. The path follows whichever mode produced the list,
		// keyword or filters.
		if(mHospitalDTOs!=null&&mHospitalDTOs.size()>0){
			if(isSearchKey){
				searchKeyData(mHospitalDTOs.size(), 1);
			}else{
				findHosList("", "", mHospitalDTOs.size(), 1);
			}
		}else{
			mListview.onLoadComplete();
		}
	}
	
	@Override
	protected void sendRequest() {
		// Plain first load: offset 0, replace mode, not a keyword search.
		isSearchKey = false;
		findHosList("", "", 0, 0);
	}

	@Override
	public void searchKeyData(int startRecord, int touchEventState) {
		// A new keyword search (state 0) on a two-tab screen first clears the district and group
		// choices and their selections, so the keyword alone narrows the list. A one-tab screen
		// keeps its district choice, and loading more (state 1) keeps everything.
		if(touchEventState==0){
			if(isDoubleTab){
				/**清除 筛选状态*/
				mRegionChoice.clear();
				mDoubleTab.setTitle("区县",0);
				mFilterSingleListView.setFirstSelection();
				onClickReset();
			}
		}
		isSearchKey = true;
		this.touchEventState = touchEventState;
		// Unlike findHosList, the region argument here is always empty.
		RequestParams params = FindParams.getHospitalListParams(serachKeyString, longitude, latitude, "", this.getSingleValue(mRegionChoice,"0"), 
				this.getSingleValue(mGroupChoices,"0"), this.getSingleValue(mGroupChoices,"1"), this.getSingleValue(mGroupChoices,"2"), ""+startRecord, ""+Config.DEFAULT_PAGE_TEN);
		org.sendRequest(params, FindRequestType.HOSPITAL_LIST);
	}
	
	@Override
	protected void loadListErrView() {
		((FindHospictalAdatper) adapter).setData(new ArrayList<HospitalDTO>());
	}
	
	@Override
	protected void doGoSearch() {
		// Passes SearchPageType 3 as an extra to a fresh instance; showFilterView treats 3 as the
		// edit-with-cancel search mode.
		Intent intent = new Intent(this,FindHospitalActivity.class);
		intent.putExtra("SearchPageType", 3);
		startActivity(intent);
	}

}
