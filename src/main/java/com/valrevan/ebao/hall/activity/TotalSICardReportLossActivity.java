/*
 * Shows the temporary-loss status of the current user's social insurance card, and lets the user
 * start a loss report. onResume reads the boolean "result" extra and then queries the card state
 * for the user's miId. finishCallBack either lays out the screen from the returned state code or,
 * when the earlier submission failed, shows the identity fields with the failure state. The report
 * button does not submit anything itself: it opens CheckPasswordActivity tagged with the lost-card
 * source. A no-network reply turns the empty view into a tap-to-retry message.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.sicard.SiCardMethods;
import cn.valrevan.app.sicard.SiCardRequests;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateDTO;

public class TotalSICardReportLossActivity extends BaseActivity implements View.OnClickListener {
    private Button btnReport;
    private LinearLayout layoutResult;
    private LinearLayout sicard_report_lay;
    private TextView tvName;
    private TextView tvIdNo;
    private TextView tvSiCardNo;
    private TextView tvState;
    private TextView tvTime;
    private TextView tvExplain;
    /**
     * Set from the "result" extra on each resume (default true). In finishCallBack it decides
     * whether the server's state drives the layout or the "-1" failure layout is forced.
     */
    boolean result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sicard_report);
        initView();
    }

    private void initView(){
        tvTitle.setText("社保卡临时挂失");
        btnReport = (Button)findViewById(R.id.btn_report);
        btnReport.setOnClickListener(this);
        layoutResult = (LinearLayout)findViewById(R.id.layout_report_result);
        sicard_report_lay = (LinearLayout)findViewById(R.id.sicard_report_lay);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvIdNo = (TextView)findViewById(R.id.tv_idNo);
        tvSiCardNo = (TextView)findViewById(R.id.tv_siCardNo);
        tvState = (TextView)findViewById(R.id.tv_state);
        tvTime = (TextView)findViewById(R.id.tv_time);
        tvExplain = (TextView)findViewById(R.id.tv_explain);
        // emptyView is an inherited field that later carries the no-network message and the retry
        // tap.
        emptyView = (TextView) findViewById(R.id.empty);
    }

    /**
     * 请求社保卡状态接口
     */
    private void sendReqGetSicardState(){
        // Builds the state query from the logged-in user's miId. The callback is registered on the
        // shared RequestManager before sending so that the reply reaches finishCallBack with
        // GET_SICARD_STATE.
        RequestParams requestParams = SiCardRequests.buildSiCardStateRequest(UserHelper.getInstance().getUserDTO().getMiId());
        RequestManager.getInstance().setCallback(this);
        RequestManager.getInstance().sendRequest(requestParams, SiCardMethods.GET_SICARD_STATE);
    }

    @Override
    public void onClick(View v) {
        // Only btnReport registers this listener, so any click opens the password check. The
        // source extra tells that screen that the request is a lost-card report.
        Intent intent=new Intent(this, CheckPasswordActivity.class);
        intent.putExtra(LoginConfig.Extra_source,LoginConfig.PERSIONAL_LOST_SICARDID);
        startActivity(intent);
    }

    @Override
    public void finishCallBack(String methodName, String errorType, Object data, String... returnParams) {
        // Only errorType "0" with non-null data counts as success. Error types other than
        // "volley_not_net" fall through both branches and leave the screen unchanged.
        if ("0".equals(errorType) && data != null) {
            if (methodName.equals(SiCardMethods.GET_SICARD_STATE)) {
                // When the earlier submission failed (result false), the server's state is
                // ignored. Only name, ID number and card number are filled in, and the "-1" layout
                // stays.
                if(result){
                    setViewData((SiCardStateDTO) data);
                }else {
                    tvName.setText(((SiCardStateDTO) data).getName());
                    tvIdNo.setText(((SiCardStateDTO) data).getIdNo());
                    tvSiCardNo.setText(((SiCardStateDTO) data).getSiCardNo());
                    changeViewState("-1");
                }
                // Hides a no-network message left over from an earlier reply, for example after a
                // retry tap succeeds.
                emptyView.setVisibility(View.GONE);
            }
        }
        else if ("volley_not_net".equals(errorType)) {
            emptyView.setVisibility(View.VISIBLE);
            // Hides the whole card panel so that only the retry message is visible.
            sicard_report_lay.setVisibility(View.GONE);
            ((TextView) emptyView).setText(Html.fromHtml(getResources().getString(R.string.no_net)));
            ((TextView) emptyView).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_network_failure, 0, 0);
            ((TextView) emptyView).setLineSpacing(20.0F, 1.2F);
            // A tap on the empty view repeats the state query; each no-network reply installs a
            // new listener.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReqGetSicardState();
                }
            });
        }
    }

    private void setViewData(SiCardStateDTO siCardStateDTO){
        tvName.setText(siCardStateDTO.getName());
        tvIdNo.setText(siCardStateDTO.getIdNo());
        tvSiCardNo.setText(siCardStateDTO.getSiCardNo());
        // The lockdate resource is a format string with two arguments, filled with the lock date
        // and then the unlock date. tvTime is made visible only for state "3".
        tvTime.setText(String.format(getResources().getString(R.string.lockdate),
                siCardStateDTO.getLockDate(),siCardStateDTO.getUnlockDate()));
        changeViewState(siCardStateDTO.getState());
    }

    /**
     * Maps the state code to the layout: empty or "1" shows the form with the result area hidden;
     * "2" shows accepted and in progress; "3" shows success with the dates; "-1" shows failure
     * with the button available again. Any other value only hides the empty view.
     */
    private void changeViewState(String state){
        ((TextView) findViewById(R.id.empty)).setVisibility(View.GONE);
        if (TextUtils.isEmpty(state) || state.equals("1")){
            layoutResult.setVisibility(View.GONE);
            sicard_report_lay.setVisibility(View.VISIBLE);
        }else if(state.equals("2") ){
            sicard_report_lay.setVisibility(View.VISIBLE);
            tvState.setText("挂失已受理，办理中");
            tvState.setTextColor(getResources().getColor(R.color.color_blue_009eef));
            layoutResult.setVisibility(View.VISIBLE);
            // Once a report is accepted, or for "3" a success, the button is hidden so that no
            // second report can be started from here.
            btnReport.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvExplain.setText("说明：您可以拨打085112333咨询社保客服，如急需办理此业务，请前往当地社保办事大厅进行办理。");
        }else if(state.equals("3")){
            sicard_report_lay.setVisibility(View.VISIBLE);
            tvState.setText("挂失成功");
            tvState.setTextColor(getResources().getColor(R.color.color_green_92cb2d));
            btnReport.setVisibility(View.GONE);
            layoutResult.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvExplain.setText("说明：请在有效期内尽快到政务中心办事大厅办理新卡申领。");
        }else if(state.equals("-1")){
            sicard_report_lay.setVisibility(View.VISIBLE);
            tvState.setText("数据提交失败，请稍候再试");
            tvState.setTextColor(getResources().getColor(R.color.color_red_e93636));
            btnReport.setVisibility(View.VISIBLE);
            layoutResult.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvExplain.setText("说明：您可以拨打085112333咨询社保客服，也可以去当地社保办事大厅办理此业务。");
        }
    }

    @Override
    protected void onResume() {
        if(getIntent() != null){
            // Re-read on every resume, so a false "result" in the launching intent forces the
            // failure layout each time the screen returns.
            result = getIntent().getBooleanExtra("result",true);
            if(!result){
                // Shows the failure layout at once, before the state reply arrives.
                changeViewState("-1");
            }
        }
        // Runs on every resume, so the state refreshes after returning from the password check.
        sendReqGetSicardState();
        super.onResume();
    }
}
