/*
 * Shows the user's medical insurance payment statistics for one year in an expandable list, with a
 * year picker in the title bar. A year picked by the user and the first load in onCreate, which
 * uses an empty year, both go through onYearsSelected. That method builds the request, keeps it in
 * params and calls SocialQueryApi.getMiStateList, and the reply arrives in finishCallBack.
 * onReLoadViewData sends the stored params again, which onCreate has already set by that point.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.valrevan.app.social.QueryRequests;
import cn.valrevan.app.social.SocialQueryApi;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.CusMiPaymentAdapter;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.pay.dto.MedInsStatDTO;

import java.util.ArrayList;

public class TotalMIPaymentQueryActivity extends BaseActivity implements
		View.OnClickListener, YearsPicker.OnYearsSelectedListener {

	private YearsPicker picker;
	private LinearLayout layout;
	private ExpandableListView mListView;
	private CusMiPaymentAdapter adapter;
	SocialQueryApi account;
	/**
	 * The last request built by onYearsSelected, reused unchanged by onReLoadViewData.
	 */
	RequestParams params;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mipayment_query);

		initView();

		// 获取数据
		onYearsSelected("");
	}

	private void initView() {
		tvTitle.setText(R.string.medical_pay_query);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.titlebar_icon_date);
		btnRight.setOnClickListener(this);

		picker = new YearsPicker(this, this);
		layout = (LinearLayout) findViewById(R.id.si_detail_index);
		layout.setVisibility(View.GONE);

		mListView = (ExpandableListView) findViewById(R.id.mi_payment_lv);
		adapter = new CusMiPaymentAdapter(this);
		mListView.setAdapter(adapter);

		account = SocialQueryApi.getInstance();
		account.setCallback(this);
	}

	private void loadViewData(MedInsStatDTO dto) {
		// Moves the picker to the year the server answered with, so the year shown matches the
		// data on screen.
		picker.setCurrentYearPosition(dto.getYear());

		// The list and the header layout are shown only when the year has at least one entry. An
		// empty list hides both.
		if (dto.getColl_stat_list().size() > 0) {
			mListView.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}
		adapter.refreshListData(dto.getColl_stat_list());
		mListView.setAdapter(adapter);
	}

	@Override
	public void finishCallBack(String action, String resultCode, Object result,
			String... extraData) {
		if ("getMiStateList".equals(action)) {
			 if ("0".equals(resultCode)&&result!=null) {
					loadViewData((MedInsStatDTO) result);				
			} else {
				// On failure or a null result the old rows are cleared. The list stays visible and
				// the header is hidden, so the empty view can appear.
				adapter.refreshListData(new ArrayList<>());
				mListView.setVisibility(View.VISIBLE);
				layout.setVisibility(View.GONE);
			}
		}
		// The empty view is created once, on the first callback, and reused after that.
		if (mListView.getEmptyView() == null) {
			emptyView = mEmptyView.getEmptyView(mListView, "没有获取到相关数据");
			mListView.setEmptyView(emptyView);
		}
	}

	@Override
	public void onYearsSelected(String years) {
		
			 params = QueryRequests.buildYearRecordsRequestAlt(
					UserHelper.getInstance().getUserDTO().getMiId(), years,
					"0",Config.PAGE_COUNT_ALL);

		// Registers the callback again before every query so the reply comes to this activity.
		account.setCallback(this);
		account.getMiStateList(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			// Dismisses any open picker popup before the activity finishes.
			picker.dismissPopupWindow();
			finish();
			break;
		case R.id.rightBtn:
			picker.showPopupWindow(v);
			break;
		}
	}

	@Override
	public void onReLoadViewData() {
		account.setCallback(this);
		account.getMiStateList(params);
		super.onReLoadViewData();
	}
}
