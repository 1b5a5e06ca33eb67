/*
 * Shows one hospital's details. onCreate binds the views, reads the hospital id from the launching
 * intent and sends a detail request. The response reaches finishCallBack, and a successful
 * HOSPITAL_DETAIL result goes to loadDetailData, which fills the basic info, the call button, the
 * service types, the score rows and at most three evaluations. loadDetailData also stores
 * mHospitalDTO, strPhone and count, which the click handlers later read to open the map, dial the
 * number or open the full evaluation list. onReLoadViewData sends the same request again.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.valrevan.app.organization.HospitalRequestFactory;
import cn.valrevan.app.organization.RequestCode;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.convenient.adapter.HospitalEvaluateAdapter;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.ImageDisplayOptions;
import com.valrevan.ebao.util.DensityUtil;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao123.common.dto.find.detail.FindHospitalDetail;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntInfosCountDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntSumDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院详情
 *
 */
public class HospitalDetailActivity extends BaseActivity implements OnClickListener {
	/** 传递医院id对应的key值 */
	public static String HOSPITAL_ID = "hospital_id";

	/**
	 * Line limit applied to tvServiceType when the service text is collapsed again.
	 */
	private static final int CONTENT_DESC_MAX_LINE = 2;// 介绍文字收缩后显示的行数
	private static final int SHOW_CONTENT_NONE_STATE = 0;// 默认状态
	private static final int SHRINK_UP_STATE = 1;// 收缩状态
	private static final int SPREAD_STATE = 2;// 展开状态
	/**
	 * Each screen starts collapsed, as its service text does.
	 */
	private int mState = SHRINK_UP_STATE;// 默认为点击收缩状态

	private ImageView imgHospital;// 大图
	private TextView tvHospitalname;// 名称
	private TextView tvHospitalAddr;// 地址
	private TextView tvHospitalLevel;// 等级
	private TextView tvHospitalSelfPay;// 非医保
	private TextView tvHospitalBase;// 起付线
	private TextView tvServiceType;// 服务类别
	/**
	 * Clicking this toggles tvServiceType between SHRINK_UP_STATE and SPREAD_STATE.
	 */
	private TextView tvExpendInfo;// 查看更多文字
	private RatingBar ratingBar_honpital;// 评分
	private LinearLayout layoutEvaluateins;// 评价的整体布局，当评论为空的时候隐藏
	private TextView tvCount;// 评价总数 条评价
	private LinearLayout layoutScore;// 评分的整体布局，当评分为空的时候隐藏
	private ListView listview;// listview，显示评价
	private TextView tvEvaluate1;// 评价1
	private TextView tvEvaluate2;// 评价2
	private TextView tvEvaluate3;// 评价3
	private TextView tvEvaluate4;// 评价4
	private TextView tvEvaluate5;// 评价5

	private TextView tvEvaluate1Vaule;// 评价值1
	private TextView tvEvaluate2Vaule;// 评价值2
	private TextView tvEvaluate3Vaule;// 评价值3
	private TextView tvEvaluate4Vaule;// 评价值4
	private TextView tvEvaluate5Vaule;// 评价值5
	/**
	 * listEvaluate and listEvaluateValue are index-aligned: entry i holds the name and the value
	 * of score row i, five rows in all.
	 */
	private ArrayList<TextView> listEvaluate;// 评价集合
	private ArrayList<TextView> listEvaluateValue;// 评价值集合
	/**
	 * Holds four dividers; divider i-1 sits between score rows i-1 and i.
	 */
	private ArrayList<LinearLayout> listEvaluateline;// 分割线集合
	private ImageView imgPhone;// 电话
	private String hospital_id;
	private HospitalEvaluateAdapter adapter;

	private HospitalDTO mHospitalDTO;
	private String strPhone;

	/**
	 * Set only when the evaluation section is shown, and passed as the "count" extra to
	 * HospitalEvaluateActivity.
	 */
	private String count;// 评论总数

