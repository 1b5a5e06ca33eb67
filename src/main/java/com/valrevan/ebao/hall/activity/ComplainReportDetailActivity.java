/*
 * Shows the details of one complaint. onCreate finds the views, reads the complaint id from the
 * "id" extra and sends a COMPLAINT_DETAIL request for the current user through RequestManager,
 * with this activity as the callback. finishCallBack fills the views only when the tag matches and
 * the code is "0", so any other result leaves the screen as laid out. The complainant's name, id
 * number and phone are filled in, and their block made visible, only when getAnmFlag() returns
 * "0".
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.ParamsHelper;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.request.RequestTags;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.StringUtils;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintDetailDTO;

public class ComplainReportDetailActivity extends BaseActivity {

    private LinearLayout layoutBaseInfo;
    private TextView tvUserName;
    private TextView tvUserPhone;
    private TextView tvUserId;
    private TextView tvEntName;
    private TextView tvEntMan;
    private TextView tvEntTel;
    private TextView tvEntAddr;
    private TextView tvDate;
    private TextView tvComplainId;
    private TextView tvFactDesc;
    private TextView tvComplainReqDesc;
    private TextView tvAnmFlag;
    private TextView tvTeamFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_total_complain_detail);
        initView();
        String id = getIntent().getStringExtra("id");
        sendRequest(id);
    }

    private void initView() {
        // tvTitle is inherited from BaseActivity, so it is available here without its own lookup.
        tvTitle.setText("投诉详情");
        layoutBaseInfo = (LinearLayout) findViewById(R.id.layout_base_info);
        tvUserName = (TextView) findViewById(R.id.tv_complain_name);
        tvUserPhone = (TextView) findViewById(R.id.tv_complain_phone);
        tvUserId = (TextView) findViewById(R.id.tv_complain_userid);
        tvEntName = (TextView) findViewById(R.id.tv_complain_entname);
        tvEntMan = (TextView) findViewById(R.id.tv_complain_entman);
        tvEntTel = (TextView) findViewById(R.id.tv_complain_tel);
        tvEntAddr = (TextView) findViewById(R.id.tv_complain_entaddr);
        tvDate = (TextView) findViewById(R.id.tv_complain_date);
        tvComplainId = (TextView) findViewById(R.id.tv_complain_id);
        tvFactDesc = (TextView) findViewById(R.id.tv_complain_factdesc);
        tvComplainReqDesc = (TextView) findViewById(R.id.tv_complain_reqDesc);
        tvAnmFlag = (TextView) findViewById(R.id.tv_complain_anmflag);
        tvTeamFlag = (TextView) findViewById(R.id.tv_complain_teamflag);
    }

    private void sendRequest(String id) {
        RequestManager instance = RequestManager.getInstance();
        // The request combines the logged-in user's id from UserHelper with the complaint id taken
        // from the Intent.
        RequestParams params = ParamsHelper.getComplaintDetailParams(UserHelper.getInstance().getUserDTO().getId(), id);
        // setCallback comes before sendRequest so that this activity is registered when the
        // response reaches finishCallBack.
        instance.setCallback(this);
        instance.sendRequest(params, RequestTags.COMPLAINT_DETAIL);
    }

    @Override
    public void finishCallBack(String requestTag, String code, Object result, String... extend) {
        // Both the tag and the code are checked, and a different tag or any code other than "0" is
        // ignored without any message.
        if (RequestTags.COMPLAINT_DETAIL.equals(requestTag)) {
            if ("0".equals(code)) {
                // The cast relies on COMPLAINT_DETAIL results arriving as ComplaintDetailDTO
                // objects.
                ComplaintDetailDTO dto = (ComplaintDetailDTO) result;
                setViewData(dto);
            }
        }
    }

    private void setViewData(ComplaintDetailDTO data) {
        // Every enterprise and complaint text passes through StringUtils.replaceDefaultString
        // before display, and the date is first formatted by DateUtils.formatToString.
        tvEntName.setText(StringUtils.replaceDefaultString(data.getEntName()));
        tvEntMan.setText(StringUtils.replaceDefaultString(data.getEntChrgMan()));
        tvEntTel.setText(StringUtils.replaceDefaultString(data.getEntPhone()));
        tvEntAddr.setText(StringUtils.replaceDefaultString(data.getEntAddr()));
        tvDate.setText(StringUtils.replaceDefaultString(DateUtils.formatToString(data.getCdate())));
        tvComplainId.setText(StringUtils.replaceDefaultString(data.getRetCode()));
        tvFactDesc.setText(StringUtils.replaceDefaultString(data.getFactDesc()));
        tvComplainReqDesc.setText(StringUtils.replaceDefaultString(data.getReqDesc()));
        // Only the exact string "1" shows 是 (yes); any other value, null included, shows 否 (no).
        tvAnmFlag.setText("1".equals(data.getAnmFlag())?"是":"否");
        tvTeamFlag.setText("1".equals(data.getTeamFlag())?"是":"否");

        // The personal block is shown only for "0", so a null or other flag leaves it as the
        // layout set it. These three fields are set as-is, without replaceDefaultString.
        if ("0".equals(data.getAnmFlag())) {
            layoutBaseInfo.setVisibility(View.VISIBLE);
            tvUserName.setText(data.getpName());
            tvUserId.setText(data.getpIdNo());
            tvUserPhone.setText(data.getPhone());
        }
    }
}
