/*
 * Lists the ranked detail rows behind one yearly statistics item. onCreate reads the year,
 * cost_name, sta_type and cost_id extras, titles the screen, binds CostRankAdapter to dtlItems and
 * requests every detail row from record 0 with Config.PAGE_COUNT_ALL. finishCallBack refills
 * dtlItems in place and notifies the adapter. getExtra has to run before setTitle and initView
 * because both use the extras.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.request.RequestManager;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.CostRankAdapter;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao123.std.statistics.dto.YearStatDtlDTO;

import java.util.ArrayList;
import java.util.List;

public class CostRankActivity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    private String p_mi_id;
    private  ListView rank_listview;
    private CostRankAdapter costRankAdapter;
    private RequestManager  commonSiAbout;
    private List<YearStatDtlDTO.DtlItem> dtlItems = new ArrayList<YearStatDtlDTO.DtlItem>();
    private String cost_name,sta_type,cost_id,year;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_rank);
        getExtra();
        // The cost_name extra must be present. Every "费用" in it is removed, then "费用排名" is
        // appended once, so a name that already ends in "费用" does not repeat it.
        setTitle(cost_name.replaceAll("费用","")+"费用排名");
        initView();
        loadData();
    }

    private void getExtra() {
        // The context is set here because initView passes it to the adapter.
        mContext = this;
        cost_name = getIntent().getStringExtra("cost_name");
        sta_type = getIntent().getStringExtra("sta_type");
        cost_id = getIntent().getStringExtra("cost_id");
        year = getIntent().getStringExtra("year");
    }

    private void initView() {
        rank_listview = (ListView) findViewById(R.id.cost_rank_list);
        costRankAdapter = new CostRankAdapter(mContext, dtlItems, sta_type, cost_name);
        rank_listview.setAdapter(costRankAdapter);
    }

    private void loadData() {
        p_mi_id = UserHelper.getInstance().getUserDTO().getMiId();
        commonSiAbout = RequestManager.getInstance();
        commonSiAbout.setCallback(this);
        // The callback is registered before the request so the reply reaches finishCallBack. The
        // person id is read again on each load, including reloads.
        commonSiAbout.getCostYearStatDtl(RequestFactory.getCostYearStatDtlParams(p_mi_id, year, sta_type, cost_id, "0", Config.PAGE_COUNT_ALL));
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void finishCallBack(String action, String code, Object resultObject, String... ids) {
        if("get_cost_year_stat_del".equals(action)) {
            if ("0".equals(code)) {
                YearStatDtlDTO yearStatDtlDTO = (YearStatDtlDTO) resultObject;
                // dtlItems is the adapter's own list, so it is refilled rather than replaced.
                dtlItems.clear();
                dtlItems.addAll(yearStatDtlDTO.getList());
                costRankAdapter.notifyDataSetChanged();
            }else if("40011".equals(code)){
                UIUtils.showToast(mContext,"查询个人年度统计详细排名数据错误");
            }
        }
        // The empty view is attached after every callback, whatever its action, so it applies from
        // the first reply on.
        emptyView = mEmptyView.getEmptyView(rank_listview, "您还没有任何费用哦");
        rank_listview.setEmptyView(emptyView);
    }

    @Override
    public void onReLoadViewData() {
        loadData();
        super.onReLoadViewData();
    }
}
