/*
 * Builds the home screen: a pull-to-refresh scroll view holding an ad image carousel, a grid of
 * service modules, three shortcut cards and a short news list. Two requests go through the shared
 * RequestManager singleton, one for carousel images and one for up to six news items, and both
 * replies arrive in finishCallBack, told apart by tag. A successful news reply replaces the stored
 * database copy, while an offline start or a failed first request fills the list from that
 * database instead. Two refresh flags track pending replies so the pull-to-refresh spinner stops
 * only once both have arrived.
 */
package com.valrevan.ebao.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.MedicalBillQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.SettlementSheetActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.index.Bean.IndexModuleBean;
import com.valrevan.ebao.index.activity.InformationListActivity;
import com.valrevan.ebao.index.adapter.IndexModuleAdapter;
import com.valrevan.ebao.index.adapter.InformationListAdapter;
import com.valrevan.ebao.personal.listener.OnArticleSelectedListener;
import com.valrevan.ebao.support.ImageDisplayOptions;
import com.valrevan.ebao.support.UserInfoChaLisManager;
import com.valrevan.ebao.support.UserInfoChangeListener;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.EmptyView;
import com.valrevan.ebao.util.NetworkUtils;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.logger.LOG;
import com.valrevan.ebao.view.ImageCycleView;
import com.valrevan.ebao.view.NoScrollGridView;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao.view.RefreshScrollView;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;
import com.valrevan.ebao123.std.home.dto.TurnImgDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, UserInfoChangeListener, RefreshScrollView.OnRefreshScrollViewListener {
	// 资讯
	private List<DbSsInfo> infoLists = new ArrayList<DbSsInfo>();
	/**
	 * Scratch list rebuilt on each successful news reply and then copied into infoLists.
	 */
	private List<DbSsInfo> dbSsInfos = new ArrayList<DbSsInfo>();

	private InformationListAdapter listviewAdapter;
	private DatabaseHelper dbHelper;
	// 是否正在刷新
	private boolean flag_isrefresh_ss;
	/**
	 * Both flags are set by onRefresh and each is cleared when its reply arrives; the spinner
	 * stops only when both are false.
	 */
	private boolean flag_isrefresh_ad;

	// 消息监听
	private OnArticleSelectedListener mListener;

	// 获取AD请求管理器
	private RequestManager requestManager;
	/**
	 * Together these decide whether a failed news reply falls back to the database: only while no
	 * load has finished yet and the list is not already from the database.
	 */
	private boolean isFirst = true;
	private boolean isDbData = false;

	// 资讯更多
	private TextView btn_index_more;

	/************************* 成员变量 *******************************************/
	// 广告轮播
	private ImageCycleView mAdView;
	/**
	 * Carousel entries from the last ad reply; onImageClick uses the carousel position as an index
	 * into this list.
	 */
	private List<TurnImgDTO.ImageDTO> mImage;
	private RefreshScrollView refreshScrollview;
	private LinearLayout emptyLayout;
	private ImageView empty_img;
	private TextView empty_tex;


	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inherited view survives across calls, so inflating, wiring and the first requests
		// happen once; later calls return the cached view.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_index, null);
			// Registered here and removed in onDestroy.
			UserInfoChaLisManager.getInstance().addListener(this);
			dbHelper = DatabaseHelper.getInstance(mContext);
			refreshScrollview = (RefreshScrollView) view
					.findViewById(cn.valrevan.ebaolib.R.id.scrollView);
			View layout = inflater.inflate(R.layout.index_content, null);
			refreshScrollview.setupContainer(mContext, layout);
			refreshScrollview.setOnRefreshScrollViewListener(this);

			TextView top_title = (TextView) view.findViewById(R.id.tv_title);
			top_title.setText(R.string.index_title);
			btn_index_more = (TextView) view.findViewById(R.id.btn_index_more);
			btn_index_more.setOnClickListener(this);
			
			ImageButton button = (ImageButton) view.findViewById(R.id.leftBtn);
			TextView textView = (TextView) view.findViewById(R.id.rightTv);
			textView.setOnClickListener(this);
			button.setImageResource(R.drawable.personal_btn_selector);
			button.setOnClickListener(this);

			emptyLayout = (LinearLayout) view.findViewById(R.id.empty);
			empty_img = (ImageView)view.findViewById(R.id.img_empty);
			empty_tex = (TextView)view.findViewById(R.id.tv_empty);
			// Must run after empty_img, empty_tex and emptyLayout are found, because it does
			// nothing while empty_img is null.
			changeViewState();
			mAdView = (ImageCycleView) view.findViewById(R.id.ad_view);
			NoScrollGridView gridView = (NoScrollGridView) view
					.findViewById(R.id.index_module_gridview);
			IndexModuleAdapter adapter = new IndexModuleAdapter(mContext,
					initModuleData());
			gridView.setOnItemClickListener(this);
			gridView.setAdapter(adapter);

			NoScrollListView recommendListView = (NoScrollListView) view
					.findViewById(R.id.index_recommend_listview);
			recommendListView.setOnItemClickListener(this);
			listviewAdapter = new InformationListAdapter(mContext, infoLists);
			recommendListView.setAdapter(listviewAdapter);
			// The empty layout is shown while infoLists has no rows.
			recommendListView.setEmptyView(emptyLayout);
			EmptyView emptyView = new EmptyView(mContext);
			emptyView.setReLoadViewDataListener(new EmptyView.ReLoadViewDataListener() {

				@Override
				public void onReLoadViewData() {
					sendRequestGetDocInfo();
				}
			});

			ImageView hospitalCard = (ImageView) view.findViewById(R.id.img_card1);
			ImageView pharmacyCard = (ImageView) view.findViewById(R.id.img_card2);
			ImageView agencyCard = (ImageView) view.findViewById(R.id.img_card3);

			hospitalCard.setOnClickListener(this);
			pharmacyCard.setOnClickListener(this);
			agencyCard.setOnClickListener(this);
			// This call must come before sendRequestGetDocInfo: it assigns requestManager and
			// registers this fragment as the callback, and the news request uses that field.
			sendRequestGetAdInfo();
			// Offline, no news request is sent; the first six stored items are read straight from
			// the database.
			if(NetworkUtils.isNetworkAvailable()){
			sendRequestGetDocInfo();
			}else{
				loadDbData(0,6);
			}

		}

		return view;
	}
    //数据库读取当前配置列表资讯数据
	private void loadDbData(int startRow,int pageSize) {
		// Marks the list as database-sourced and the first load as done, so a later failed reply
		// does not append the same rows again.
		isDbData = true;
		isFirst = false;
		List<DbSsInfo> tempList = dbHelper.loadInfos(startRow,pageSize);
		if(tempList != null && tempList.size() > 0){
			btn_index_more.setVisibility(View.VISIBLE);
		}else{
			btn_index_more.setVisibility(View.GONE);
		}
		if(tempList != null){
			// Appends rather than replaces, unlike loadInforData.
			infoLists.addAll(tempList);
		}
		listviewAdapter.notifyDataSetChanged();
	}

	// 获取文档首页数据
	private void sendRequestGetDocInfo() {
		String homeType = "0";
		// The page size of six matches the six rows loadDbData reads as its fallback.
		RequestParams params = RequestFactory.createSsInfoListParams(homeType, "6");

		// Relies on requestManager having been set by sendRequestGetAdInfo; the reply is handled
		// in finishCallBack.
		requestManager.request(params, homeType);
	}

	// 接收消息
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host activity must implement OnArticleSelectedListener, because the left title
			// button calls it.
			mListener = (OnArticleSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}

	}

	/**
	 * Chooses the empty-view picture and text by network state; when offline it also makes the
	 * empty layout tappable to retry the news request.
	 */
	public void changeViewState(){
		if (empty_img != null) {
			if(NetworkUtils.isNetworkAvailable()){
				empty_img.setBackgroundResource(R.drawable.common_blank);
				empty_tex.setText("您还没有资讯哦");
			}else{
				empty_img.setBackgroundResource(R.drawable.common_network_failure);
				empty_tex.setText(Html.fromHtml(getResources().getString(R.string.no_net)));
				empty_tex.setLineSpacing(20, 1.2f);
				emptyLayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						sendRequestGetDocInfo();
					}
				});
			}
		}
	}

	private void sendRequestGetAdInfo() {
		RequestParams params = RequestFactory.createAdInfoParams("5");
		// Fetches the singleton and sets this fragment as its callback on every call, so replies
		// to both requests come back here.
		requestManager = RequestManager.getInstance();
		requestManager.setCallback(this);
		requestManager.sendRequest(params);
	}


	private ArrayList<IndexModuleBean> initModuleData(){
		// Pairs each module name with the icon at the same index; the string array must have no
		// more than the six icons listed, or icoIds[i] throws ArrayIndexOutOfBoundsException.
		String[] modules = mContext.getResources().getStringArray(R.array.index_module_item);
		int[] icoIds = new int[] { R.mipmap.icon_index_basic_info,
				R.mipmap.icon_index_medical_cost,R.mipmap.icon_index_medical_query,
				R.mipmap.icon_index_old_person_query,R.mipmap.icon_index_jie_suan,R.mipmap.icon_index_year_total};
		ArrayList<IndexModuleBean> dataSource = new ArrayList<IndexModuleBean>();
		for(int i = 0 ; i < modules.length ; i++){
			IndexModuleBean indexModuleBean = new IndexModuleBean();
			indexModuleBean.setModuleName(modules[i]);
			indexModuleBean.setModuleIcon(icoIds[i]);
			dataSource.add(indexModuleBean);
		}
		return dataSource;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			// Hands the event to the host activity captured in onAttach.
			mListener.onArticleSelected();
			break;
			
		case R.id.rightTv:
			DialogUtils.showCompleteDialog(mContext, "目前仅开通贵州省本级");
			break;

		case R.id.img_card1:
			startActivity(new Intent(mContext, FindHospitalActivity.class));
			break;
		case R.id.img_card2:
			startActivity(new Intent(mContext, FindPharmacyActivity.class));
			break;
		case R.id.img_card3:
			startActivity(new Intent(mContext, FindAgenciesActivity.class));
			break;
		case R.id.btn_index_more:
			startActivity(new Intent(mContext,InformationListActivity.class));
		default:
			break;
		}
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The carousel cycles only while the fragment is resumed and is paused again in onPause.
		mAdView.startImageCycle();
	}

	@Override
	public void onPause() {
		super.onPause();
		mAdView.pushImageCycle();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the listener registration made in onCreateView.
		UserInfoChaLisManager.getInstance().removeListener(this);
		if (mAdView != null) {
			mAdView.pushImageCycle();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		Intent intent = null;
		if (parent.getId() == R.id.index_module_gridview) {
			// Positions follow the order built by initModuleData: positions 0 to 4 open
			// activities, and any other position, such as 5 for the sixth module, shows a toast
			// and leaves intent null so nothing starts.
			switch (position) {
			case 0: // 基本信息
				intent = new Intent(mContext, TotalBasicInfoActivity.class);
				break;
			case 1: // 缴费查询
				intent = new Intent(mContext, TotalSIPaymentQueryActivity.class);
				break;
			case 2: // 医疗费用查询
				intent = new Intent(mContext, MedicalBillQueryActivity.class);
				break;
			case 3: // 养老金领取查询
				intent = new Intent(mContext, OldPensionGetQueryActivity.class);
				break;
			case 4: // 结算单
				intent = new Intent(mContext, SettlementSheetActivity.class);
				break;
			default:
				ToastUtils.makeText(mContext, "正在开发中");
				break;
			}
			if (intent != null) {
				startActivityForUser(intent, true);
			}
		} else {
			if (parent.getId() == R.id.index_recommend_listview) {
				Intent intent1 = new Intent(mContext,SiDicHtmlActivity.class);
				// Position indexes infoLists, the adapter's own list, so the extras belong to the
				// row that was tapped.
				intent1.putExtra("infoId", infoLists.get(position).getInfoId());
				intent1.putExtra("share_content", infoLists.get(position).getInfoTitle());
				intent1.putExtra("share_image", ImageDisplayOptions.getImageUrl(infoLists.get(position).getImgId1()));
				startActivity(intent1);
			}
		}
	}

	@Override
	public void finishCallBack(String tag, String messageCode,
			Object requestResult, String... extras) {
		// Only a successful reply with a result replaces the banners; the image loader's memory
		// and disk caches are cleared first. The refresh flag is cleared whether or not the reply
		// succeeded.
		if ("get_turnimg".equals(tag)) {
			if ("0".equals(messageCode) && requestResult != null) {
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiskCache();
				loadTurningData((TurnImgDTO) requestResult);
			}
			flag_isrefresh_ad = false;
		} else if ("get_doc_ss_info_list".equals(tag)) {
			if ("0".equals(messageCode)) {
				// Clearing the stored items first and then saving each new one in loadInforData
				// keeps the database equal to the latest reply.
				dbHelper.clearSsInfos();
				loadInforData(requestResult);
				isFirst = false;
				isDbData = false;
			} else {//请求失败，并且是初始的情况，读取数据库
				// Falls back only when no load has finished yet and the list is not already from
				// the database.
				if (!isDbData && isFirst) {
					loadDbData(0, 6);
				}
			}
			flag_isrefresh_ss = false;
		}

		// Example: during a pull refresh both flags are true; the ad reply clears one and the
		// spinner keeps going, then the news reply clears the other and the spinner stops. Outside
		// a refresh both are false, so every reply calls stopRefreshFinish.
		if (!(flag_isrefresh_ad || flag_isrefresh_ss))
			refreshScrollview.stopRefreshFinish();

	}

	private void loadInforData(Object requestResult) {
		DocSsInfoListDTO result = (DocSsInfoListDTO) requestResult;
		// The more button shows only when the reply holds at least one item; a missing list counts
		// as empty.
		if (result.getSsInfoList() != null && result.getSsInfoList().size() > 0) {
			btn_index_more.setVisibility(View.VISIBLE);
		} else {
			btn_index_more.setVisibility(View.GONE);
		}
		dbSsInfos.clear();
		// A reply without a list counts as an empty one.
		if (result.getSsInfoList() != null) {
			for (DocSsInfoListDTO.SsInfo info : result.getSsInfoList()) {
				DbSsInfo dbSsInfo = new DbSsInfo();
				dbSsInfo.setInfoId(info.getInfoId());
				dbSsInfo.setInfoTitle(info.getInfoTitle());
				dbSsInfo.setImgId1(info.getImgId1());
				dbSsInfo.setImgId2(info.getImgId2());
				dbSsInfo.setImgId3(info.getImgId3());
				dbSsInfo.setDispType(info.getDispType());
				dbSsInfos.add(dbSsInfo);
				dbHelper.saveSsInfo(dbSsInfo);
			}
		}
		// Replaces the shown rows, where loadDbData appends to them.
		infoLists.clear();
		infoLists.addAll(dbSsInfos);
		listviewAdapter.notifyDataSetChanged();
	}

	private void loadTurningData(TurnImgDTO result) {
		ArrayList<String> imgViews = new ArrayList<String>();
		mImage = result.getImg_list();
		// Converts each image id to a URL in list order, so carousel position k matches
		// mImage.get(k) in onImageClick.
		for (int i = 0; i < result.getImg_list().size(); i++) {
			String url = ImageDisplayOptions.getImageUrl(result.getImg_list()
					.get(i).getImage_id());
			imgViews.add(url);
			LOG.d(imgViews.get(i));
		}
        mAdView.setImageResources(imgViews, mAdCycleViewListener);
	}

	@Override
	public void onRefresh() {
		// Both requests are re-sent, and their flags are set before sending so finishCallBack can
		// tell when both have returned.
		if (refreshScrollview != null) {
			flag_isrefresh_ss = true;
			flag_isrefresh_ad = true;
			sendRequestGetDocInfo();
			sendRequestGetAdInfo();
		}
	}

	@Override
	public void onMessageDTOChanged() {

	}

	@Override
	public void onLoginStateChanged(int oldState, UserDTO newDTO) {

	}

	@Override
	public void onMyInfoDTOChanged(MyInfoDTO myInfoDTO) {

	}

	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {

		@Override
		public void onImageClick(int position, View imageView) {// 点击相应跳转
			
			// Entries with an empty link do nothing when tapped.
			if (!TextUtils.isEmpty(mImage.get(position).getUrl())) {
				Intent intent = new Intent(mContext, BrowserActivity.class);
				intent.putExtra(BrowserActivity.BROWSER_URL, mImage
						.get(position).getUrl());
				startActivity(intent);
			}
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			// The default banner stands in while loading, on failure and for an empty URI; loaded
			// images are cached in memory and on disk.
			DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.banner_pic_default)
			.showImageOnFail(R.drawable.banner_pic_default)
			.showImageForEmptyUri(R.drawable.banner_pic_default)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
			ImageLoader imageLoader = AndroidApplication.getInstance().initImageLoader(mContext);
			imageLoader.displayImage(imageURL, imageView,displayImageOptions);
		}
	};
}
