/*
 * Shows the pension detail entries for one month passed in the intent. initView finds the views,
 * attaches a TipView footer before setting the adapter, and sends the request. sendRequest
 * reformats the MONTH extra to yyyyMM and queries through the shared SocialQueryApi.
 * finishCallBack passes a successful, non-null getOldPensionDetail result to setViewData, which
 * switches between the content layout and the empty text.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.SocialQueryApi;
import cn.valrevan.app.social.QueryRequests;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.PensionDetailsAdapter;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.view.TipView;
import com.valrevan.ebao123.std.pension.dto.PensionDetDTO;

/**
 * Description: 养老待遇明细查询
 */
public class PensionDetailsActivity extends BaseActivity {

    private TextView tvEmpty;
    private LinearLayout layoutContent;
    private ListView listview;
    private PensionDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pensionquery_details);
        initView();

    }

    private void initView() {
        tvTitle.setText(R.string.pension_query_detail);
        tvEmpty = (TextView) findViewById(R.id.empty);
        layoutContent = (LinearLayout) findViewById(R.id.layout_content);
        listview = (ListView) findViewById(R.id.listview);

        adapter = new PensionDetailsAdapter(this);
        TipView v = new TipView(this,R.string.pension_tip);
        // The footer is added before setAdapter, which older ListView versions require for a
        // footer to appear.
        listview.addFooterView(v);
        listview.setAdapter(adapter);
        sendRequest();

    }

    private void setViewData(PensionDetDTO dto) {
        // An empty det_list shows the empty text and leaves the adapter untouched.
        if (dto.getDet_list().size() < 1) {
            layoutContent.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        layoutContent.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        adapter.setData(dto);

    }

    /**
     * 请求数据
     */
    private void sendRequest() {
        String date = getIntent().getStringExtra("MONTH");
        // DateUtils.formatDate converts the extra into the yyyyMM form used to build the request.
        date = DateUtils.formatDate(date,"yyyyMM");
        RequestParams params = QueryRequests.buildMonthSummaryRequest(UserHelper.getInstance().getUserDTO().getMiId(), date);
        SocialQueryApi api = SocialQueryApi.getInstance();
        api.setCallback(this);
        api.getOldPensionDetail(params);
    }


    @Override
    public void finishCallBack(String apiName, String code, Object data, String... params) {

        // Other call names, failed codes or a null payload leave the screen as first laid out.
        if ("getOldPensionDetail".equals(apiName) && "0".equals(code)) {
            if (data != null) {
                PensionDetDTO dto = (PensionDetDTO) data;
                setViewData(dto);
            }
        }

    }
}
