/*
 * Shows the signed-in user's pending and completed evaluations in two paged AutoListViews, and a
 * RadioGroup keeps only one of them visible at a time. loadData sends both first-page requests on
 * every resume. finishCallBack receives each answer by its request tag and either replaces or
 * appends to the backing list, depending on the echoed mode "0" or "1". onLoad asks for the next
 * page of the tab held in type, using the current list size as the start offset. After a list
 * changes, only the shown tab's adapter is redrawn; mHandler redraws the other when its tab is
 * picked.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.request.RequestManager;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.personal.adapter.HaveEvalAdapter;
import com.valrevan.ebao.personal.adapter.WouldEvalAdapter;
import com.valrevan.ebao.personal.common.MessageConfig;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.evaluate.dto.MyEvalDTO;
import com.valrevan.ebao123.std.evaluate.dto.UnevalDTO;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluateActivity extends BaseActivity implements AutoListView.OnLoadListener,
		AutoListView.OnRefreshListener {

	private Context mContext;
	private AutoListView evaluate_listview;
	private AutoListView have_evaluate_listview;
	private RadioGroup evaluate_group;
	/**
	 * Backing list for the pending tab, handed to WouldEvalAdapter in initView; it is cleared on a
	 * first-page answer and appended to on a next-page answer.
	 */
	private ArrayList<UnevalDTO.Uneval> mWouldEvals = new ArrayList<UnevalDTO.Uneval>();
	private ArrayList<MyEvalDTO.MyEval> mHaveEvals = new ArrayList<MyEvalDTO.MyEval>();

	private WouldEvalAdapter mWouldEvalAdapter;
	private HaveEvalAdapter mHaveEvalAdapter;

	/**
	 * Read afresh from UserHelper in each loadData and reused by the paging requests; onLoad only
	 * pages once a list holds rows, which needs an earlier loadData answer.
	 */
	private String userId, pMiId;
	private RequestManager commonSiAbout;

	/**
	 * Tab markers stored in type; loadData also passes TYPE_WOULD's "0" as the request mode, and
	 * finishCallBack reads that mode as replace, not append.
	 */
	public static final String TYPE_WOULD = "0";
	public static final String TYPE_HAVE = "1";
	private String type = TYPE_WOULD;
	/**
	 * start is the first-page offset; count fixes the page size at 20 for both first and next
	 * pages.
	 */
	private String start = "0",count = "20";
	private View have_emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_evaluate);
		setTitle(R.string.mine_appraise);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	// 获取我的待评价、已评价列表数据
	private void loadData() {
		// Both requests use offset "0" and mode "0", so each resume replaces both lists with their
		// first 20 rows.
		userId = UserHelper.getInstance().getUserDTO().getId();
		pMiId = UserHelper.getInstance().getUserDTO().getMiId();
		commonSiAbout = RequestManager.getInstance();
		commonSiAbout.setCallback(this);
		commonSiAbout.getMyWouldEvaList(RequestFactory.getMyWouldEvaListParams(start, count, userId, pMiId), TYPE_WOULD);
		commonSiAbout.getMyHaveEvaList(RequestFactory.getMyHaveEvaListParams(start, count, userId, pMiId), TYPE_WOULD);
	}

	/**
	 * Each list's block ends its refresh state, then on code "0" picks replace or append by the
	 * echoed mode; onLoadComplete is called in the append branch and in the failure branch.
	 */
	@Override
	public void finishCallBack(String tag, String code, Object data, String... isRrefreshOrLoad) {
		if ("getMyWouldEvaList".equals(tag)) {
			evaluate_listview.onRefreshComplete();
			if ("0".equals(code)) {
				List<UnevalDTO.Uneval> list = ((UnevalDTO) data).getUnevallist();
				// isRrefreshOrLoad[0] is the mode string given to the request: "0" from loadData,
				// "1" from onLoad. Any other value leaves the list untouched, and a call with no
				// mode argument would throw here.
				switch (isRrefreshOrLoad[0]) {
				case "0":
					mWouldEvals.clear();
					if (list != null) {
						mWouldEvals.addAll(list);
					}
					break;
				case "1":
					evaluate_listview.onLoadComplete();
					if (list != null) {
						mWouldEvals.addAll(list);
					}
					break;
				}
				// Passes the size of this page, not of the whole list: a next page of 5 rows after
				// 20 gives 5, while an empty or null page gives 0.
				if (list != null && list.size() > 0) {
					evaluate_listview.setResultSize(list.size());
				} else {
					evaluate_listview.setResultSize(0);
				}
				// Only the visible tab is redrawn here; the hidden one is redrawn when its tab is
				// picked in mHandler.
				if (type.equals(TYPE_WOULD)) {
					mWouldEvalAdapter.notifyDataSetChanged();
				}
			} else {
				// A failed next page ends the loading state, so the user can ask for it again.
				evaluate_listview.onLoadComplete();
				// Code 45001 is the only failure that shows a toast; otherwise both failure paths
				// set the size from what the list already holds, or 0 if it is empty.
				if ("45001".equals(code)) {
					if (mWouldEvals != null && mWouldEvals.size() > 0) {
						evaluate_listview.setResultSize(mWouldEvals.size());
						if (type.equals(TYPE_HAVE)) {
							evaluate_listview.setVisibility(View.GONE);
						}
					} else {
						evaluate_listview.setResultSize(0);
					}
					UIUtils.showToast(this, "获取我的待评价列表失败");
				} else {
					if (mWouldEvals != null && mWouldEvals.size() > 0) {
						evaluate_listview.setResultSize(mWouldEvals.size());
						if (type.equals(TYPE_HAVE)) {
							evaluate_listview.setVisibility(View.GONE);
						}
					} else {
						evaluate_listview.setResultSize(0);
					}
				}
			}
		}
		// Mirrors the pending block for the completed list, with 45004 as its toast code.
		if ("getMyHaveEvaList".equals(tag)) {
			have_evaluate_listview.onRefreshComplete();
			if ("0".equals(code)) {
				List<MyEvalDTO.MyEval> list = ((MyEvalDTO) data).getMyeval();
				switch (isRrefreshOrLoad[0]) {
				case "0":
					mHaveEvals.clear();
					if (list != null) {
						mHaveEvals.addAll(list);
					}
					break;
				case "1":
					have_evaluate_listview.onLoadComplete();
					if (list != null) {
						mHaveEvals.addAll(list);
					}
					break;
				}
				if (list != null && list.size() > 0) {
					have_evaluate_listview.setResultSize(list.size());
					// A successful page hides the completed list while the pending tab is the one
					// shown.
					if (type.equals(TYPE_WOULD)) {
						have_evaluate_listview.setVisibility(View.GONE);
					}
				} else {
					have_evaluate_listview.setResultSize(0);
				}
				if (type.equals(TYPE_HAVE)) {
					mHaveEvalAdapter.notifyDataSetChanged();
				}
			} else {
				// A failed next page ends the loading state, so the user can ask for it again.
				have_evaluate_listview.onLoadComplete();
				if ("45004".equals(code)) {
					if (mHaveEvals != null && mHaveEvals.size() > 0) {
						have_evaluate_listview.setResultSize(mHaveEvals.size());
						if (type.equals(TYPE_WOULD)) {
							have_evaluate_listview.setVisibility(View.GONE);
						}
					} else {
						have_evaluate_listview.setResultSize(0);
					}
					UIUtils.showToast(this, "获取我的已评价列表失败");
				} else {
					if (mHaveEvals != null && mHaveEvals.size() > 0) {
						have_evaluate_listview.setResultSize(mHaveEvals.size());
						if (type.equals(TYPE_WOULD)) {
							have_evaluate_listview.setVisibility(View.GONE);
						}
					} else {
						have_evaluate_listview.setResultSize(0);
					}
				}
			}
		}
		((TextView) findViewById(android.R.id.empty)).setVisibility(View.VISIBLE);
	}

	/**
	 * Wires both lists to their adapters and empty views, hides the android.R.id.empty TextView
	 * until finishCallBack shows it again, and lets the RadioGroup switch tabs through mHandler.
	 * Only the pending list gets an item click listener.
	 */
	private void initView() {
		mContext = MineEvaluateActivity.this;
		evaluate_listview = (AutoListView) findViewById(R.id.evaluate_listview);
		have_evaluate_listview = (AutoListView) findViewById(R.id.have_evaluate_listview);
		evaluate_group = (RadioGroup) findViewById(R.id.evaluate_group);
		mWouldEvalAdapter = new WouldEvalAdapter(mContext, mWouldEvals);
		mHaveEvalAdapter = new HaveEvalAdapter(mContext, mHaveEvals);
		evaluate_listview.setAdapter(mWouldEvalAdapter);
		have_evaluate_listview.setAdapter(mHaveEvalAdapter);
		emptyView = mEmptyView.getEmptyView(evaluate_listview, "您还没待评价数据");
		((TextView) findViewById(android.R.id.empty)).setVisibility(View.GONE);
		have_emptyView = mEmptyView.getEmptyView(have_evaluate_listview, "您还没有评价过哦");
		evaluate_listview.setOnItemClickListener(mWouldEvalAdapter);
		evaluate_listview.setEmptyView(emptyView);
		evaluate_listview.setHeaderVisible(false);
		evaluate_listview.setOnLoadListener(this);
		have_evaluate_listview.setEmptyView(have_emptyView);
		have_evaluate_listview.setHeaderVisible(false);
		have_evaluate_listview.setOnLoadListener(this);
		evaluate_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// type is set before the message is posted, so finishCallBack and onLoad already
				// see the new tab when the handler swaps visibility.
				if (checkedId == R.id.btn_would_evaluate) {
					type = TYPE_WOULD;
					mHandler.sendEmptyMessage(MessageConfig.LOAD_WOULD_ESTIMATE);
				} else if (checkedId == R.id.btn_have_evaluate) {
					type = TYPE_HAVE;
					mHandler.sendEmptyMessage(MessageConfig.LOAD_HAVE_ESTIMATE);
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// On return to the screen, gives the shown tab's AutoListView the size of its whole list;
		// onStart runs before onResume sends fresh requests.
		if (type.equals(TYPE_WOULD) && mWouldEvals != null) {
			evaluate_listview.setResultSize(mWouldEvals.size());
		} else if (type.equals(TYPE_HAVE) && mHaveEvals != null) {
			have_evaluate_listview.setResultSize(mHaveEvals.size());
		}
	}

	@Override
	public void onLoad() {
		// Pages only when the shown tab already has rows; the offset is the current count, so 20
		// rows held gives loadWouldData("20", "1"), and "1" makes finishCallBack append.
		if (type.equals(TYPE_WOULD) && mWouldEvals != null && mWouldEvals.size() > 0) {
			loadWouldData(mWouldEvals == null ? "0" : (mWouldEvals.size()) + "", "1");
		} else if (type.equals(TYPE_HAVE) && mHaveEvals != null && mHaveEvals.size() > 0) {
			loadHaveData(mHaveEvals == null ? "0" : (mHaveEvals.size()) + "", "1");
		} else {
			// With nothing to page from, the load is closed on whichever list is visible, without
			// a request.
			if (evaluate_listview.getVisibility() == View.VISIBLE) {
				evaluate_listview.onLoadComplete();
			}
			if (have_evaluate_listview.getVisibility() == View.VISIBLE) {
				have_evaluate_listview.onLoadComplete();
			}
		}
	}

	/**
	 * The type parameter is the mode string echoed back to finishCallBack, not the tab marker; it
	 * shadows the field of the same name.
	 */
	private void loadHaveData(String start2, String type) {
		commonSiAbout.getMyHaveEvaList(RequestFactory.getMyHaveEvaListParams(start2, count, userId, pMiId), type);
	}

	private void loadWouldData(String start2, String type) {
		commonSiAbout.getMyWouldEvaList(RequestFactory.getMyWouldEvaListParams(start2, count, userId, pMiId), type);
	}

	@Override
	public void onRefresh() {
		if (evaluate_listview != null) {
			evaluate_listview.onRefreshComplete();
		}
		if (have_evaluate_listview != null) {
			have_evaluate_listview.onRefreshComplete();
		}
	}

	@Override
	public void onReLoadViewData() {
		loadData();
		super.onReLoadViewData();
	}

	/**
	 * Runs tab switches: each case shows one list with its empty view, hides the other pair, and
	 * redraws the shown adapter, since finishCallBack skips redrawing a hidden tab.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MessageConfig.LOAD_WOULD_ESTIMATE:
				evaluate_listview.setVisibility(View.VISIBLE);
				have_evaluate_listview.setVisibility(View.GONE);
				have_emptyView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				mWouldEvalAdapter.notifyDataSetChanged();
				break;
			case MessageConfig.LOAD_HAVE_ESTIMATE:
				have_emptyView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
				evaluate_listview.setVisibility(View.GONE);
				have_evaluate_listview.setVisibility(View.VISIBLE);
				mHaveEvalAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}
	};
}
