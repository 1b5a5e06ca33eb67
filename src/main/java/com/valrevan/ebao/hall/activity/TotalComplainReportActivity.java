/*
 * Shows the signed-in user's complaint history as a list and lets the user open one complaint or
 * start a new one. Each load asks for the first page ("0") of Config.PAGE_COUNT_TWENTY items
 * through RequestManager, with this activity as the callback. The reply arrives in finishCallBack,
 * which fills ComplainListAdapter. The list is loaded again after returning from the new-complaint
 * screen and whenever the base class asks for a reload.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.valrevan.app.business.ApiCodes;
import cn.valrevan.app.business.CommonRequests;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.ComplainListAdapter;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO;

public class TotalComplainReportActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView mListview;
	private RelativeLayout layoutBottom;
	private ComplainListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_total_complain);

		initView();

		String uId = UserHelper.getInstance().getUserDTO().getId();
		sendRequest(uId, "0", Config.PAGE_COUNT_TWENTY+"");
	}

	private void initView() {
		tvTitle.setText("投诉举报");
		mListview = (ListView) findViewById(R.id.listview);
		adapter = new ComplainListAdapter(this);
		mListview.setAdapter(adapter);

		layoutBottom = (RelativeLayout) findViewById(R.id.layout_bottom);
		layoutBottom.setOnClickListener(this);
		
		mListview.setOnItemClickListener(this);
	}

	/**
	 * Registers this activity as the RequestManager callback before sending, so the
	 * ACTION_COMPLAIN_LIST reply reaches finishCallBack. Page index and size travel as strings.
	 */
	private void sendRequest(String userId, String pageindex, String pagesize) {
		RequestManager rqMgr = RequestManager.getInstance();
		RequestParams rqParams = CommonRequests.buildComplainListRequest(
				userId, pageindex, pagesize);
		rqMgr.setCallback(this);
		rqMgr.sendRequest(rqParams, ApiCodes.ACTION_COMPLAIN_LIST);
	}

	@Override
	public void finishCallBack(String action, String resultCode, Object result,
			String... extraData) {
		if (ApiCodes.ACTION_COMPLAIN_LIST.equals(action)) {
			if ("0".equals(resultCode)) {
				loadListData((ComplaintHistroyDTO) result);
			}
		}
		// Runs on every callback, whether or not it succeeded, so a failed or empty answer leaves
		// the list showing the no-complaints message.
		emptyView = mEmptyView.getEmptyView(mListview, "还没有任何投诉哦");
		mListview.setEmptyView(emptyView);
	}

	private void loadListData(ComplaintHistroyDTO data) {
		adapter.setListData(data.getComplainHistroyList());
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.layout_bottom:
			intent = new Intent(this, ComplainReportNoticeActivity.class);
			// Started for a result so that onActivityResult fires on return and refreshes the
			// list.
			this.startActivityForResult(intent, 0);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, ComplainReportDetailActivity.class);
		// The complaint id comes from the row view's tag under the comment_view_tag key. The
		// detail screen receives it as the "id" extra.
		intent.putExtra("id", (String)view.getTag(R.id.comment_view_tag));
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the first page whatever the request or result code is, so a complaint filed on
		// the notice screen shows up on return.
		String uId = UserHelper.getInstance().getUserDTO().getId();
		sendRequest(uId, "0", Config.PAGE_COUNT_TWENTY+"");
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onReLoadViewData() {
		String uId = UserHelper.getInstance().getUserDTO().getId();
		sendRequest(uId, "0", Config.PAGE_COUNT_TWENTY+"");
		super.onReLoadViewData();
	}
}
