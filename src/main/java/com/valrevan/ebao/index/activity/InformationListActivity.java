/*
 * Fills a paged news list either from the server or, when offline or when the first request fails,
 * from rows cached through DatabaseHelper. onCreate and onRefresh start at offset 0, and onLoad
 * asks for the next page at the current row count. finishCallBack turns server replies into
 * DbSsInfo rows that are both cached and shown. infoLists is the one list the adapter reads, so
 * every load path clears or appends to it and then notifies the adapter, while isDbData decides
 * whether paging continues from the server or from the cache.
 */
package com.valrevan.ebao.index.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.index.Bean.InfoListBean;
import com.valrevan.ebao.index.adapter.InformationListAdapter;
import com.valrevan.ebao.support.ImageDisplayOptions;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.NetworkUtils;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the news list from the server when online and from the local cache otherwise. Pages are 40
 * rows (Config.DEFAULT_PAGE_COUNT), matching count, setPageSize and the loadDbData calls.
 */
public class InformationListActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

	private AutoListView listView;
	private RequestManager requestManager;
	private Context mContext;
	private InformationListAdapter listviewAdapter;
	/**
	 * Rows backing the adapter; this same instance is handed to InformationListAdapter, so it is
	 * changed in place and never reassigned.
	 */
	private List<DbSsInfo> infoLists = new ArrayList<DbSsInfo>();
	private InfoListBean infoListDTO;
	/**
	 * Page size sent with each server request, as a string.
	 */
	private String count = "40";
	/**
	 * Rows converted from the latest server reply only; cleared at the start of each reply.
	 */
	private List<DbSsInfo> dbssInfos = new ArrayList<DbSsInfo>();
	private DatabaseHelper dbHelper;
	/**
	 * True once cache rows are shown; onLoad then pages from the database instead of the server
	 * until a server reply succeeds.
	 */
	private boolean isDbData = false;
	/**
	 * Cleared after the first load of any kind, so a later server failure does not pull in cache
	 * rows over data already shown.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_information);
		setTitle("医保资讯");
		initView();

		if (NetworkUtils.isNetworkAvailable()) {
			loadData("0", "0");
		} else {
			loadDbData(0, Config.DEFAULT_PAGE_COUNT);
		}

	}

	/**
	 * Appends count cached rows from offset startNumber and closes both the refresh and the
	 * load-more indicators, since either gesture can lead here.
	 */
	private void loadDbData(int startNumber, int count) {
		isDbData = true;
		isFirst = false;
		List<DbSsInfo> results = dbHelper.loadInfos(startNumber, count);
		infoLists.addAll(results);
		listView.setResultSize(results.size());
		listviewAdapter.notifyDataSetChanged();
		listView.onLoadComplete();
		listView.onRefreshCompleteFinish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (infoLists != null && infoLists.size() > 0) {
			listView.setResultSize(infoLists.size());
		}
	};

	private void initView() {
		mContext = this;
		dbHelper = DatabaseHelper.getInstance(mContext);
		listView = (AutoListView) findViewById(R.id.information_listview);
		listviewAdapter = new InformationListAdapter(mContext, infoLists);
		listView.setAdapter(listviewAdapter);
		listView.setPageSize(Config.DEFAULT_PAGE_COUNT);
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(this);
	}

	/**
	 * startNumber is the row offset; type "0" marks a fresh first page and "1" a next page, the
	 * same codes finishCallBack compares params[0] against.
	 */
	private void loadData(String startNumber, String type) {
		requestManager = RequestManager.getInstance();
		requestManager.setCallback(this);
		requestManager.request(RequestFactory.createSsInfoListParams(startNumber, count), type);
	}

	@Override
	public void finishCallBack(String task, String state, Object result, String... params) {
		listView.onRefreshCompleteFinish();
		if ("get_doc_ss_info_list".equals(task)) {
			if ("0".equals(state)) {
				// A successful first page empties the cache, so old rows don't mix with the ones
				// saved below.
				if ("0".equals(params[0])) {
					dbHelper.clearSsInfos();
				}
				loadInforData((DocSsInfoListDTO) result, params);
				isDbData = false;
				isFirst = false;
			} else {
				if (!isDbData && isFirst) {
					loadDbData(0, Config.DEFAULT_PAGE_COUNT);
				}
				// A failed next page ends the loading state, so the user can ask for it again.
				listView.onLoadComplete();
			}
		}
		// The empty view is attached once, after the first reply of any kind.
		if (null == listView.getEmptyView()) {
			emptyView = mEmptyView.getEmptyView(listView, "没有获取到相关数据");
			listView.setEmptyView(emptyView);
		}

	}

	private void loadInforData(DocSsInfoListDTO result, String[] params) {
		dbssInfos.clear();
		if (result != null && result.getSsInfoList() != null && !result.getSsInfoList().isEmpty()) {
			for (DocSsInfoListDTO.SsInfo info : result.getSsInfoList()) {
				DbSsInfo dbInfo = new DbSsInfo();
				dbInfo.setInfoId(info.getInfoId());
				dbInfo.setInfoTitle(info.getInfoTitle());
				dbInfo.setImgId1(info.getImgId1());
				dbInfo.setImgId2(info.getImgId2());
				dbInfo.setImgId3(info.getImgId3());
				dbInfo.setDispType(info.getDispType());
				dbssInfos.add(dbInfo);
				dbHelper.saveSsInfo(dbInfo);
			}
		}
		// For "0" the shown list is replaced; for "1" rows already shown, as judged by DbSsInfo
		// equality, are dropped before appending.
		switch (params[0]) {
		case "0":
			infoLists.clear();
			if (dbssInfos != null)
				infoLists.addAll(dbssInfos);
			break;
		case "1"://需要过滤已经存在的数据
			listView.onLoadComplete();
			if (dbssInfos != null)
				dbssInfos.removeAll(infoLists);
			infoLists.addAll(dbssInfos);
			break;

		default:
			break;
		}

		// Reports how many new rows this reply gave; a reply whose rows were all filtered out
		// reports 0.
		if (dbssInfos != null && dbssInfos.size() > 0) {
			listView.setResultSize(dbssInfos.size());
		} else {
			listView.setResultSize(0);
		}
		listviewAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext, SiDicHtmlActivity.class);
		intent.putExtra("infoId", infoLists.get(position - 1).getInfoId());
		intent.putExtra("share_content", infoLists.get(position - 1).getInfoTitle());
		intent.putExtra("share_image", ImageDisplayOptions.getImageUrl(infoLists.get(position - 1).getImgId1()));
		startActivity(intent);
	}

	@Override
	public void onLoad() {
		// The next offset is the row count, e.g. with 40 rows shown the request starts at "40"; an
		// empty list only closes the loading state.
		if (infoLists != null && infoLists.size() > 0) {
			if (!isDbData)
				loadData(infoLists.size() + "", "1");
			else
				loadDbData(infoLists.size(), Config.DEFAULT_PAGE_COUNT);
		} else {
			listView.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		if (listView != null) {
			// The offline refresh clears the list first because loadDbData only appends.
			if (NetworkUtils.isNetworkAvailable()) {
				loadData("0", "0");
			} else {
				infoLists.clear();
				loadDbData(0, Config.DEFAULT_PAGE_COUNT);
			}
		}

	}
}
