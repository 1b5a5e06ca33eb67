/*
 * Shows the detail of one catalogue item, labelled as a drug or as a treatment according to the
 * "TYPE" intent extra. onCreate reads that type, labels the screen in initView, then requests the
 * detail for the "doc_id" extra. On a "0" result, finishCallBack fills the nine value views from
 * the returned DTO and saves it to the local database under that id. On any other result code, it
 * shows the copy saved earlier for the same id.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.request.RequestConstants;
import cn.valrevan.app.request.RequestParamsFactory;
import cn.valrevan.app.sql.DatabaseHelper;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.StringUtils;
import com.valrevan.ebao123.std.micat.dto.MiCatDetailDTO;

/**
 * 药品/诊疗详情
 */
public class DrugDetailsActivity extends BaseActivity {
	private TextView tvMiItemName, tvProdName, tvEnName, tvTypeValue,
			tvSpecDesc, tvForm, tvMiItemCode, tvManufName, tvMiItemLvlValue;
	public static String DOC_ID = "doc_id";
	private String doc_id;
	private int type;
	private TextView mTvInfo, mTvInfoName, mTvInfoDetails, mTvInfoType,
			mTvInfoReceipt, mTvInfoReceiptLevel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drugs_details);
		// A missing "TYPE" extra gives 0, and any value other than MicatListActivity.INTENT_DRUGS
		// gets the treatment labels in initView.
		type = getIntent().getIntExtra("TYPE", 0);
		// Views are looked up before the request is sent because the callback writes the result
		// into them.
		initView();
		sendDetailRequest();
	}

	private void initView() {
		tvMiItemName = (TextView) findViewById(R.id.tv_drug_miItemName);
		tvProdName = (TextView) findViewById(R.id.tv_drug_prodName);
		tvEnName = (TextView) findViewById(R.id.tv_drug_enName);
		tvTypeValue = (TextView) findViewById(R.id.tv_drug_TypeValue);
		tvSpecDesc = (TextView) findViewById(R.id.tv_drug_specDesc);
		tvForm = (TextView) findViewById(R.id.tv_drug_Form);
		tvMiItemCode = (TextView) findViewById(R.id.tv_drug_miItemCode);
		tvManufName = (TextView) findViewById(R.id.tv_drug_manufName);
		tvMiItemLvlValue = (TextView) findViewById(R.id.tv_drug_miItemLvlValue);

		mTvInfo = (TextView) findViewById(R.id.tv_drugs_details_info_name);
		mTvInfoName = (TextView) findViewById(R.id.tv_drugs_details_drugname);
		mTvInfoDetails = (TextView) findViewById(R.id.tv_drugs_details_druginfo);
		mTvInfoType = (TextView) findViewById(R.id.tv_drugs_details_drugtype);
		mTvInfoReceipt = (TextView) findViewById(R.id.tv_drugs_details_drug_payrange);
		mTvInfoReceiptLevel = (TextView) findViewById(R.id.tv_drugs_details_druglevel);

		// Only the heading and label texts differ between the two branches; the same nine value
		// views are filled later for either type.
		if (type == MicatListActivity.INTENT_DRUGS) {
			setTitle("药品详情");
			mTvInfo.setText("药品名称");
			mTvInfoName.setText("药品名称：");
			mTvInfoDetails.setText("药品信息");
			mTvInfoType.setText("药品分类：");
			mTvInfoReceipt.setText("药品报销范围");
			mTvInfoReceiptLevel.setText("报销等级：");
		} else {
			setTitle("诊疗详情");
			mTvInfo.setText("诊疗名称");
			mTvInfoName.setText("诊疗名称：");
			mTvInfoDetails.setText("诊疗信息");
			mTvInfoType.setText("诊疗分类：");
			mTvInfoReceipt.setText("诊疗报销范围");
			mTvInfoReceiptLevel.setText("报销等级：");
		}
	}

	@Override
	public void finishCallBack(String requestId, String ret, Object result,
			String... msg) {
		// "0" is the only code treated as success; a "0" result for any other request id is
		// ignored.
		if ("0".equals(ret)) {
			if (RequestConstants.MI_CAT_DETAIL.equals(requestId)) {
				MiCatDetailDTO dto = (MiCatDetailDTO) result;
				loadDetailData(dto);
				// 数据库添加项目详情
				DatabaseHelper.getInstance(this).saveMiCatDetail(dto, doc_id);
			}
		} else {
			loadDataFromDb();
		}
	}

	/**
	 * 获取项目详情
	 */
	protected void sendDetailRequest() {
		// Kept in a field because finishCallBack and loadDataFromDb later use it as the database
		// key for saving and reading the detail.
		doc_id = getIntent().getExtras().getString(DOC_ID);

		RequestManager requestManager= RequestManager.getInstance();
		RequestParams params = RequestParamsFactory.buildMiCatDetailParams(doc_id);
		// The callback is registered before sending so the result comes back to finishCallBack.
		requestManager.setCallback(this);
		requestManager.sendRequest(params, RequestConstants.MI_CAT_DETAIL);
	}

	private void loadDetailData(MiCatDetailDTO dto) {
		// A null DTO, such as a failed database lookup, leaves every view as it was; each non-null
		// field is passed through StringUtils.replaceDefaultString before display.
		if (dto != null) {
			tvMiItemName.setText(StringUtils.replaceDefaultString(dto
					.getMiItemName()));
			tvProdName.setText(StringUtils.replaceDefaultString(dto
					.getProdName()));
			tvEnName.setText(StringUtils.replaceDefaultString(dto.getEnName()));
			tvTypeValue.setText(StringUtils.replaceDefaultString(dto
					.getDrugTypeValue()));
			tvSpecDesc.setText(StringUtils.replaceDefaultString(dto
					.getSpecDesc()));
			tvForm.setText(StringUtils.replaceDefaultString(dto.getDrugForm()));
			tvMiItemCode.setText(StringUtils.replaceDefaultString(dto
					.getMiItemCode()));
			tvManufName.setText(StringUtils.replaceDefaultString(dto
					.getManufName()));
			tvMiItemLvlValue.setText(StringUtils.replaceDefaultString(dto
					.getMiItemLvlValue()));
		}
	}

	private void loadDataFromDb() {
		// Reads the record stored by an earlier successful response for the same doc_id.
		loadDetailData(DatabaseHelper.getInstance(this).getMiCatDetail(doc_id));
	}

}