	Boolean flag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_detail);
		initView();
		// initView must run first, because it assigns hospital_id, which sendDetailRequest reads.
		sendDetailRequest();
	}

	private void initView() {
		tvTitle.setText("医院详情");

		imgHospital = (ImageView) findViewById(R.id.img_hospital);
		tvHospitalname = (TextView) findViewById(R.id.tv_hospital_name);
		tvHospitalAddr = (TextView) findViewById(R.id.tv_hospital_addr);
		tvHospitalLevel = (TextView) findViewById(R.id.tv_hospital_level);
		tvHospitalSelfPay = (TextView) findViewById(R.id.tv_hospital_selfpay);
		tvHospitalBase = (TextView) findViewById(R.id.tv_hospital_base);
		layoutScore = (LinearLayout) findViewById(R.id.layout_score);

		tvServiceType = (TextView) findViewById(R.id.tv_service_type);
		// Cleared so no placeholder text shows until the formatted service types arrive.
		tvServiceType.setText("");

		tvExpendInfo = (TextView) findViewById(R.id.tv_expend_info);
		tvExpendInfo.setOnClickListener(this);

		ratingBar_honpital = (RatingBar) findViewById(R.id.ratingBar_honpital);

		listview = (ListView) findViewById(R.id.listView);

		tvEvaluate1 = (TextView) findViewById(R.id.tv_evaluate1);
		tvEvaluate1Vaule = (TextView) findViewById(R.id.tv_evaluate1_vaule);
		tvEvaluate2 = (TextView) findViewById(R.id.tv_evaluate2);
		tvEvaluate2Vaule = (TextView) findViewById(R.id.tv_evaluate2_vaule);
		tvEvaluate3 = (TextView) findViewById(R.id.tv_evaluate3);
		tvEvaluate3Vaule = (TextView) findViewById(R.id.tv_evaluate3_vaule);
		tvEvaluate4 = (TextView) findViewById(R.id.tv_evaluate4);
		tvEvaluate4Vaule = (TextView) findViewById(R.id.tv_evaluate4_vaule);
		tvEvaluate5 = (TextView) findViewById(R.id.tv_evaluate5);
		tvEvaluate5Vaule = (TextView) findViewById(R.id.tv_evaluate5_vaule);
		listEvaluate = new ArrayList<TextView>();
		listEvaluateValue = new ArrayList<TextView>();

		listEvaluateline = new ArrayList<LinearLayout>();
		listEvaluateline.add((LinearLayout) findViewById(R.id.line_evaluate1));
		listEvaluateline.add((LinearLayout) findViewById(R.id.line_evaluate2));
		listEvaluateline.add((LinearLayout) findViewById(R.id.line_evaluate3));
		listEvaluateline.add((LinearLayout) findViewById(R.id.line_evaluate4));

		imgPhone = (ImageView) findViewById(R.id.img_call);
		imgPhone.setOnClickListener(this);
		tvHospitalAddr.setOnClickListener(this);

		adapter = new HospitalEvaluateAdapter(this);

		listEvaluate.add(tvEvaluate1);
		listEvaluate.add(tvEvaluate2);
		listEvaluate.add(tvEvaluate3);
		listEvaluate.add(tvEvaluate4);
		listEvaluate.add(tvEvaluate5);
		listEvaluateValue.add(tvEvaluate1Vaule);
		listEvaluateValue.add(tvEvaluate2Vaule);
		listEvaluateValue.add(tvEvaluate3Vaule);
		listEvaluateValue.add(tvEvaluate4Vaule);
		listEvaluateValue.add(tvEvaluate5Vaule);

		// getExtras() is dereferenced directly, so the launching intent must carry extras
		// containing the HOSPITAL_ID key.
		hospital_id = getIntent().getExtras().getString(HOSPITAL_ID);

		layoutEvaluateins = (LinearLayout) findViewById(R.id.layout_evaluateins);
		tvCount = (TextView) findViewById(R.id.tv_count);
        tvCount.setOnClickListener(this);
	}

	@Override
	public void finishCallBack(String action, String result, Object dto, String... params) {
		// Only a result of "0" for the detail action fills the screen; a failed call leaves the
		// views as initView set them.
		if ("0".equals(result) && RequestCode.HOSPITAL_DETAIL.equals(action)) {
			FindHospitalDetail detailDTO = (FindHospitalDetail) dto;
			loadDetailData(detailDTO);
		}
        // Runs after every callback, so an adapter with no rows shows "暂无评价" instead of a blank
        // list.
        emptyView = mEmptyView.getEmptyView(listview, "暂无评价");
        listview.setEmptyView(emptyView);
	}

	/**
	 * 请求详情
	 */
	private void sendDetailRequest() {
		RequestManager requestManager = RequestManager.getInstance();
		RequestParams params = HospitalRequestFactory.createDetailParams(hospital_id);
		// RequestManager is a shared instance, so the callback is re-pointed here before each
		// send.
		requestManager.setCallback(this);
		requestManager.sendRequest(params, RequestCode.HOSPITAL_DETAIL);
	}

	/**
	 * 加载详情数据
	 */
	private void loadDetailData(FindHospitalDetail detailDTO) {
		mHospitalDTO = detailDTO.getDataMap().getHospdetail();

		// 图片显示
		if (!TextUtils.isEmpty(mHospitalDTO.getImage())) {
			ImageLoader.getInstance().displayImage(ImageDisplayOptions.getThumbUrl(mHospitalDTO.getImage()), imgHospital,
					ImageDisplayOptions.getInstance().defaultImageDisplayOptions);
		}
		tvHospitalname.setText(mHospitalDTO.getHosp_name());
		tvHospitalAddr.setText("地址："+mHospitalDTO.getAddr());

		if (TextUtils.isEmpty(mHospitalDTO.getLevel())) {
			tvHospitalLevel.setVisibility(View.GONE);
		} else {
			tvHospitalLevel.setText(mHospitalDTO.getLevel());
		}
		// is_selfpay is compared as the string "true": it shows the non-insurance tag, and any
		// other value hides that tag and shows the deductible formatted by
		// NumberUtils.doubleFormat2.
		if ("true".equals(mHospitalDTO.getIs_selfpay())) {
			tvHospitalSelfPay.setText("非医保");
		} else {
			tvHospitalSelfPay.setVisibility(View.GONE);
			tvHospitalBase.setText("起付线："+NumberUtils.doubleFormat2(mHospitalDTO.getDeduc()));
		}

		strPhone = mHospitalDTO.getPhone1();
		// An empty phone yields a zero-length array, which hides the call button and its divider.
		// "a,b" splits into two, and the first is what gets dialed.
		String[] phones = TextUtils.isEmpty(strPhone) ? new String[0] : strPhone.split(",");
		if (TextUtils.isEmpty(strPhone) || 0 == phones.length) {
			((LinearLayout) findViewById(R.id.line)).setVisibility(View.GONE);
			imgPhone.setVisibility(View.GONE);
		} else {
			imgPhone.setVisibility(View.VISIBLE);
		}

        // The treat range names are put into the string resource and rendered as HTML markup.
        tvServiceType.setText(Html.fromHtml(String.format(getResources().getString(R.string.hospital_service_type), mHospitalDTO.getTreat_range_names())));

		// 设置评分
		List<TmEvEntSumDTO> scorelist = detailDTO.getDataMap().getEvaluatescore();
		if (scorelist != null && scorelist.size() > 0) {
			// The first entry's overall score is a string parsed as a float: "4.5" gives 4.5 stars
			// on the bar and "4.5分" in the text.
			ratingBar_honpital.setRating(Float.valueOf(scorelist.get(0).getStar_lvl_all()));
			((TextView) findViewById(R.id.tv_score)).setText(scorelist.get(0).getStar_lvl_all()+"分");
			layoutScore.setVisibility(View.VISIBLE);

			// 设置评分的显示
			for (int i = 0; i < scorelist.size(); i++) {
				((View) listEvaluate.get(i).getParent()).setVisibility(View.VISIBLE);
				listEvaluate.get(i).setText(scorelist.get(i).getDisp_name());
				listEvaluateValue.get(i).setText(scorelist.get(i).getStar_lvl());

				if (i > 0) {
					listEvaluateline.get(i - 1).setVisibility(View.VISIBLE);
				}
			}
		} else {
			layoutScore.setVisibility(View.GONE);
		}

		// 设置评论
		TmEvEntInfosCountDTO countDTO = detailDTO.getDataMap().getEvaluateinfoscount();
		List<TmEvStarColDTO> list = detailDTO.getDataMap().getEvaluateinfos();
		// A missing count or list hides the section. It appears only when the count parses above
		// zero and at least one evaluation came back.
		if (countDTO != null && !TextUtils.isEmpty(countDTO.getInfoCount()) && Integer.valueOf(countDTO.getInfoCount()) > 0&&list != null&&list.size()>0) {
			count = countDTO.getInfoCount();
			layoutEvaluateins.setVisibility(View.VISIBLE);
			// With more than three evaluations, the total is shown and a "查看全部评价" footer is added.
			// The footer is added here, before setAdapter is called further down.
			if(list.size() > 3) {
				tvCount.setText(count+"条评价");
				TextView textView = new TextView(this);
                textView.setText("查看全部评价");
				textView.setTextColor(getResources().getColor(R.color.color_blue_009eef));
                textView.setPadding(0, DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10));
				textView.setGravity(Gravity.CENTER);
				listview.addFooterView(textView);

				// Opens the full list with the same ent_id and count extras as the tvCount click.
				textView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(HospitalDetailActivity.this, HospitalEvaluateActivity.class);
						intent.putExtra("ent_id", hospital_id);
                        intent.putExtra("count", count);
						startActivity(intent);
					}
				});
			}
			if (list != null) {
				if(list.size() > 3){
					// Only the first three are handed to the adapter: seven evaluations give rows
					// 0 to 2.
					adapter.setData(list.subList(0, 3));
				}else{
					adapter.setData(list);
				}

			}
			listview.setAdapter(adapter);

		} else {
			layoutEvaluateins.setVisibility(View.GONE);
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_hospital_addr:
            // mHospitalDTO stays null until a detail response loads, so address clicks before that
            // do nothing.
            if(mHospitalDTO!=null) {
                Intent intent = new Intent(this, MapDetailActivity.class);
                intent.putExtra("dto", mHospitalDTO);
                startActivity(intent);
            }
			break;
		case R.id.img_call:
			// Passes the whole phone string stored by loadDetailData.
			UIUtils.sendActionDial(this, strPhone);
			break;
		case R.id.tv_expend_info:
			// Toggling needs requestLayout after setMaxLines, so the text view measures again at
			// its new height.
			if (mState == SPREAD_STATE) {// 当前为展开状态,点击时收缩
				tvServiceType.setMaxLines(CONTENT_DESC_MAX_LINE);
				tvServiceType.requestLayout();
				mState = SHRINK_UP_STATE;
			}
			else if (mState == SHRINK_UP_STATE) {// 当前为收缩状态,点击时展开
				tvServiceType.setMaxLines(Integer.MAX_VALUE);
				tvServiceType.requestLayout();
				mState = SPREAD_STATE;
			}
			break;
        case R.id.tv_count:
            // Same target and extras as the footer that loadDetailData adds.
            Intent intent = new Intent(this, HospitalEvaluateActivity.class);
            intent.putExtra("ent_id", hospital_id);
            intent.putExtra("count", count);
            startActivity(intent);
            break;
		default:
			break;
		}
	}

	@Override
	public void onReLoadViewData() {
		// Resends the detail request before the base class handles its own reload.
		sendDetailRequest();
		super.onReLoadViewData();
	}

}
