/*
 * Base screen for a searchable, paged list. onCreate wires the search title layout, the edit box
 * and the paging AutoListView, then runs the overridable hooks initView, setAdapter and loadData
 * in that order. Subclasses supply sendRequest, setDefaultView, loadDataFromDataBase and the
 * adapters. loadData chooses between the local database and the network. The edit callbacks, the
 * focus handler and the paging callback share the isSearch, isLoad, curPage and searchStr fields,
 * which tell a subclass what to fetch and whether to replace the rows.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.NetworkUtils;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.CommomSearchLayout;

public class CommonSearchActivity extends BaseActivity implements View.OnFocusChangeListener,AutoListView.OnLoadListener{
	
	protected  CommomSearchLayout layoutTitle;	
	protected  EditText mEditText;
	protected  AutoListView listview ;
	
	protected  BaseAdapter adapter;
	protected  BaseAdapter adapterSearch;
	
	protected  boolean isSearch = false;
	
	protected  String searchStr;
	
	protected  int curPage;//分页加载 
	
	protected  boolean isLoadFormDb;//是否从本地数据库加载
	protected  boolean isFirstLoad = true;//是否是第一次加载数据
	
	protected  boolean isLoad = false;//标示是否为加载更多,不是的话会将所有数据删除
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_search);
		layoutTitle  = (CommomSearchLayout) findViewById(R.id.layout_search_title);		
		mEditText = (EditText) findViewById(R.id.et_search);
		// Focus is cleared before the listener is attached, so clearing it does not run
		// onFocusChange.
		mEditText.clearFocus();	
		mEditText.setOnFocusChangeListener(this);
		listview = (AutoListView) findViewById(R.id.listview);
		listview.setHeaderVisible(false);
		listview.setOnLoadListener(this);
		listview.setPageSize(Config.DEFAULT_PAGE_COUNT);
		emptyView = mEmptyView.getEmptyView(listview, "没有获取到相关数据");
		listview.setEmptyView(emptyView);
		// The framework empty view starts hidden; finishCallBack or initSearchStyle shows it
		// later, so no empty message appears before the first result.
		findViewById(android.R.id.empty).setVisibility(View.GONE);
		layoutTitle.setEditListenter(new CommomSearchLayout.OnEditFinishListener() {

			@Override
			public void onEditFinish(String searchStr,boolean reset) {
				isSearch = true;
				isLoad = false;
				// A reset goes back to the default listing. Otherwise the query is stored and
				// paging restarts at page 0, with isLoad false so the results replace the current
				// rows.
				if(reset){
					initSearchStyle();
					setDefaultView();
				}else{	
					CommonSearchActivity.this.searchStr = searchStr;
					curPage = 0;
					sendRequest();
				}
			}

			@Override
			public void onClickEdit() {
				findViewById(android.R.id.empty).setVisibility(View.GONE);
				listview.setVisibility(View.GONE);
			}
		});
		initView();
		setAdapter();	
		// The list is hidden online until a result arrives, and shown offline, where loadData
		// falls back to the local database.
		if(NetworkUtils.isNetworkAvailable()){
			listview.setVisibility(View.GONE);
		}else{
			listview.setVisibility(View.VISIBLE);
		}
		loadData();
	}
	
	protected void initView(){
		
	}
	
	protected void loadData(){
		// Use the database when offline, or when an earlier load already switched to it and this
		// is not a first load. isFirstLoad is only set, never cleared, here, and onReLoadViewData
		// sets it true, so a reload goes back to sendRequest once the network is available.
		if(!NetworkUtils.isNetworkAvailable()
				|| (isLoadFormDb && !isFirstLoad)){
			isLoadFormDb = true;
			loadDataFromDataBase();
		}else{
			sendRequest();
		}
	}
	
	
	protected void setAdapter(){
		listview.setAdapter(adapter);
	}
	
	/**
	 * Hook for subclasses; it does nothing here.
	 */
	protected void sendRequest(){};
	
	protected  void setDefaultView(){
		
	}
	
	/**
	 * The default database load only ends the list's loading state so the footer stops spinning.
	 */
	protected void loadDataFromDataBase(){
		listview.onLoadComplete();
	};
	
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focusing the plain edit box hands input to the title layout, hides the list and restarts
		// paging for a new query.
		if (hasFocus) {
			mEditText.setVisibility(View.GONE);
			layoutTitle.setFocus();			
			listview.setVisibility(View.GONE);
			curPage = 0;
			isLoad = false;		
		}
	}
	
	
	/**
	 * Leaves search mode: clears the query and restores the edit box, the list and the empty view.
	 */
	public void initSearchStyle() {
		isSearch = false;
		searchStr = "";
		listview.setVisibility(View.VISIBLE);
		mEditText.setVisibility(View.VISIBLE);
		findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		layoutTitle.setDefaultMode(CommomSearchLayout.MODE_TEXT);
		if(mEmptyView != null){
			mEmptyView.changeViewState();
		}
	}

	@Override
	public void onLoad() {
		// For example, after a search curPage is 0, so the first scroll-to-end asks for page 1,
		// with isLoad marking it as an append.
		isLoad = true;
		curPage++;
		loadData();
		
	}

	@Override
	public void onReLoadViewData() {
		isFirstLoad = true;
		loadData();
	}
	

	@Override
	public void finishCallBack(String action, String code, Object resultObject, String... ids) {
		// Every callback makes the empty view eligible to show once the list has no rows.
		findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
	}
}
