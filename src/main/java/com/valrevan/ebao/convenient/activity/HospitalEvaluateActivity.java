/*
 * Lists one entity's evaluations page by page. ent_id and the total count come from the launching
 * intent. Each request uses the adapter's current row count as the start value and
 * Config.DEFAULT_PAGE_COUNT as the size. AutoListView calls onLoad to fetch the next page, and
 * finishCallBack hands a successful EVALUATE_LIST result to the adapter, then ends the list's
 * loading state.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.valrevan.app.organization.HospitalRequestFactory;
import cn.valrevan.app.organization.RequestCode;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.HospitalEvaluateAdapter;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColListDTO;

import java.util.List;

/**
 *
 * 医院评价
 *
 */
public class HospitalEvaluateActivity extends BaseActivity implements AutoListView.OnLoadListener{

	private AutoListView listview;

	private HospitalEvaluateAdapter adapter;
	private String ent_id;
	private TextView tvCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_evaluate);
		tvTitle.setText("医院评价");
		ent_id = getIntent().getStringExtra("ent_id");
		tvCount = (TextView) findViewById(R.id.tv_all_count);
		listview = (AutoListView) findViewById(R.id.listview);
		listview.setOnLoadListener(this);
		listview.setHeaderVisible(false);
		// The page size given here matches the size sent with each request.
		listview.setPageSize(Config.DEFAULT_PAGE_COUNT);
		adapter = new HospitalEvaluateAdapter(this);
		listview.setAdapter(adapter);
		sendEvaluateRequest();
	}

	private void sendEvaluateRequest() {
		// The header is rebuilt from the intent extra on every request: a count of "12" shows
		// "全部评价(12)".
		tvCount.setText("全部评价("+getIntent().getStringExtra("count")+")");
		RequestManager requestManager = RequestManager.getInstance();
		// The start value is adapter.getCount() as a string: "0" on the first request, and "10"
		// once the adapter holds ten rows.
		RequestParams params = HospitalRequestFactory.createEvaluateParams(ent_id, adapter.getCount()+"", Config.DEFAULT_PAGE_COUNT+"");
		requestManager.setCallback(this);
		requestManager.sendRequest(params, RequestCode.EVALUATE_LIST);
	}

	@Override
	public void finishCallBack(String action, String result, Object dto, String... params) {
		if ("0".equals(result) && RequestCode.EVALUATE_LIST.equals(action)) {
			setEvaluateList((TmEvStarColListDTO) dto);
		}
        emptyView = mEmptyView.getEmptyView(listview, "暂无评价");
        listview.setEmptyView(emptyView);
		// Called after failed responses too, so the list always leaves its loading state.
		listview.onLoadComplete();
	}

	private void setEvaluateList(TmEvStarColListDTO listDTO) {
		List<TmEvStarColDTO> list = listDTO.getList();
		adapter.setData(list);
		// Reports how many rows this page returned to the list.
		listview.setResultSize(listDTO.getList().size());
	}

	@Override
	public void onLoad() {
		sendEvaluateRequest();
	}

	@Override
	public void onReLoadViewData() {
		sendEvaluateRequest();
		super.onReLoadViewData();
	}
}
