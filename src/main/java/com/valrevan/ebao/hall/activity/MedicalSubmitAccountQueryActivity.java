/*
 * Lists the user's medical reimbursement records for a chosen year, together with totals for that
 * year. onCreate builds the views and sends a first query with an empty year. Picking a year in
 * the YearsPicker popup, opened from the title bar's right button, calls onYearsSelected, which
 * rebuilds accountParams and queries again; onReLoadViewData resends the query with the stored
 * params. Replies arrive in finishCallBack, which hands a successful getMiBXList result to
 * setViewData. setViewData fills the totals, moves the picker to the returned year and refreshes
 * the adapter list.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.SocialQueryApi;
import cn.valrevan.app.social.QueryRequests;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.MedicaSubmitAdapter;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;

import java.util.List;

public class MedicalSubmitAccountQueryActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, YearsPicker.OnYearsSelectedListener {

    private TextView tvYearCost;
    private TextView tvAllPaySum;
    private TextView tvSelfPay;
    private TextView tvFundPay;
    private YearsPicker pop;
    private ListView mListView;
    private MedicaSubmitAdapter adapter;

    /**
     * 个人账务->医保报销查询请求对象
     */
    RequestParams accountParams;
    /**
     * This is a shared singleton. onYearsSelected and onReLoadViewData point its replies at this
     * activity before every request.
     */
    SocialQueryApi account = SocialQueryApi.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_medica_submit);
        initView();
        // The first query uses an empty year string; the year actually shown comes from the
        // reply's getYear in setViewData.
        onYearsSelected("");
    }

    private void initView() {
        tvTitle.setText(R.string.index_medicare_reimbursement);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);

        pop = new YearsPicker(this, this);
        mListView = (ListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        adapter = new MedicaSubmitAdapter(this);
        mListView.setAdapter(adapter);

        tvYearCost = (TextView) findViewById(R.id.tv_year_cost);
        tvAllPaySum = (TextView) findViewById(R.id.tv_all_pay_sum);
        tvSelfPay = (TextView) findViewById(R.id.tv_self_pay_sum);
        tvFundPay = (TextView) findViewById(R.id.tv_fund_pay_sum);

        // Until a reply arrives, the cost heading shows "--" in place of the year.
        tvYearCost.setText(String.format(getResources().getString(R.string.medical_reimbursement_cost), "--"));
    }

    @Override
    public void onReLoadViewData() {
        account.setCallback(this);
        account.getMiBXList(accountParams);
        super.onReLoadViewData();
    }

    @Override
    public void onYearsSelected(String year) {
        account.setCallback(this);
        // Requests page "0" with Config.PAGE_COUNT_ALL as the size, and keeps the params in
        // accountParams so reloads resend them.
        accountParams = QueryRequests.buildYearRecordsPageRequest(UserHelper.getInstance().getUserDTO().getMiId(), year, "0", Config.PAGE_COUNT_ALL);
        account.getMiBXList(accountParams);
    }

    /**
     * Row taps are accepted but do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onClick(View view) {
        // The right title button opens the year picker anchored to itself; the left one closes it.
        switch (view.getId()) {
            case R.id.leftBtn:
                pop.dismissPopupWindow();
                break;
            case R.id.rightBtn:
                pop.showPopupWindow(view);
                break;
            default:
                break;
        }
    }


    @Override
    public void finishCallBack(String apiName, String code, Object data, String... params) {

        if ("getMiBXList".equals(apiName) && "0".equals(code)) {
            if (data != null) {
                MedBxListDTO dto = (MedBxListDTO) data;
                setViewData(dto);
            }
        }
        // The empty view is installed only once, on the first reply whatever its outcome, so an
        // empty or failed result then shows the message instead of a blank list.
        if (mListView.getEmptyView() == null) {
            emptyView = mEmptyView.getEmptyView(mListView, "没有获取到相关数据");
            mListView.setEmptyView(emptyView);
        }
    }


    /**
     * 给View填充数据
     *
     * @param dto
     */
    private void setViewData(MedBxListDTO dto) {

        tvAllPaySum.setText(NumberUtils.double2(dto.getAll_pay_sum()));
        tvYearCost.setText(String.format(getResources().getString(R.string
                .medical_reimbursement_cost), DateUtils.formatToYear(dto.getYear())));
        // Moves the picker's selection to the year the server answered with, which matters after
        // the first empty-year query.
        pop.setCurrentYearPosition(dto.getYear());
        List<ClmPayDTO> dtoList = dto.getSum_list();
        // Only rows whose fee column name is PAY_FA_TOT or PAY_FB_TOT are shown; others are
        // skipped, and if one of the two codes is absent its view keeps its earlier text.
        if (dtoList.size() > 0) {
            for (int j = 0; j < dtoList.size(); j++) {
                String code = dtoList.get(j).getFee_col_name();
                if ("PAY_FA_TOT".equals(code)) { //基金支付
                    tvFundPay.setText(NumberUtils.double2(dtoList.get(j).getMoney()));
                } else if ("PAY_FB_TOT".equals(code)) {//	自费支付
                    tvSelfPay.setText(NumberUtils.double2(dtoList.get(j).getMoney()));
                }
            }
        } else {
            // With no summary rows, both payment fields fall back to "--".
            tvSelfPay.setText("--");
            tvFundPay.setText("--");
        }

        // The list is refreshed even when the summary list is empty.
        adapter.refreshListData(dto.getAcc_bx_list());
    }
}
