/*
 * Touch events drive a small header state machine (NONE, PULL, RELEASE, REFRESHING) whose state is
 * shown by the header's top padding and tip text, while scroll-idle events check whether the
 * footer row is on screen to start load-more. A DataSetObserver on the current adapter, together
 * with isLoading and isLoadFull, decides what the footer shows. The caller closes each cycle:
 * onLoadComplete and setResultSize after a load, onRefreshComplete after a refresh. Until that
 * happens, isLoading or STATE_REFRESHING blocks a repeat callback.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrevan.ebao.util.DensityUtil;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * <p>
 * 头部（下拉刷新）默认显示，占列表位置 0；setHeaderVisible(false) 会把头部移出列表，位置从 0 开始就是第一条数据。
 * 底部（加载更多）一直在列表最后，不可点击、不占用 item 点击。
 * <p>
 * 加载更多：列表停止滚动（SCROLL_STATE_IDLE）且最后一行可见、未在加载中、上一次 setResultSize 的值不小于页大小时，
 * 回调 OnLoadListener.onLoad()。setResultSize 小于页大小（含 0）表示已全部加载，不再触发。
 * <p>
 * 下拉刷新：头部可见且设置了 OnRefreshListener 时，在列表顶部下拉超过头部高度后松手，回调 OnRefreshListener.onRefresh()，
 * 调用方用 onRefreshComplete()/onRefreshCompleteFinish() 收起头部。
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	/** 下拉距离与头部移动距离之比 */
	private static final int RATIO = 2;
	/**
	 * Page size compared against setResultSize unless setPageSize changes it.
	 */
	private static final int DEFAULT_PAGE_SIZE = 10;

	// 头部状态
	private static final int STATE_NONE = 0;
	/**
	 * NONE is collapsed, PULL is dragged less than headerHeight, RELEASE is dragged at least
	 * headerHeight, and REFRESHING is held fully open until onRefreshComplete.
	 */
	private static final int STATE_PULL = 1;
	private static final int STATE_RELEASE = 2;
	private static final int STATE_REFRESHING = 3;

	private LinearLayout header;
	private TextView headerTip;
	private ProgressBar headerProgress;
	private int headerHeight;

	private LinearLayout footer;
	private LinearLayout footerContent;
	private ProgressBar footerProgress;
	private TextView footerTip;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;

	private ListAdapter mAdapter;
	/** 数据变化时刷新底部（空列表时底部不显示文字） */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			updateFooter();
		}

		@Override
		public void onInvalidated() {
			updateFooter();
		}
	};

	private boolean headerVisible = true;
	private int headerState = STATE_NONE;
	/**
	 * True once the current gesture has been seen with the first row at the top; startY is the
	 * finger Y at that moment and is the origin for pull distance.
	 */
	private boolean isRecord;
	private int startY;
	/**
	 * Kept current by onScroll; while the header is in the list, 0 means the header row is the
	 * first visible row.
	 */
	private int firstVisibleItem;

	private boolean isLoading;
	/** 已全部加载（最近一次结果不足一页） */
	private boolean isLoadFull = true;
	private int pageSize = DEFAULT_PAGE_SIZE;

	public AutoListView(Context context) {
		super(context);
		init(context);
	}

	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		int pad = DensityUtil.dip2px(context, 10);
		// 头部
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.HORIZONTAL);
		header.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		headerProgress.setVisibility(View.GONE);
		headerTip = new TextView(context);
		headerTip.setText("下拉刷新");
		headerTip.setPadding(pad, 0, pad, 0);
		headerTip.setGravity(Gravity.CENTER_VERTICAL);
		// 头部高度固定为 50dp，负的 paddingTop 把它整个收起
		headerHeight = DensityUtil.dip2px(context, 50);
		header.addView(headerProgress);
		header.addView(headerTip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, headerHeight));
		setHeaderTopPadding(-headerHeight);
		// 头部不可选，但仍占位置 0
		addHeaderView(header, null, false);

		// 底部
		footer = new LinearLayout(context);
		footer.setGravity(Gravity.CENTER);
		footerContent = new LinearLayout(context);
		footerContent.setOrientation(LinearLayout.HORIZONTAL);
		footerContent.setGravity(Gravity.CENTER);
		footerContent.setPadding(pad, pad, pad, pad);
		footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerTip = new TextView(context);
		footerTip.setPadding(pad, 0, pad, 0);
		footerContent.addView(footerProgress);
		footerContent.addView(footerTip);
		footer.addView(footerContent);
		footer.setClickable(false);
		// 底部不可选，点击不会回调 OnItemClickListener
		addFooterView(footer, null, false);
		// No adapter is set yet, so this hides the footer content.
		updateFooter();

		// Both firstVisibleItem tracking and load-more rely on this view receiving its own scroll
		// callbacks.
		super.setOnScrollListener(this);
	}

	private void setHeaderTopPadding(int top) {
		header.setPadding(header.getPaddingLeft(), top, header.getPaddingRight(), header.getPaddingBottom());
	}

	/**
	 * 是否显示下拉刷新头部。false 时头部移出列表，item 位置不再包含头部。
	 */
	public void setHeaderVisible(boolean visible) {
		if (visible == headerVisible) {
			return;
		}
		headerVisible = visible;
		if (visible) {
			addHeaderView(header, null, false);
		} else {
			removeHeaderView(header);
			// Clears any half-finished pull state, since touch handling stops once the header is
			// gone.
			headerState = STATE_NONE;
		}
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * 设置最近一次加载得到的条数：不小于页大小表示可能还有下一页；小于页大小表示已全部加载。
	 */
	public void setResultSize(int resultSize) {
		// With pageSize 10, a result of 10 sets isLoadFull false and more may load; a result of 7
		// or 0 sets it true and the footer shows the all-loaded text.
		isLoadFull = resultSize < pageSize;
		updateFooter();
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/** 下拉刷新结束，收起头部 */
	public void onRefreshComplete() {
		headerState = STATE_NONE;
		refreshHeaderByState();
	}

	/** 刷新完成（数据已填充），收起头部 */
	public void onRefreshCompleteFinish() {
		onRefreshComplete();
	}

	/** 加载更多结束 */
	public void onLoadComplete() {
		isLoading = false;
		updateFooter();
	}

	private void updateFooter() {
		// mAdapter is the caller's adapter, not the header/footer wrapper, so isEmpty reflects
		// real data only.
		boolean empty = mAdapter == null || mAdapter.isEmpty();
		if (empty) {
			footerContent.setVisibility(View.GONE);
			return;
		}
		footerContent.setVisibility(View.VISIBLE);
		// Loading takes priority over all-loaded, which takes priority over the pull-up hint.
		if (isLoading) {
			footerProgress.setVisibility(View.VISIBLE);
			footerTip.setText("正在加载...");
		} else if (isLoadFull) {
			footerProgress.setVisibility(View.GONE);
			footerTip.setText("已加载全部");
		} else {
			footerProgress.setVisibility(View.GONE);
			footerTip.setText("上拉加载更多");
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			ifNeedLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stored for handleRefreshTouch, which only starts recording a pull when the top row is
		// visible.
		this.firstVisibleItem = firstVisibleItem;
	}

	/**
	 * 最后一行（底部）可见、未在加载、还有下一页时开始加载更多。
	 */
	private void ifNeedLoad() {
		if (onLoadListener == null || isLoading || isLoadFull) {
			return;
		}
		// getCount includes the header and footer rows, so getCount()-1 is the footer. For
		// example, 10 items plus header and footer give 12, and loading fires once position 11 is
		// visible.
		if (getLastVisiblePosition() >= getCount() - 1) {
			// The flag is set before the callback, so later idle events return early until
			// onLoadComplete clears it.
			isLoading = true;
			updateFooter();
			onLoadListener.onLoad();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Refresh handling only observes the event; super.onTouchEvent still receives every event,
		// so normal scrolling keeps working.
		if (headerVisible && onRefreshListener != null) {
			handleRefreshTouch(ev);
		}
		return super.onTouchEvent(ev);
	}

	private void handleRefreshTouch(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (firstVisibleItem == 0) {
				isRecord = true;
				startY = (int) ev.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Recording also starts on MOVE, so a drag that begins lower and scrolls the list back
			// to the top measures its pull from the point where the top was reached.
			if (!isRecord && firstVisibleItem == 0) {
				isRecord = true;
				startY = (int) ev.getY();
			}
			if (!isRecord || headerState == STATE_REFRESHING) {
				break;
			}
			// The pull is halved by RATIO. With headerHeight 150px, a 240px drag gives space 120
			// (PULL, padding -30), and a 300px drag gives 150 (RELEASE, padding 0); further drag
			// makes the padding positive and stretches the header.
			int space = ((int) ev.getY() - startY) / RATIO;
			if (space <= 0) {
				headerState = STATE_NONE;
			} else if (space < headerHeight) {
				headerState = STATE_PULL;
			} else {
				headerState = STATE_RELEASE;
			}
			// Moving at or above startY sets NONE but leaves the padding where it was.
			if (space > 0) {
				setHeaderTopPadding(space - headerHeight);
			}
			refreshTip();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (isRecord && headerState != STATE_REFRESHING) {
				// Only an UP while in RELEASE starts a refresh; a CANCEL or a release short of the
				// threshold collapses the header.
				if (headerState == STATE_RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					headerState = STATE_REFRESHING;
					refreshHeaderByState();
					onRefreshListener.onRefresh();
				} else {
					headerState = STATE_NONE;
					refreshHeaderByState();
				}
			}
			// Cleared on every UP or CANCEL, including during a refresh, so the next gesture must
			// record again.
			isRecord = false;
			break;
		default:
			break;
		}
	}

	private void refreshTip() {
		switch (headerState) {
		case STATE_RELEASE:
			headerProgress.setVisibility(View.GONE);
			headerTip.setText("松开刷新");
			break;
		case STATE_REFRESHING:
			headerProgress.setVisibility(View.VISIBLE);
			headerTip.setText("正在刷新...");
			break;
		default:
			headerProgress.setVisibility(View.GONE);
			headerTip.setText("下拉刷新");
			break;
		}
	}

	private void refreshHeaderByState() {
		refreshTip();
		if (headerState == STATE_REFRESHING) {
			// Padding 0 shows the header at full height for the whole refresh.
			setHeaderTopPadding(0);
		} else {
			setHeaderTopPadding(-headerHeight);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer moves from the old adapter to the new one, so only the current adapter's
		// changes update the footer.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(observer);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		super.setAdapter(adapter);
		// Runs after super.setAdapter, so the footer matches the new data at once.
		updateFooter();
	}

	/** 下拉刷新回调 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 加载更多回调 */
	public interface OnLoadListener {
		void onLoad();
	}
}
