/*
 * Shows one claim's cost items for a single category. getIntentData reads the claim id, category,
 * medical type and dates from the intent and the user's medical insurance id, and loadData
 * requests the items for the claim date. finishCallBack refills clmDetails, the list given to
 * MedicineCostAdapter, and reattaches the adapter. For "住院" claims, a date row opens a picker
 * limited to the admission and discharge dates, and each picked date requests that day's items.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.request.RequestManager;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.MedicineCostAdapter;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.NetworkUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.view.SlideDateTimeListener;
import com.valrevan.ebao.view.SlideDateTimePicker;
import com.valrevan.ebao123.std.clmana.dto.ClmDtlDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedicineCostDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView cost_hosp_date;
    private TextView inhosp_datenum;
    private TextView cost_current_date;
    private RelativeLayout cost_hosp_date_lay;

    private ListView cost_current_listview;
    private MedicineCostAdapter costAdapter;

    private String p_mi_id;
    private String clm_id;
    private String clm_date;
    private String med_type;
    private String item_cat_id;
    private String entr_date;
    private String disch_date;
    private String chrg_time;
    private Context mContext;
    /**
     * The same list object is passed to the adapter in initView and later cleared and refilled in
     * place.
     */
    private List<ClmDtlDTO.ClmDetail> clmDetails = new ArrayList<ClmDtlDTO.ClmDetail>();
    private RequestManager mCommonSiAbout;

    private Date select_date;
    /**
     * Formats a picked date as year, month and day digits for the request.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_cost);
        initView();
        // getIntentData runs after initView because it writes to views and to costAdapter.
        getIntentData();
        loadData();
    }

    private void initView() {
        mContext = this;
        cost_hosp_date = (TextView) findViewById(R.id.cost_hosp_date);
        inhosp_datenum = (TextView) findViewById(R.id.inhosp_datenum);
        cost_current_date = (TextView) findViewById(R.id.cost_current_date);
        cost_hosp_date_lay = (RelativeLayout) findViewById(R.id.cost_hosp_date_lay);
        // Both date views start hidden; finishCallBack shows them only when a network is
        // available.
        cost_current_date.setVisibility(View.GONE);
        cost_hosp_date_lay.setVisibility(View.GONE);
        cost_current_listview = (ListView) findViewById(R.id.cost_current_list);
        costAdapter = new MedicineCostAdapter(mContext, clmDetails);
        cost_current_listview.setAdapter(costAdapter);
        cost_hosp_date_lay.setOnClickListener(this);
    }

    private void getIntentData() {
        p_mi_id = UserHelper.getInstance().getUserDTO().getMiId(); // 医保id
        clm_id = getIntent().getStringExtra("clm_id");
        item_cat_id = getIntent().getStringExtra("item_cat_id");
        med_type = getIntent().getStringExtra("med_type");
        clm_date = getIntent().getStringExtra("clm_date");
        entr_date = getIntent().getStringExtra("entr_date");
        disch_date = getIntent().getStringExtra("disch_date");

        // item_cat_id "1" to "4" picks the title prefix, and other values keep the default title.
        // item_cat_id and med_type must be non-null, since equals is called on them.
        if (item_cat_id.equals("1"))
            setTitle("药物" + getString(R.string.medicine_cost_detail));
        else if (item_cat_id.equals("2"))
            setTitle("诊疗" + getString(R.string.medicine_cost_detail));
        else if (item_cat_id.equals("3"))
            setTitle("材料" + getString(R.string.medicine_cost_detail));
        else if (item_cat_id.equals("4"))
            setTitle("其他" + getString(R.string.medicine_cost_detail));
        costAdapter.setFlag(item_cat_id);

        if (!med_type.equals("住院")) {
            cost_hosp_date_lay.setVisibility(View.GONE);
        } else {
            cost_hosp_date.setText(DateUtils.formatToString(entr_date) + "至"
                    + DateUtils.formatToString(disch_date));
        }
        select_date = DateUtils.format(clm_date);
        cost_current_date.setText(DateUtils.formatToString(clm_date));
        // entr_date and disch_date must be numeric strings, because getCalculateDay parses them as
        // longs.
        inhosp_datenum.setText(getCalculateDay(disch_date, entr_date));
    }

    private void loadData() {
        mCommonSiAbout = RequestManager.getInstance();
        mCommonSiAbout.setCallback(this);
        // The first request always uses clm_date, converted by DateUtils.formatToYMD.
        mCommonSiAbout.request(RequestFactory.createCostDetailParams(p_mi_id, clm_id, item_cat_id,
                DateUtils.formatToYMD(clm_date)));
    }

    @Override
    public void finishCallBack(String action, String result, Object obj, String... params) {
        /* get_cost_detail */
        if ("get_cost_detail_list".equals(action)) {
            // "0" replaces the items, and "35103" only shows a toast. Any other result leaves the
            // list as it was.
            if ("0".equals(result)) {
                ClmDtlDTO clmDtlDTO = (ClmDtlDTO) obj;
                clmDetails.clear();
                clmDetails.addAll(clmDtlDTO.getList());
                // Setting the same adapter again makes the list read the refilled data.
                cost_current_listview.setAdapter(costAdapter);
            } else if ("35103".equals(result)) {
                UIUtils.showToast(this, "查询结算单费用明细失败");
            }
        }

        // The empty view is created only once, on the first callback.
        if (cost_current_listview.getEmptyView() == null) {
            emptyView = mEmptyView.getEmptyView(cost_current_listview, "很抱歉，未找到相关数据");
            cost_current_listview.setEmptyView(emptyView);
        }

        if (NetworkUtils.isNetworkAvailable()) {
            cost_current_date.setVisibility(View.VISIBLE);
            // The admission-to-discharge row is shown again only for "住院" claims.
            if (med_type.equals("住院"))
                cost_hosp_date_lay.setVisibility(View.VISIBLE);
        } else {
            cost_current_date.setVisibility(View.GONE);
            cost_hosp_date_lay.setVisibility(View.GONE);
        }
    }

    /**
     * Both values are read as milliseconds, and whole days are counted inclusively: a gap of
     * 172800000 gives 2 + 1 = "3天", while a 36-hour gap truncates to 1 and gives "2天".
     */
    private String getCalculateDay(String endTime, String startTime) {
        long end = Long.parseLong(endTime);
        long start = Long.parseLong(startTime);
        long days = (end - start) / (60 * 60 * 24 * 1000);
        return (days + 1) + "天";
    }

    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            // The request is sent for the picked date, and select_date is then updated so the next
            // picker opens on it.
            mCommonSiAbout.request(RequestFactory.createCostDetailParams(p_mi_id, clm_id, item_cat_id,
                    mFormatter.format(date)));
            select_date = date;
            cost_current_date.setText(DateUtils.format(select_date));
        }

        @Override
        public void onDateTimeCancel() {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cost_hosp_date_lay:
                // The picker opens on the current selection and is limited to the admission and
                // discharge dates.
                new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(listener)
                        .setInitialDate(select_date).setMinDate(DateUtils.format(entr_date))
                        .setMaxDate(DateUtils.format(disch_date)).build().show();
                break;
        }

    }

    @Override
    public void onReLoadViewData() {
        // A reload always asks for clm_date again, not the date last picked.
        loadData();
    }
}
