/*
 * Shows medical account balances and record history. onCreate sets the static Config.isCurrentYear
 * to false before initView and the first request, so both take the multi-year path. On that path
 * radio tabs switch between current-year and past-year records. The year picker calls
 * onYearsSelected, which sends a request, and finishCallBack passes the response to the matching
 * loadViewData overload. refreshListView pushes whichever list mList points at into the adapter
 * and shows the footer only when there are records.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.QueryRequests;
import cn.valrevan.app.social.SocialQueryApi;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.MedicaAccountAdapter;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao.util.StringUtils;
import com.valrevan.ebao.view.TipView;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.medacc.dto.AccHisRecord;
import com.valrevan.ebao123.std.medacc.dto.GradeAccInfoDTO;
import com.valrevan.ebao123.std.medacc.dto.SingleAccInfoDTO;

import java.util.ArrayList;
import java.util.List;

public class MedicalAccountQueryActivity extends BaseActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, YearsPicker.OnYearsSelectedListener {
    private LinearLayout layoutTitleCurrent, layoutTitlePast;
    private RadioGroup layoutPastTab;
    private ExpandableListView listview;
    private TextView tvAccountBalance, tvYear, tvCurrentBalance, tvTotalBalance,
            tvTab;
    private MedicaAccountAdapter adapter;
    TipView footer;
    /**
     * mList is the list on screen. It points at mCurList or mHisList, or at the single-year
     * response list.
     */
    private List<AccHisRecord> mList = null, mCurList = null, mHisList = null;
    private YearsPicker picker;
    /**
     * Remembers the selected tab so freshly loaded data is shown under the same tab.
     */
    private boolean isCurYear = true;
    private RequestParams accountParams;
    /**
     * Shared API instance. The callback is set again before every request so responses reach this
     * activity.
     */
    SocialQueryApi account = SocialQueryApi.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config.isCurrentYear = false;
        this.setContentView(R.layout.activity_hall_medica_account);
        initView();
        // The first request passes an empty year, matching the empty year label set in initView.
        onYearsSelected("");
    }

    private void initView() {
        tvTitle.setText(R.string.medical_account_query);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        picker = new YearsPicker(this, this);

        layoutTitleCurrent = (LinearLayout) findViewById(R.id.layout_title_current);
        tvAccountBalance = (TextView) findViewById(R.id.tv_account_balance);
        tvYear = (TextView) findViewById(R.id.tv_year);
        tvYear.setText(String.format(
                getResources().getString(R.string.medical_account_year), ""));
        tvCurrentBalance = (TextView) findViewById(R.id.tv_current_balance);
        tvTotalBalance = (TextView) findViewById(R.id.tv_total_balance);
        layoutTitlePast = (LinearLayout) findViewById(R.id.layout_title_past);
        listview = (ExpandableListView) findViewById(R.id.listview);
        tvTab = (TextView) findViewById(R.id.tv_tab);
        layoutPastTab = (RadioGroup) findViewById(R.id.layout_past_tab);
        // The static flag picks the layout: a single balance with a plain tab label, or current
        // and past balances with radio tabs.
        if (Config.isCurrentYear) {
            layoutTitlePast.setVisibility(View.GONE);
            layoutPastTab.setVisibility(View.GONE);
            tvTab.setVisibility(View.VISIBLE);
        } else {
            layoutPastTab.setOnCheckedChangeListener(this);
            layoutTitleCurrent.setVisibility(View.GONE);
            layoutTitlePast.setVisibility(View.VISIBLE);
            tvTab.setVisibility(View.GONE);

        }
        // Null removes the default expand and collapse arrow from the groups.
        listview.setGroupIndicator(null);
        // 加入提示页脚

        mList = new ArrayList<AccHisRecord>();
        mCurList = new ArrayList<AccHisRecord>();
        mHisList = new ArrayList<AccHisRecord>();
        adapter = new MedicaAccountAdapter(this);
        // 页脚
        int tipRes = Config.isCurrentYear ? R.string.medical_account_tip1
                : R.string.medical_account_tip2;
        // The footer tip text depends on the mode, and the footer stays hidden until a refresh
        // finds records.
        footer = new TipView(this, tipRes);
        footer.setVisibility(View.GONE);
        // The footer is added before setAdapter, which ListView required on older platform
        // versions.
        listview.addFooterView(footer);
        listview.setAdapter(adapter);

    }

    private void loadViewData(GradeAccInfoDTO dto) {
        tvCurrentBalance.setText(NumberUtils
                .double2(dto.getCur_balance()));
        tvTotalBalance.setText(NumberUtils
                .double2(dto.getPast_balance()));
        tvYear.setText(String.format(
                getResources().getString(R.string.medical_account_year),
                StringUtils.replaceDefaultString(DateUtils.formatToYear(dto
                        .getYear()))));
        // 加载当前年度
        mCurList.clear();
        mCurList.addAll(dto.getAcc_cur_list());
        // 加载以往年度
        mHisList.clear();
        // A null list is taken as empty, so mHisList is never null for the next clear or tab.
        mHisList = dto.getAcc_his_list() != null ? dto.getAcc_his_list() : new ArrayList<AccHisRecord>();
        // 设置Adapter
        if (isCurYear) {
            // Picks the list for the tab recorded in isCurYear, so a reload keeps the user's tab.
            mList = mCurList;
        } else {
            mList = mHisList;
        }
        // Keeps the picker's selection in line with the year the server returned.
        picker.setCurrentYearPosition(dto.getYear());
        refreshListView();
        listview.setAdapter(adapter);
    }

    /**
     * Single-year response: one balance, and the response's own history list is shown directly. A
     * null list is handled in refreshListView.
     */
    private void loadViewData(SingleAccInfoDTO dto) {
        tvAccountBalance.setText(NumberUtils
                .double2(dto.getBalance()));
        tvYear.setText(String.format(
                getResources().getString(R.string.medical_account_year),
                StringUtils.replaceDefaultString(DateUtils.formatToYear(dto
                        .getYear()))));
        mList = dto.getAcc_his_list();
        refreshListView();
    }

    private void refreshListView() {
        // For example, a null or empty list hides the footer, and one record shows it.
        if (mList == null || mList.size() < 1) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setVisibility(View.VISIBLE);
        }
        adapter.refreshListData(mList);
        listview.setAdapter(adapter);

    }

    @Override
    public void finishCallBack(String action, String respCode, Object result,
                               String... orther_msg) {
        if ("getGradeMiAccount".equals(action)) {
            if ("0".equals(respCode)) {
                GradeAccInfoDTO dto = (GradeAccInfoDTO) result;
                loadViewData(dto);
            }
        } else if ("getSingleMiAccount".equals(action)) {
            if ("0".equals(respCode)) {
                SingleAccInfoDTO dto = (SingleAccInfoDTO) result;
                loadViewData(dto);
            }
        }
        // The empty view is installed once, after the first response, whether it succeeded or failed.
        if (listview.getEmptyView() == null) {
            emptyView = mEmptyView.getEmptyView(listview, "没有获取到相关数据");
            listview.setEmptyView(emptyView);
        }
    }

    @Override
    public void onYearsSelected(String year) {
        String userId = UserHelper.getInstance().getUserDTO().getMiId();
        account.setCallback(this);
        // The same flag chooses between the detail request and the multi-year request. The year
        // from the picker is passed through unchanged.
        if (Config.isCurrentYear) {
            // 当前年度
            accountParams = QueryRequests.buildYearDetailRequest(userId, year);
            account.getSingleMiAccount(accountParams);
        } else {
            // 多年度
            accountParams = QueryRequests.buildYearRequest(userId, year);
            account.getGradeMiAccount(accountParams);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                picker.dismissPopupWindow();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(v);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other ID leaves mList and isCurYear unchanged but still refreshes the list.
        switch (checkedId) {
            case R.id.radiobt_tab1:
                mList = mCurList;
                isCurYear = true;
                break;
            case R.id.radiobt_tab2:
                mList = mHisList;
                isCurYear = false;
                break;
        }
        refreshListView();
    }

    @Override
    public void onReLoadViewData() {
        account.setCallback(this);
        // A reload repeats the multi-year query with the params stored by the last
        // onYearsSelected.
        account.getGradeMiAccount(accountParams);
        super.onReLoadViewData();
    }

}
