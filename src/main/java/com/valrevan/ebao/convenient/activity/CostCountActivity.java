/*
 * Shows yearly cost statistics for the logged-in insured person as a total, a pie chart and a
 * list. onCreate runs initView (views, chart styling, radio listener), then loadData (palette,
 * person id, request callback, year), then onYearsSelected, which sends the first getCostYearStat
 * request. Each reply arrives in finishCallBack. It refills statItems, the list shared with the
 * list adapter, and rebuilds xVals, yVals and PieColors into the chart. The radio group switches
 * sta_type and re-requests for current_year. Tapping a row with a nonzero fee opens
 * CostRankActivity.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.request.RequestManager;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.CostCountAdapter;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.NetworkUtils;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao.util.StringUtils;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.statistics.dto.YearStatDTO;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.utils.Legend;

import java.util.ArrayList;
import java.util.List;

public class CostCountActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, YearsPicker.OnYearsSelectedListener {

    // 参保人员编号
    private String p_mi_id;
    /**
     * Statistic type codes sent as sta_type in each year request and passed on to the ranking
     * screen.
     */
    private static final String TYPE_PAY = "1";
    private static final String TYPE_COST = "2";
    private static final String TYPE_TREATMENT = "3";
    // 统计类型
    private String sta_type = TYPE_PAY;
    private Context mContext;
    private YearsPicker picker;
    private String current_year;
    private TextView total_year, total_amount;
    private CostCountAdapter costCountAdapter;
    private NoScrollListView cost_count_list;
    private RadioGroup cost_radiogroup;

    private PieChart cost_pieChart;
    /**
     * Slice labels and slice values; finishCallBack rebuilds them from statItems on every
     * successful reply.
     */
    private ArrayList<String> xVals = new ArrayList<String>();

    private ArrayList<Entry> yVals = new ArrayList<Entry>();
    /**
     * PieColors holds one colour per slice in slice order, while mColors is the fixed palette
     * filled in loadData.
     */
    private ArrayList<Integer> PieColors = new ArrayList<Integer>();
    private ArrayList<Integer> mColors = new ArrayList<Integer>();

    private View cost_pieChart_line;

    private RequestManager mCommonSiAbout;

    private String tatement_diagnose;
    private String clm_date;
    private String recordStart = "0";
    private String recordCount = "3";
    private YearStatDTO yearStatDTO;

	/**
	 * The same list object is handed to CostCountAdapter, so it is refilled in place with clear
	 * and addAll, never reassigned.
	 */
	private List<YearStatDTO.StatItem> statItems = new ArrayList<YearStatDTO.StatItem>();
	private LinearLayout emptyLayout;

    private LinearLayout total_lay;
    /**
     * True only until the first onYearsSelected call.
     */
    private boolean isFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_count);
        setTitle("年度费用统计");
        initView();
        loadData();
        onYearsSelected(current_year);
    }

    private void initView() {
        mContext = this;
        // The title bar's right button opens the year picker; see onClick.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        picker = new YearsPicker(this, this);
        total_year = (TextView) findViewById(R.id.total_year);
        total_amount = (TextView) findViewById(R.id.total_amount);
        cost_count_list = (NoScrollListView) findViewById(R.id.cost_count_list);
        costCountAdapter = new CostCountAdapter(mContext, statItems);
        cost_count_list.setAdapter(costCountAdapter);
		emptyView = mEmptyView.getEmptyView(cost_count_list, "您还没有任何费用哦");
		emptyView.setBackgroundColor(getResources().getColor(R.color.white));
		cost_count_list.setEmptyView(emptyView);
		// The empty view stays hidden until the list actually has no rows.
		cost_count_list.getEmptyView().setVisibility(View.GONE);
        cost_radiogroup = (RadioGroup) findViewById(R.id.cost_radiogroup);
        cost_pieChart = (PieChart) findViewById(R.id.cost_pieChart);
        total_lay = (LinearLayout) findViewById(R.id.total_lay);
        cost_pieChart_line = findViewById(R.id.cost_pieChart_line);
        cost_count_list.setOnItemClickListener(this);
        cost_radiogroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        group.setFocusable(true);
                        group.setFocusableInTouchMode(true);
                        group.requestFocus();
                        // Each branch clears the chart lists, records the new type and asks again
                        // for the same year; the reply redraws the chart.
                        if (checkedId == R.id.btn_pay_count) {
                            xVals.clear();
                            yVals.clear();
                            sta_type = TYPE_PAY;
                            mCommonSiAbout.getCostYearStat(RequestFactory.getCostYearStatParams(p_mi_id, current_year, sta_type));
                            cost_pieChart.animateX(1800); // 立即播放饼状图动画

                        } else if (checkedId == R.id.btn_cost_count) {
                            xVals.clear();
                            yVals.clear();
                            sta_type = TYPE_COST;
                            mCommonSiAbout.getCostYearStat(RequestFactory.getCostYearStatParams(p_mi_id, current_year, sta_type));
                            cost_pieChart.animateX(1800);

                        } else if (checkedId == R.id.btn_treatment_type) {
                            xVals.clear();
                            yVals.clear();
                            sta_type = TYPE_TREATMENT;
                            mCommonSiAbout.getCostYearStat(RequestFactory.getCostYearStatParams(p_mi_id, current_year, sta_type));
                            cost_pieChart.animateX(1800);
                        }
                    }
                });

        cost_pieChart.setHoleRadius(50f);
        cost_pieChart.setTransparentCircleRadius(30f);
        cost_pieChart.setDrawHoleEnabled(true);
        cost_pieChart.setDescription("");

        cost_pieChart.setDrawXValues(true);
        cost_pieChart.setDrawYValues(false);
        cost_pieChart.setDrawCenterText(true);

        // This overrides the 30f radius set just above, so no transparent ring is drawn around the
        // hole.
        cost_pieChart.setTransparentCircleRadius(0f);

        cost_pieChart.setRotationAngle(0);
        cost_pieChart.setRotationEnabled(false);
        cost_pieChart.setUsePercentValues(true);

        cost_pieChart.animateXY(1000, 1000);
        // The legend is hidden either by moving it to NONE or, when none is returned, by turning
        // legend drawing off.
        Legend l = cost_pieChart.getLegend();
        if (l != null){
            l.setPosition(Legend.LegendPosition.NONE);
        }else {
            cost_pieChart.setDrawLegend(false);
        }
    }

    /**
     * Five colours in item order. addPieEntry looks them up by item position, starting over from the
     * first colour after the fifth item.
     */
    private void loadData() {
        mColors.add(getResources().getColor(R.color.cost_count_color_fbce57));
        mColors.add(getResources().getColor(R.color.cost_count_color_58d0fd));
        mColors.add(getResources().getColor(R.color.cost_count_color_ff8278));
        mColors.add(getResources().getColor(R.color.cost_count_color_aeea45));
        mColors.add(getResources().getColor(R.color.cost_count_color_f4eb58));
        // Person id for every request from this screen; it comes from the logged-in user.
        p_mi_id = UserHelper.getInstance().getUserDTO().getMiId();
        mCommonSiAbout = RequestManager.getInstance();
        // Replies for this screen come back through finishCallBack. The callback is registered
        // here, before onCreate calls onYearsSelected, which sends the first request.
        mCommonSiAbout.setCallback(this);
        current_year = DateUtils.getCurrentYear();
    }

    @Override
    public void finishCallBack(String action, String code, Object resultObject, String... ids) {
        if("get_cost_year_stat".equals(action)){
            // Code "0" is the only success case; any other code clears the list and shows a zero
            // total.
            if("0".equals(code)){
                yearStatDTO = (YearStatDTO) resultObject;
                if (yearStatDTO!=null){

                    total_lay.setVisibility(View.VISIBLE);
                    cost_pieChart.setVisibility(View.VISIBLE);
                    cost_pieChart_line.setVisibility(View.VISIBLE);
                    total_amount.setText(NumberUtils.double2(yearStatDTO.getTotal()));
                    total_year.setText(StringUtils.replaceEmptyString(yearStatDTO.getYear()) + getString(R.string.cost_year_total));
                    // The picker's selection follows the year the server answered for, which
                    // matters when the request carried an empty year.
                    picker.setStatementsCurrentYearPosition(yearStatDTO.getYear());
                    statItems.clear();
                    statItems.addAll(yearStatDTO.getList());
                    PieColors.clear();
                    // total sums every item's percent times 100 after cost_doubleFormat2.
                    // addPieEntry uses it to decide whether small slices lose their labels.
                    float total = 0.0f;
                    for (int i = 0; i < statItems.size(); i++) {
                        total += NumberUtils.cost_doubleFormat2(Float.parseFloat(statItems.get(i).getPercent())*100);
                    }
                    xVals.clear();
                    yVals.clear();
                    for (int i = 0; i < statItems.size(); i++) {
                        addPieEntry(statItems.get(i), i, total);
                    }
                    // The adapter reads statItems directly, so it is notified after the refill.
                    costCountAdapter.notifyDataSetChanged();

                    PieDataSet pieDataSet = new PieDataSet(yVals,
                            "Election Results");

                    // PieColors was built in the same loop as yVals, so the colour list lines up
                    // with the slices one for one.
                    pieDataSet.setColors(PieColors);
                    pieDataSet.setSliceSpace(0.0f);

                    PieData pieData = new PieData(xVals,
                            pieDataSet);
                    cost_pieChart.setData(pieData);

                    cost_pieChart.invalidate();
                }
            }else {
                total_lay.setVisibility(View.VISIBLE);
                statItems.clear();
                costCountAdapter.notifyDataSetChanged();
                total_amount.setText("0.00");
                cost_pieChart.setVisibility(View.GONE);
                cost_pieChart_line.setVisibility(View.GONE);
                // On failure the total row stays visible only while the network is up; offline it
                // is hidden as well.
                if(!NetworkUtils.isNetworkAvailable()){
                    total_lay.setVisibility(View.GONE);
                }else{
                    total_lay.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    private void addPieEntry(YearStatDTO.StatItem statItem, int id, float total) {
        if (null != statItem) {
            float statPercent = NumberUtils.cost_doubleFormat2(Float.parseFloat(statItem.getPercent())*100);
            // When the percents add up to 100 or more, any slice of 5 or less keeps its size but
            // gets an empty label, so small slices carry no crowded text. For example, "0.03"
            // gives a slice of about 3 with no label. Below a total of 100 every slice is labelled
            // with its value and a % sign.
            if(total >= 100){
                if (statPercent > 5f) {
                    yVals.add(new Entry(statPercent, id));
                    xVals.add(statPercent + "%");
                    PieColors.add(mColors.get(id % mColors.size()));
                } else {
                    yVals.add(new Entry(statPercent, id));
                    xVals.add("");
                    PieColors.add(mColors.get(id % mColors.size()));
                }
            }else{
                yVals.add(new Entry(statPercent, id));
                xVals.add(statPercent + "%");
                PieColors.add(mColors.get(id % mColors.size()));
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only rows with a nonzero fee open the ranking. The year comes from the last successful
        // reply, and the other extras are the ones CostRankActivity.getExtra reads.
        if(Float.valueOf(statItems.get(position).getFee()) != 0.0f) {
            Intent intent = new Intent(mContext, CostRankActivity.class);
            intent.putExtra("year", yearStatDTO.getYear());
            intent.putExtra("cost_name", statItems.get(position).getItem_name());
            intent.putExtra("sta_type", sta_type);
            intent.putExtra("cost_id", statItems.get(position).getItem_id());
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left button closes the picker and the right button opens it anchored to the
            // tapped view.
            case R.id.leftBtn:
                picker.dismissPopupWindow();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(v);
                break;
        }
    }

    @Override
    public void onYearsSelected(String selectedYears) {
        // The old slice data is dropped before the new request; finishCallBack refills it.
        xVals.clear();
        yVals.clear();
        // The first call, from onCreate, sends an empty year instead of the selected one. Later
        // calls send the picked year.
        if(!isFirst) {
            current_year = selectedYears;
        }else {
            current_year = "";
        }
        isFirst = false;
        // The label uses the year passed in right away; a successful reply overwrites it with the
        // year the server reports.
        total_year.setText(StringUtils.replaceEmptyString(selectedYears) + getString(R.string.cost_year_total));
        mCommonSiAbout.getCostYearStat(RequestFactory.getCostYearStatParams(p_mi_id, current_year, sta_type));
    }

    @Override
    public void onReLoadViewData() {
        // The first call leaves current_year empty, so a reload before any pick sends an empty
        // year again.
        onYearsSelected(current_year);
        super.onReLoadViewData();
    }
}
