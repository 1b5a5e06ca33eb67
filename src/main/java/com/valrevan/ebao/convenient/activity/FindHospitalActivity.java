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
	protected ArrayList<SingleFilterObj> filterList0 = new ArrayList<SingleFilterObj>();
	protected ArrayList<SingleFilterObj> filterList1 = new ArrayList<SingleFilterObj>();
	protected ArrayList<SingleFilterObj> filterList2 = new ArrayList<SingleFilterObj>();
	protected ArrayList<SingleFilterObj> filterList3 = new ArrayList<SingleFilterObj>();
	
	private FilterDoubleListView mFilterDoubleListView;
	private FilterSingleListView mFilterSingleListView;
	
	private ArrayList<View> mChildViews = new ArrayList<View>();
	private ArrayList<DoubleFilterObj> mDouFilterChild = new ArrayList<DoubleFilterObj>();
	
	private ArrayList<String> mHeaderFilters = new ArrayList<String>();
	
	private HashMap<String, SingleFilterObj> mSingle00 = new HashMap<String, SingleFilterObj>();
	private HashMap<String, SingleFilterObj> mSingle01 = new HashMap<String, SingleFilterObj>();

	/**请求网络时候 的 事件处理状态*/
	private int touchEventState;
	
	private ArrayList<HospitalDTO> mHospitalDTOs = new ArrayList<HospitalDTO>();
	
	/**
	 * Stays false unless setFilterInfo finds HOSP flagged "1".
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
		mFilterSingleListView.setFilterData(filterList0);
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
		// Saved so loadListViewData knows whether to replace or append when the response arrives.
		this.touchEventState = touchEventState;
		// Filter values are read by key: district from mSingle00 under "0", the double-tab groups
		// from mSingle01 under "0" to "2". startRecord is the offset and each page holds
		// Config.DEFAULT_PAGE_TEN records.
		RequestParams params = FindParams.getHospitalListParams(serachKeyString, 
				longitude, latitude, region, 
				this.getSingleValue(mSingle00,"0"), 
				this.getSingleValue(mSingle01,"0"), 
				this.getSingleValue(mSingle01,"1"), 
				this.getSingleValue(mSingle01,"2"), ""+startRecord, ""+Config.DEFAULT_PAGE_TEN);
		org.sendRequest(params, FindRequestType.HOSPITAL_LIST);
	}
	
	@Override
	protected void loadListViewData(BaseDTO dto) {
		HospitalBaseListDTO dto0 = (HospitalBaseListDTO)dto;
		// State 0 replaces the list with the response. State 1 appends it as the next page.
		if(touchEventState==0){
			mListview.onRefreshComplete();
			mHospitalDTOs.clear();
			if(dto0.getList()!=null&&dto0.getList().size()>0){
				mHospitalDTOs.addAll(dto0.getList());
				((FindHospictalAdatper) adapter).setData(mHospitalDTOs);
			}else{
				((FindHospictalAdatper) adapter).setData(new ArrayList<HospitalDTO>());
			}
			mListview.setResultSize(mHospitalDTOs.size());
		}else if(touchEventState==1){
			mListview.onLoadComplete();
			if(dto0.getList()!=null&&dto0.getList().size()>0){
				mHospitalDTOs.addAll(dto0.getList());
				((FindHospictalAdatper) adapter).setData(mHospitalDTOs);
				// Load more reports only this page's size, or 0 when nothing came back. Refresh
				// reports the whole list size.
				mListview.setResultSize(dto0.getList().size());
			}else{
				mListview.setResultSize(0);
			}
		}
	}

	@Override
	public void getFilterInfo() {
		GlobalConfDTO globalConf = GlobalConfigManager.getGlobalConf();
		// Data9400 holds the per-filter flags and Data9500 the dictionaries.
		setFilterInfo(globalConf.getData9400(), globalConf.getData9500());
	}

	@Override
	public void setFilterInfo(Object obj9400,Object obj9400List) {
		// If either config object is missing, this returns before addFilterView, so no tab header
		// is set up.
		if(obj9400List==null||obj9400==null){
			return;
		}
		FindSettingDTO dto = (FindSettingDTO)obj9400;
		HosFilterDataMap dataM = ((FindHosFilterInfoDTO)obj9400List).getDataMap();
		if(dataM!=null){
			DictRecordGroupDTO temp;
			if(dataM.getREGN()!=null){
				temp = dataM.getREGN();
				filterList0.clear();
				// Empty id with "全市" is the first option and stands for no district filter.
				filterList0.add(new SingleFilterObj("", "全市"));
				for(DictRecordDTO dto0 : temp.getGroupList()){
					filterList0.add(new SingleFilterObj(dto0.getId(), dto0.getDispName()));
				}
				mFilterSingleListView.setFilterData(filterList0);
			}
			
			SettingConditionDTO tt1 = getFilterSettingObj(dto,"HOSP");
			
			SettingConditionDTO tt2 = getFilterSettingObj(dto,"HOSP01");
			SettingConditionDTO tt3 = getFilterSettingObj(dto,"HOSP02");
			SettingConditionDTO tt4 = getFilterSettingObj(dto,"HOSP03");

			// The double tab appears only when HOSP is flagged "1". Each HOSP0n flag then gates
			// its own group, and a group also needs its dictionary.
			if(tt1!=null&&"1".equals(tt1.getValid_flag())){
				isDoubleTab = true;
				if (tt2 != null && "1".equals(tt2.getValid_flag())) {
					if (dataM.getHOSP01() != null) {
						temp = dataM.getHOSP01();
						filterList1.clear();
						filterList1.add(new SingleFilterObj("", "不限"));
						for (DictRecordDTO dto0 : temp.getGroupList()) {
							filterList1.add(new SingleFilterObj(dto0.getId(), dto0.getDispName()));
						}
						// Groups are appended in HOSP01, HOSP02, HOSP03 order, and only those with
						// a "1" flag and a dictionary. If HOSP01 is off, HOSP02 is the first
						// entry.
						mDouFilterChild.add(new DoubleFilterObj(temp.getGroupId(), temp.getGroupName(), filterList1));
					}
				}
				if (tt3 != null && "1".equals(tt3.getValid_flag())) {
					if (dataM.getHOSP02() != null) {
						temp = dataM.getHOSP02();
						filterList2.clear();
						filterList2.add(new SingleFilterObj("", "不限"));
						for (DictRecordDTO dto0 : temp.getGroupList()) {
							filterList2.add(new SingleFilterObj(dto0.getId(), dto0.getDispName()));
						}
						mDouFilterChild.add(new DoubleFilterObj(temp.getGroupId(), temp.getGroupName(), filterList2));
					}
				}

				if (tt4 != null && "1".equals(tt4.getValid_flag())) {
					if (dataM.getHOSP03() != null) {
						temp = dataM.getHOSP03();
						filterList3.clear();
						filterList3.add(new SingleFilterObj("", "不限"));
						for (DictRecordDTO dto0 : temp.getGroupList()) {
							filterList3.add(new SingleFilterObj(dto0.getId(), dto0.getDispName()));
						}
						mDouFilterChild.add(new DoubleFilterObj(temp.getGroupId(), temp.getGroupName(), filterList3));
					}
				}
			}else{
	    		isDoubleTab = false;
	    	}
			mFilterDoubleListView.setDoubleFilterData(mDouFilterChild);
		}
		addFilterView();
		showFilterView();
	}
	
	private void addFilterView(){
    	if(isDoubleTab){
    		mDoubleTab.setValue(mHeaderFilters, mChildViews);
    	}else{
    		// Single-tab mode drops index 1, the "筛选" header and the double list view added in
    		// initView. Only the district tab is left.
    		mChildViews.remove(1);
    		mHeaderFilters.remove(1);
    		mSingleTab.setValue(mHeaderFilters, mChildViews);
    	}
    }
	
	@Override
	public void showFilterView() {
		// Page type 3 is the one doGoSearch opens. It always hides layoutSearch and uses mode 3.
		if(SearchPageType!=3){
            if(isDoubleTab){
            	layoutSearch.setVisibility(View.GONE);
            	searchTitleLayout.setDefaultMode(4);
            }else{
            	layoutSearch.setVisibility(View.VISIBLE);
            	searchTitleLayout.setDefaultMode(1);
            }
		}else{
			layoutSearch.setVisibility(View.GONE);
        	searchTitleLayout.setDefaultMode(3);
		}
	}
	
	@Override
	public void onClickFilterDoubleItem(int index00, int index01, int index10,	SingleFilterObj filter) {
		// Replaces the earlier choice for that group. Nothing is requested until onClickComplete.
		// The key is the group's own HOSP0n slot ("0" for HOSP01), not its position, since a group
		// that is switched off leaves no row.
		ArrayList<SingleFilterObj> group = mDouFilterChild.get(index01).getmChild();
		mSingle01.put(group == filterList1 ? "0" : group == filterList2 ? "1" : "2", filter);
	}

	@Override
	public void onClickComplete() {
		operateFilter();
		if(isDoubleTab){
    		mDoubleTab.onPressBack();
    	}else{
    		mSingleTab.onPressBack();
    	}
		// Applying filters always restarts at offset 0 in replace mode.
		findHosList(serachKeyString, null, 0, 0);
	}

	@Override
	public void onClickReset() {
		// Clears choices only. The list is not reloaded until the filters are applied.
		mSingle01.clear();
		mFilterDoubleListView.clickReset();
	}

	@Override
	public void onClickFilterSingeItem(int index00,int item,SingleFilterObj filter) {
		operateFilter();
		// Stored under "0", the only key read from mSingle00.
		mSingle00.put("0", filter);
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
		// With nothing loaded there is no next page, so the footer is just closed.
		if(mHospitalDTOs!=null&&mHospitalDTOs.size()>0){
			if(isSearchKey){
				// Continues in the mode the list was filled by. The offset is the count already
				// shown, so 20 rows loaded means the request starts at record 20.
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
		isSearchKey = false;
		findHosList("", "", 0, 0);
	}

	@Override
	public void searchKeyData(int startRecord, int touchEventKey) {
		// A fresh keyword search in double-tab mode clears the district and group choices and
		// resets the district title. In single-tab mode the district choice is kept.
		if(touchEventKey==0){
			if(isDoubleTab){
				/**清除 筛选状态*/
				mSingle00.clear();
				mDoubleTab.setTitle("区县",0);
				mFilterSingleListView.setFirstSelection();
				onClickReset();
			}
		}
		isSearchKey = true;
		this.touchEventState = touchEventKey;
		RequestParams params = FindParams.getHospitalListParams(serachKeyString, longitude, latitude, "", this.getSingleValue(mSingle00,"0"), 
				this.getSingleValue(mSingle01,"0"), this.getSingleValue(mSingle01,"1"), this.getSingleValue(mSingle01,"2"), ""+startRecord, ""+Config.DEFAULT_PAGE_TEN);
		org.sendRequest(params, FindRequestType.HOSPITAL_LIST);
	}
	
	@Override
	protected void loadListErrView() {
		((FindHospictalAdatper) adapter).setData(new ArrayList<HospitalDTO>());
	}
	
	@Override
	protected void doGoSearch() {
		Intent intent = new Intent(this,FindHospitalActivity.class);
		intent.putExtra("SearchPageType", 3);
		startActivity(intent);
	}

}
