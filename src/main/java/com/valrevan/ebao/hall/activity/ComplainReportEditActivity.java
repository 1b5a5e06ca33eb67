/*
 * Screen for writing and sending a complaint. onCreate sets up the views, restores a saved draft
 * from SharedPreferences, then asks the server for the user's basic info, which later overwrites
 * the name, ID and phone labels. Submit checks the contact phone format and a 200-character limit
 * on both descriptions, builds a ComplaintRequestDTO from the fields and sends it. Responses come
 * back through finishCallBack, chosen by the action string. Back press saves the fields as a JSON
 * draft and a successful submit clears it. Text watchers enable the submit button only while the
 * enterprise name and both descriptions are non-blank.
 */
package com.valrevan.ebao.hall.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.valrevan.app.business.BusinessActions;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.business.BusinessRequests;
import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.QueryRequests;
import cn.valrevan.app.social.SocialQueryApi;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.model.TotalBasicInfoBean;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;
import com.valrevan.ebao.util.ValidateUtils;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintRequestDTO;
import com.valrevan.ebao123.std.pbase.dto.UserInfoAllDTO;

/**
 * 我要投诉
 */
public class ComplainReportEditActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tvUserName, tvUserId, tvUserPhone;
	private EditText etEntName, etEntAddr, etEntChrgMan, etEntPhone,
			etFactDesc, etReqDesc;
	private ToggleButton toggleAnmFlag, toggleTeamFlag;
	private Button btnSubmit;
	private TextView tvFactdescNum, tvReqdescNum;

	/**
	 * Name of the SharedPreferences file that holds the draft; the draft itself sits under the key
	 * "complain" in that file.
	 */
	private String COMPLAIN_EDIT_INFO = "complain_edit_info";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_total_complain_edit);
		initView();
		// Called after initView because the response handler writes into the labels that initView
		// looks up.
		sendRequestGetBaseInfo();
	}

	private void initView() {
		tvTitle.setText("我要投诉");

		tvUserName = (TextView) findViewById(R.id.tv_complain_name);
		tvUserPhone = (TextView) findViewById(R.id.tv_complain_phone);
		tvUserId = (TextView) findViewById(R.id.tv_complain_id);
		etEntName = (EditText) findViewById(R.id.et_complain_entname);
		etEntAddr = (EditText) findViewById(R.id.et_complain_entaddr);
		etEntChrgMan = (EditText) findViewById(R.id.et_complain_entchrgman);
		etEntPhone = (EditText) findViewById(R.id.et_complain_entphone);
		etFactDesc = (EditText) findViewById(R.id.et_complain_factdesc);
		etReqDesc = (EditText) findViewById(R.id.et_complain_reqdesc);

		tvFactdescNum = (TextView) findViewById(R.id.tv_complain_factdesc_num);
		tvReqdescNum = (TextView) findViewById(R.id.tv_complain_reqdesc_num);

		toggleAnmFlag = (ToggleButton) findViewById(R.id.toggle_anmflag);
		toggleTeamFlag = (ToggleButton) findViewById(R.id.toggle_teamflag);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
		btnSubmit.setOnClickListener(this);

		// These labels start from the cached session user and are replaced by setBaseInfo if the
		// basic-info query succeeds.
		tvUserName.setText(UserHelper.getInstance().getUserDTO().getUserName());
		tvUserId.setText(UserHelper.getInstance().getUserDTO().getId());
		tvUserPhone.setText(UserHelper.getInstance().getUserDTO().getPhone());

		// Only these three fields get watchers, since they are the ones that decide whether submit
		// is enabled.
		etEntName.addTextChangedListener(new MyTextWatcher(etEntName.getId()));
		etFactDesc.addTextChangedListener(new MyTextWatcher(etFactDesc.getId()));
		etReqDesc.addTextChangedListener(new MyTextWatcher(etReqDesc.getId()));

		// Runs after the watchers are attached, so each setText on a restored field fires
		// afterTextChanged. That updates the submit button and the two character counters to match
		// the draft.
		setDefaultData();
	}

	private void setDefaultData() {
		ComplaintRequestDTO complaintRequestDto = getComplainEditInfo();
		if (complaintRequestDto != null) {
			etEntName.setText(complaintRequestDto.getEntName());
			etEntAddr.setText(complaintRequestDto.getEntAddr());
			etEntChrgMan.setText(complaintRequestDto.getEntChrgMan());
			etEntPhone.setText(complaintRequestDto.getEntPhone());
			etFactDesc.setText(complaintRequestDto.getFactDesc());
			etReqDesc.setText(complaintRequestDto.getReqDesc());
			// Flags are kept as the strings "1" and "0". Drafts written by onBackPressed always
			// carry one of these, because getComplaintRequestDTO always sets both flags.
			toggleAnmFlag.setChecked(complaintRequestDto.getAnmFlag()
					.equals("1"));
			toggleTeamFlag.setChecked(complaintRequestDto.getTeamFlag().equals(
					"1"));
		}
	}

	/**
	 * 发送投诉请求
	 */
	private void sendRequest(ComplaintRequestDTO dto) {
		RequestManager requestManager = RequestManager.getInstance();
		RequestParams params = BusinessRequests.buildComplaintRequest(dto);
		// Registers this activity so the SUBMIT_COMPLAINT result arrives in finishCallBack.
		requestManager.setCallback(this);
		requestManager.sendRequest(params, BusinessActions.SUBMIT_COMPLAINT);
	}

	/**
	 * 获取个人基本信息
	 */
	private void sendRequestGetBaseInfo() {
		SocialQueryApi account = SocialQueryApi.getInstance();
		RequestParams accountParams = QueryRequests
				.buildMiIdRequest(UserHelper.getInstance().getUserDTO()
						.getMiId());
		account.setCallback(this);
		account.getUserBasicInfo(accountParams);
	}

	@Override
	public void finishCallBack(String action, String respCode, Object result,
			String... orther_msg) {
		// Two actions are handled here: the complaint submission and the basic-info query started
		// in onCreate.
		if (BusinessActions.SUBMIT_COMPLAINT.equals(action)) {
			if ("0".equals(respCode)) {
				ToastUtils.makeText(this, "提交成功");
				// 清除缓存
				setComplainEditInfo(null);
				setResult(RESULT_CANCELED);
				finish();
			} else {
				ToastUtils.makeText(this, "数据提交失败，请尝试其他投诉方式");
			}
		} else if ("getUserBasicInfo".equals(action)) {
			// 人员基础信息
			if ("0".equals(respCode)) {
				// The DTO is built from the response bean plus the phone from the cached session
				// user.
				UserInfoAllDTO userDTO = UserInfoAllDTO.from((TotalBasicInfoBean) result, UserHelper.getInstance().getUserDTO().getPhone());
				setBaseInfo(userDTO);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			String factDesc = etFactDesc.getText().toString().trim();
			String reqDesc = etReqDesc.getText().toString().trim();
			String entPhone = etEntPhone.getText().toString().trim();
			// The enterprise phone is optional. An empty value passes, and a non-empty one must
			// match either the mobile or the landline check. For example, "" goes on to the length
			// check, while "abc" fails both checks and stops here.
			if (!TextUtils.isEmpty(entPhone)
					&& !ValidateUtils.isMobile(entPhone)
					&& !ValidateUtils.isPhone(entPhone)) {
				ToastUtils.makeText(this, "请输入正确格式单位联系电话！");
				break;
			}
			// The limit applies after trimming. A 201-character description is blocked, and 200
			// characters is allowed.
			if (factDesc.length() > 200 || reqDesc.length() > 200) {
				UIUtils.showToast(this, "内容已超过最大限制");
				break;
			}
			sendRequest(getComplaintRequestDTO());
			break;
		default:
			break;
		}
	}

	/**
	 * 获取数据Dto
	 */
	private ComplaintRequestDTO getComplaintRequestDTO() {
		// The user ID comes from the session, while name, ID number and phone are read back from
		// the labels. Those hold the server values once setBaseInfo has run.
		String userId = UserHelper.getInstance().getUserDTO().getId();
		String pName = tvUserName.getText().toString().trim();
		String pIdNo = tvUserId.getText().toString().trim();
		String phone = tvUserPhone.getText().toString().trim();
		String entName = etEntName.getText().toString().trim();
		String entAddr = etEntAddr.getText().toString().trim();
		String entChrgMan = etEntChrgMan.getText().toString().trim();
		String entPhone = etEntPhone.getText().toString().trim();
		String factDesc = etFactDesc.getText().toString().trim();
		String reqDesc = etReqDesc.getText().toString().trim();
		String teamFlag = toggleTeamFlag.isChecked() ? "1" : "0";
		String anmFlag = toggleAnmFlag.isChecked() ? "1" : "0";
		// 生成DTO
		ComplaintRequestDTO dto = new ComplaintRequestDTO();
		dto.setUserId(userId);
		dto.setpName(pName);
		dto.setpIdNo(pIdNo);
		dto.setPhone(phone);
		dto.setEntName(entName);
		dto.setEntAddr(entAddr);
		dto.setEntChrgMan(entChrgMan);
		dto.setEntPhone(entPhone);
		dto.setFactDesc(factDesc);
		dto.setReqDesc(reqDesc);
		dto.setAnmFlag(anmFlag);
		dto.setTeamFlag(teamFlag);
		// The enterprise code is always sent as an empty string.
		dto.setEntCode("");
		return dto;
	}

	@Override
    public void onBackPressed() {
        // The current fields are saved on every back press, even when all are empty, before super
        // finishes the activity.
        setComplainEditInfo(getComplaintRequestDTO());
        super.onBackPressed();
    }
	
	private void setComplainEditInfo(ComplaintRequestDTO dto){
		SharedPreferences sp = getSharedPreferences(COMPLAIN_EDIT_INFO, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Null clears every entry in the file. Any other DTO is stored as JSON under "complain".
		if(dto == null){
			editor.clear();
		}else{
			String info = JsonUtil.objectToJson(dto);
			editor.putString("complain", info);
		}
		// commit writes synchronously, so the draft is on disk before the activity goes away.
		editor.commit();
	}
	
	private void setBaseInfo(UserInfoAllDTO dto){
		tvUserName.setText(dto.getUserBrief().getP_name());
		tvUserId.setText(dto.getUserBrief().getP_cert_no());
		tvUserPhone.setText(dto.getUserDetail().getMobile());
	}
	
	private ComplaintRequestDTO getComplainEditInfo(){
		SharedPreferences sp = getSharedPreferences(COMPLAIN_EDIT_INFO, Activity.MODE_PRIVATE);
		// A missing key yields "", which is treated as no draft. A JSON parse failure also leaves
		// the result null.
		String info = sp.getString("complain", "");
		ComplaintRequestDTO dto = null;
		if(!TextUtils.isEmpty(info)){
			try {
				dto = JsonUtil.jsonToBean(info, ComplaintRequestDTO.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dto;
	}

	/**
	 * Enables submit only when enterprise name, fact description and request description are all
	 * non-empty after trimming. Address, person in charge and phone do not affect it.
	 */
	private void checkSummitBtnState() {
		String entName = etEntName.getText().toString().trim();
		String factDesc = etFactDesc.getText().toString().trim();
		String reqDesc = etReqDesc.getText().toString().trim();
		if (TextUtils.isEmpty(factDesc) || TextUtils.isEmpty(reqDesc)
				|| TextUtils.isEmpty(entName)) {
			btnSubmit.setEnabled(false);
		} else {
			btnSubmit.setEnabled(true);
		}
	}

	/**
	 * One watcher class serves three fields and picks its action by the view ID given at
	 * construction. The two description fields also refresh their counter labels through
	 * Utils.textNumCommon.
	 */
	class MyTextWatcher implements TextWatcher {

		private int viewId;

		public MyTextWatcher(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void afterTextChanged(Editable s) {
			switch (viewId) {
			case R.id.et_complain_entname:
				checkSummitBtnState();
				break;
			case R.id.et_complain_factdesc:
				checkSummitBtnState();
				Utils.textNumCommon(ComplainReportEditActivity.this, s,
						tvFactdescNum);
				break;
			case R.id.et_complain_reqdesc:
				checkSummitBtnState();
				Utils.textNumCommon(ComplainReportEditActivity.this, s,
						tvReqdescNum);
				break;
			default:
				break;
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	}
}
