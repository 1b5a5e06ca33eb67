/*
 * Shows the current user's basic insurance profile as a header above a list of insurance records,
 * and opens a detail screen for a tapped record. initData inflates the header, looks up its seven
 * TextViews, attaches the header to the adapter and then sends the request. finishCallBack fills
 * the header from the profile and adds the records. onItemClick copies the chosen record's fields
 * into Intent extras for BasicInfoDetailActivity.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.QueryRequests;
import cn.valrevan.app.social.SocialQueryApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.TotalBasicAdapter;
import com.valrevan.ebao.model.TotalBasicInfoBean;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息查询
 */
public class TotalBasicInfoActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.lv_basic)
    RecyclerView lvBasic;

    /**
     * These are not bound by annotation; initData assigns them from the inflated header, so they
     * are null until it has run.
     */
    TextView tvBasicName;
    TextView tvBasicSex;
    TextView tvBasicBirth;
    TextView tvBasicHkxz;
    TextView tvBasicId;
    TextView tvBasicStatus;
    TextView tvBasicJoin;

    /**
     * Holds the rows of the latest response; onItemClick reads the tapped record from it by
     * position.
     */
    private List<TotalBasicInfoBean.DartInsuInfoListBean> mInfoList = new ArrayList<>();
    private TotalBasicAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_total_basicinfo);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("基本信息查询");
        View header = View.inflate(this, R.layout.basic_info_title, null);
        tvBasicName = (TextView) header.findViewById(R.id.tv_basic_name);
        tvBasicSex = (TextView) header.findViewById(R.id.tv_basic_sex);
        tvBasicBirth = (TextView) header.findViewById(R.id.tv_basic_birth);
        tvBasicHkxz = (TextView) header.findViewById(R.id.tv_basic_hkxz);
        tvBasicId = (TextView) header.findViewById(R.id.tv_basic_id);
        tvBasicStatus = (TextView) header.findViewById(R.id.tv_basic_status);
        tvBasicJoin = (TextView) header.findViewById(R.id.tv_basic_join);

        mAdapter = new TotalBasicAdapter(R.layout.item_totail_basic);
        // Attached as the adapter's header, so it scrolls together with the records.
        mAdapter.addHeaderView(header);
        lvBasic.setLayoutManager(new LinearLayoutManager(this));
        lvBasic.setNestedScrollingEnabled(false);
        lvBasic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The request goes out only after the header views are assigned, because finishCallBack
        // writes into them.
        sendRequest();
    }

    private void sendRequest() {
        RequestParams params = QueryRequests.buildMiIdRequest(UserHelper.getInstance().getUserDTO().getMiId());
        SocialQueryApi api = SocialQueryApi.getInstance();
        // Makes this activity the receiver, so the reply comes back through finishCallBack.
        api.setCallback(this);
        api.getUserBasicInfo(params);
    }

    @Override
    public void finishCallBack(String entry, String errcode, Object response, String... params) {
        // A nonzero errcode leaves the header and the list untouched.
        if ("0".equals(errcode)) {
            TotalBasicInfoBean bean = (TotalBasicInfoBean) response;
            // If the response has no profile, the calls below throw NullPointerException.
            TotalBasicInfoBean.PmiBaseInfoBean pmiBaseInfo = bean.getPmiBaseInfo();
            tvBasicName.setText(StringUtils.replaceDefaultString(pmiBaseInfo.getXm()));
            tvBasicSex.setText(StringUtils.replaceDefaultString(pmiBaseInfo.getXb()));
            tvBasicBirth.setText(StringUtils.replaceDefaultString(pmiBaseInfo.getCsrq()));
            tvBasicHkxz.setText(StringUtils.replaceDefaultString(pmiBaseInfo.getHkxz()));
            tvBasicId.setText(StringUtils.replaceDefaultString(pmiBaseInfo.getSfzh()));
            tvBasicStatus.setText(StringUtils.replaceDefaultString(pmiBaseInfo.getRyzt()));
            tvBasicJoin.setText(StringUtils.replaceDefaultString(pmiBaseInfo.getCgsj()));

            // Cleared before refilling, so mInfoList holds only this response's records.
            mInfoList.clear();
            mInfoList.addAll(bean.getDartInsuInfoList());
            mAdapter.addData(mInfoList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TotalBasicInfoBean.DartInsuInfoListBean bean = mInfoList.get(position);
        // Each value is passed through replaceDefaultString, then sent as a string extra under a
        // short key.
        Intent intent = new Intent(this, BasicInfoDetailActivity.class);
        intent.putExtra("cbxz", StringUtils.replaceDefaultString(bean.getXzlx()));
        intent.putExtra("dwmc", StringUtils.replaceDefaultString(bean.getDwmc()));
        intent.putExtra("qylx", StringUtils.replaceDefaultString(bean.getDwlx()));
        intent.putExtra("jfjs", StringUtils.replaceDefaultString(bean.getJfjs()));
        intent.putExtra("zhyc", StringUtils.replaceDefaultString(bean.getZhycjfsj()));
        intent.putExtra("ljjf", StringUtils.replaceDefaultString(bean.getJfys()));
        intent.putExtra("jbjg", StringUtils.replaceDefaultString(bean.getJbjg()));
        startActivity(intent);
    }
}
