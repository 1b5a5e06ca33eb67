/*
 * Lists agencies, paged with Config.DEFAULT_PAGE_TEN, and offers a district dropdown and an
 * optional agency-type dropdown. The filter options are built from the global config. Districts
 * come from the filter data's REGN group, headed by a "全市" entry. Agency types come from a fixed
 * list and are shown only when the "AGENCY" setting has valid flag "1"; otherwise the second tab
 * is removed and a single tab is used. Requests go through findAgencyList, which sends the filter
 * choices, or searchKeyData, which sends the keyword with empty filters. Each one records
 * touchEventState, so loadListViewData knows whether to replace the rows (0) or append to them
 * (1). onLoad uses the row count as the next offset and repeats whichever mode isSearchKey
 * records.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestConstants;
import cn.valrevan.app.request.RequestParamsFactory;

import com.valrevan.ebao.convenient.activity.map.FindOrgMapActivity;
import com.valrevan.ebao.convenient.adapter.FindAgenciesAdatper;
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
import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.HashMap;

public class FindAgenciesActivity extends BaseFindActivity implements OnClickFilterSingleListItem {

	/**
	 * setFilterInfo clears and refills these lists, then hands them to the list views again.
	 */
	protected ArrayList<SingleFilterObj> regionList = new ArrayList<SingleFilterObj>();
	protected ArrayList<SingleFilterObj> agencyTypeList = new ArrayList<SingleFilterObj>();
	/**
	 * Parallel to mChildViews: position 0 is the district filter and position 1 the agency type,
	 * matching the indexes set on the list views.
	 */
	private ArrayList<String> mHeaderFilters = new ArrayList<String>();

	private FilterSingleListView mRegionListView, mAgencyTypeListView;
	private ArrayList<View> mChildViews = new ArrayList<View>();
	private HashMap<String, SingleFilterObj> mChoices = new HashMap<String, SingleFilterObj>();

	/**
	 * Starts true; setFilterInfo sets the real value from the "AGENCY" setting before
	 * addFilterView reads it.
	 */
	private boolean isDoubleTab = true;//判断是否是双Tab还是单Tab
	/**
	 * 0 marks the latest request as a refresh from offset 0, 1 as a load-more; it is set when a
	 * request is sent and read when its results arrive.
	 */
	private int touchEventState;
	/**
	 * Rows currently shown; its size is the offset for the next page.
	 */
	private ArrayList<HandleDTO> mHandleDTOs = new ArrayList<HandleDTO>();

	@Override
	protected void initView() {
		setTitle("找经办机构");
		searchTitleLayout.setHint("请输入经办机构名称、地址");

		mHeaderFilters.add("区县");
		mHeaderFilters.add("机构类型");

		mRegionListView = new FilterSingleListView(this);
		// This index comes back as onClickFilterSingeItem's index and becomes the mChoices key.
		mRegionListView.setIndex(0);
		mRegionListView.setOnClickFilterSingleListItem(this);
		mRegionListView.setFilterData(regionList);
		mChildViews.add(mRegionListView);

		mAgencyTypeListView = new FilterSingleListView(this);
		mAgencyTypeListView.setIndex(1);
		mAgencyTypeListView.setOnClickFilterSingleListItem(this);
		mAgencyTypeListView.setFilterData(agencyTypeList);
		mChildViews.add(mAgencyTypeListView);

		mListview.setDividerHeight(30);
		adapter = new FindAgenciesAdatper(this);

		// 设置地图回调
		searchTitleLayout.setOnClickMapListener(new CommomSearchLayout.OnClickMapListener() {

			@Override
			public void clickMap(boolean isClickMap) {
				// true opens the map screen; false closes this activity.
				if (isClickMap) {
					startActivity(new Intent(mContext, FindOrgMapActivity.class));
				} else {
					finish();
				}
			}
		});
		// Called after the adapter, filter views and map listener are set up.
		super.initView();
	}

	/**
	 * 列表数据
	 */
	@Override
	protected void loadListViewData(BaseDTO dto) {
		AgencyBaseListDTO obj = (AgencyBaseListDTO) dto;
		// Refresh: the rows are replaced, and a null or empty page gives the adapter an empty
		// list, so the result size is 0.
		if (touchEventState == 0) {
			mListview.onRefreshComplete();
			mHandleDTOs.clear();
			if (obj.getList() != null && obj.getList().size() > 0) {
				mHandleDTOs.addAll(obj.getList());
				((FindAgenciesAdatper) adapter).setData(mHandleDTOs);
			} else {
				((FindAgenciesAdatper) adapter).setData(new ArrayList<HandleDTO>());
			}
			mListview.setResultSize(mHandleDTOs.size());
		} else if (touchEventState == 1) {
			mListview.onLoadComplete();
			if (obj.getList() != null && obj.getList().size() > 0) {
				mHandleDTOs.addAll(obj.getList());
				((FindAgenciesAdatper) adapter).setData(mHandleDTOs);
				mListview.setResultSize(obj.getList().size());
			} else {
				mListview.setResultSize(0);
			}
		}
	}

	@Override
	public void getFilterInfo() {
		GlobalConfDTO globalConfDTO = GlobalConfigManager.getGlobalConf();
		// data9400 is passed as the setting and data9500 as the filter data.
		setFilterInfo(globalConfDTO.getData9400(), globalConfDTO.getData9500());
	}

	@Override
	public void setFilterInfo(Object setting, Object filter) {
		// If either part is missing, no filter lists are built and the tabs are neither added nor
		// shown.
		if (filter == null || setting == null) {
			return;
		}
		FindSettingDTO settingDTO = (FindSettingDTO) setting;
		HosFilterDataMap map = ((FindHosFilterInfoDTO) filter).getDataMap();
		if (map != null && map.getREGN() != null) {
			DictRecordGroupDTO regnDTO = map.getREGN();
			regionList.clear();
			// An empty id stands for the whole city and is listed first.
			regionList.add(new SingleFilterObj("", "全市"));
			for (DictRecordDTO dto : regnDTO.getGroupList()) {// 处理区县字典项
				regionList.add(new SingleFilterObj(dto.getId(), dto.getDispName()));
			}
			mRegionListView.setFilterData(regionList);
		}
		SettingConditionDTO settingConditionDTO = getFilterSettingObj(settingDTO, "AGENCY");

		if (settingConditionDTO != null && "1".equals(settingConditionDTO.getValid_flag())) {
			isDoubleTab = true;
			agencyTypeList.clear();
			// The empty id means no limit; ids "1" to "3" are the three agency types.
			agencyTypeList.add(new SingleFilterObj("", "不限"));
			agencyTypeList.add(new SingleFilterObj("1", "医保经办机构"));
			agencyTypeList.add(new SingleFilterObj("2", "医保工作站"));
			agencyTypeList.add(new SingleFilterObj("3", "其它"));
			mAgencyTypeListView.setFilterData(agencyTypeList);
		} else {
			isDoubleTab = false;
		}
		addFilterView();
		showFilterView();
	}

	private void addFilterView() {
		if (isDoubleTab) {
			mDoubleTab.setValue(mHeaderFilters, mChildViews);
		} else {
			// Single-tab mode drops the agency-type view and header at position 1 and renames the
			// remaining district tab "筛选".
			mChildViews.remove(1);
			mHeaderFilters.remove(1);
			mHeaderFilters.set(0, "筛选");
			mSingleTab.setValue(mHeaderFilters, mChildViews);
		}
	}

	@Override
	public void showFilterView() {
		// doGoSearch opens a copy with SearchPageType 3, which always uses the edit-with-cancel
		// mode and hides layoutSearch whatever the tab count.
		if (SearchPageType != 3) {
			if (isDoubleTab) {
				layoutSearch.setVisibility(View.GONE);
				searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_EDIT_NO_FOCUS);
			} else {
				layoutSearch.setVisibility(View.VISIBLE);
				searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_TEXT);
			}
		} else {
			layoutSearch.setVisibility(View.GONE);
			searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_EDIT_CANCEL);
		}
	}

	@Override
	public void onLoad() {
		// With no rows there is no offset to continue from, so only the load-more state is ended.
		if (mHandleDTOs != null && mHandleDTOs.size() > 0) {
			if (isSearchKey) {// 搜索
				// For example, 20 rows shown requests from offset 20 with touchEventState 1,
				// repeating the keyword search.
				searchKeyData(mHandleDTOs.size(), 1);
			} else {
				findAgencyList("", mHandleDTOs.size(), 1);
			}
		} else {
			mListview.onLoadComplete();
		}
	}

	@Override
	protected void sendRequest() {
		// Leaving search mode makes later load-more calls page through findAgencyList.
		isSearchKey = false;
		findAgencyList("", 0, 0);
	}

	protected void findAgencyList(String key, int start, int touchEventState) {
		this.touchEventState = touchEventState;
		// The filter values are read from mChoices under keys "0" and "1", which match the list
		// view indexes.
		RequestParams params = RequestParamsFactory.buildFindAgencyParams(
				serachKeyString, longitude, latitude, "", getSingleValue(mChoices, "0"), getSingleValue(mChoices,
						"1"), start + "", Config.DEFAULT_PAGE_TEN + ""
				);
		org.sendRequest(params, RequestConstants.FIND_AGENCY_LIST);
	}

	@Override
	public void searchKeyData(int start, int touchEventState) {
		operateFilter();
		// Because keyword search sends empty filter values, a refresh in double-tab mode also
		// clears the choices and resets the titles and selections to match; single-tab mode resets
		// nothing.
		if (touchEventState == 0 && isDoubleTab) {// 刷新时重置筛选条件
			mChoices.clear();
			mDoubleTab.setTitle("区县", 0);
			mDoubleTab.setTitle("机构类型", 1);
			mRegionListView.setFirstSelection();
			mAgencyTypeListView.setFirstSelection();
		}
		this.touchEventState = touchEventState;
		isSearchKey = true;
		RequestParams params = RequestParamsFactory.buildFindAgencyParams(
				serachKeyString, longitude, latitude, "", "", "", start + "", Config.DEFAULT_PAGE_TEN + ""
				);
		org.sendRequest(params, RequestConstants.FIND_AGENCY_LIST);
	}

	@Override
	public void onClickFilterSingeItem(int index, int itemPos, SingleFilterObj filterObj) {
		// The key is the tab index as a string, which is what findAgencyList reads. Any pick
		// reloads from offset 0 as a refresh, and load-more then pages findAgencyList too.
		mChoices.put(index + "", filterObj);
		if (isDoubleTab) {
			mDoubleTab.onPressBack();
			// The tab at the picked index shows the choice's name; in single-tab mode only tab 0
			// exists.
			mDoubleTab.setTitle(filterObj.getName(), index);
		} else {
			mSingleTab.onPressBack();
			mSingleTab.setTitle(filterObj.getName(), 0);
		}
		isSearchKey = false;
		findAgencyList("", 0, 0);
	}

	@Override
	protected void loadListErrView() {
		((FindAgenciesAdatper) adapter).setData(new ArrayList<HandleDTO>());
	}

	@Override
	protected void doGoSearch() {
		// Starts another instance of this activity as the search page; SearchPageType 3 is what
		// showFilterView checks.
		Intent intent = new Intent(this, FindAgenciesActivity.class);
		intent.putExtra("SearchPageType", 3);
		startActivity(intent);
	}

}
