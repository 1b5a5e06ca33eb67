/*
 * Lists policy-law or service-guide documents from the knowledge service, chosen by a string
 * intent extra, and lets the user narrow them with two filter views. onCreate sets up the mode,
 * the service callback, the list and the filters, then asks for the first page. Every request goes
 * through searchPolicyLaw, which builds the label list from the mode and the saved filter choices
 * and records whether the reply replaces or extends the list. finishCallBack fills docs, which row
 * taps and the next-page offset both read. Choosing an insurance type clears the person-category
 * choices and starts a new search at offset 0.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.knowledge.KnowledgeRequests;
import cn.valrevan.app.knowledge.KnowledgeServiceBase;
import cn.valrevan.app.knowledge.SiKnowledgeService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.PolicyLawAdapter;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.GlobalConfigManager;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.filter.FilterDoubleListView;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.inter.OnClickFilterDoubleItem;
import com.valrevan.ebao.view.filter.inter.OnClickFilterSingleListItem;
import com.valrevan.ebao.view.filter.obj.DoubleFilterObj;
import com.valrevan.ebao.view.filter.obj.SingleFilterObj;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 政策法规
 */
public class PolicyLawQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.OnLoadListener,
        OnClickFilterDoubleItem, OnClickFilterSingleListItem {

    // 分页条数
    private static final int PAGESIZE = 40;
    // 页面的类型
    private String type = "";
    // 意图的标识
    public static final String INTENT_FLAG = "siDic";
    // 政策法规
    public static final String INTENT_POLICY_LAW = "policyLaw";
    // 办事指南
    public static final String INTENT_WORK_GUIDE = "workGuide";
    // 数据列表
    private AutoListView mListView;
    // 数据适配器
    private PolicyLawAdapter mAdapter;
    // 管理类
    private KnowledgeServiceBase mKnowledge;
    // 单选筛选视图
    private FilterSingleListView mSingleFilterView;
    // 双列筛选视图
    private FilterDoubleListView mDoubleFilterView;
    // 筛选参保险种的数据
    private ArrayList<String> mDocLabels = new ArrayList<String>();
    // 参保险种的数据
    private ArrayList<SingleFilterObj> siTypeList = new ArrayList<SingleFilterObj>();
    // 参保人员类别
    private ArrayList<SingleFilterObj> peTypeList = new ArrayList<SingleFilterObj>();
    // 双数据列筛选视图子项列表
    private ArrayList<DoubleFilterObj> mDouFilterChild = new ArrayList<DoubleFilterObj>();
    // 文章的数据
    private ArrayList<DocSsListDTO.Doc> docs = new ArrayList<DocSsListDTO.Doc>();
    // 保存选择的参保险种数据
    private HashMap<String, SingleFilterObj> mSiTypeChoice = new HashMap<String, SingleFilterObj>();
    // 保存选择的参保人员类别数据
    private HashMap<String, SingleFilterObj> mPeTypeChoices = new HashMap<String, SingleFilterObj>();

    /**
     * The last request sent, kept so onReLoadViewData can send it again unchanged.
     */
    private RequestParams mComRequestParams;
    // 触摸事件的状态，0:正常，1:上拉加载
    private int touchEventState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_law_query);

        // The order matters: type must be read before initView sets the title, the callback must
        // be set before any request, and the filter views must exist before getFilter fills them.
        getIntentFlag();
        initManager();
        initView();
        getFilter();
        // 首次进入页面时加载
        searchPolicyLaw(0, 0);
    }

    private void getIntentFlag() {
        Intent intent = getIntent();
        // Without the extra, type becomes null. The constant-first equals checks then match
        // neither mode, so no title is set and no file type label is sent.
        if (intent != null)
            type = intent.getStringExtra(INTENT_FLAG);
    }

    private void initManager() {
        mKnowledge = SiKnowledgeService.getInstance();
        mKnowledge.setCallback(this);
    }

    private void initView() {
        if (INTENT_POLICY_LAW.equals(type)) {
            setTitle("政策法规查询");
        } else if (INTENT_WORK_GUIDE.equals(type)) {
            setTitle("办事指南");
        }

        mListView = (AutoListView) findViewById(R.id.policy_law_content_listview);
        // The list uses the same page size of 40 that every request asks for, and its header is
        // hidden.
        mListView.setPageSize(PAGESIZE);
        mListView.setHeaderVisible(false);
        mListView.setOnLoadListener(this);
        mListView.setOnItemClickListener(this);

        mAdapter = new PolicyLawAdapter(this);
        mListView.setAdapter(mAdapter);

        mSingleFilterView = new FilterSingleListView(this);
        // The single-choice view takes index 0 and the two-level view index 1. Both are bound to
        // lists that loadFilterData refills later.
        mSingleFilterView.setIndex(0);
        mSingleFilterView.setOnClickFilterSingleListItem(this);
        mSingleFilterView.setFilterData(siTypeList);

        mDoubleFilterView = new FilterDoubleListView(this);
        mDoubleFilterView.setIndex(1);
        mDoubleFilterView.setOnClickFilterDoubleListItem(this);
        mDoubleFilterView.setDoubleFilterData(mDouFilterChild);
    }

    private void getFilter() {
        GlobalConfDTO globalConf = GlobalConfigManager.getGlobalConf();
        // Filter options come from the global config when it is loaded. A getSiKnowledgeFilterList
        // reply in finishCallBack goes through the same loadFilterData.
        if (globalConf != null)
            loadFilterData(globalConf.getData15203());
    }

    /**
     * 加载筛选数据
     */
    private void loadFilterData(DocSsFilterDTO data) {
        siTypeList.clear();
        // Each option list starts with an entry whose id is empty, meaning no restriction.
        // searchPolicyLaw skips empty ids, so picking that entry sends no label.
        siTypeList.add(new SingleFilterObj("", "全部"));
        for (DocSsFilterDTO.DocLabel type : data.getSiTypeList()) {
            siTypeList.add(new SingleFilterObj(type.getLabelId(), type.getLabelDesc()));
        }

        peTypeList.clear();
        peTypeList.add(new SingleFilterObj("", "不限"));
        for (DocSsFilterDTO.DocLabel type : data.getpSiCatList()) {
            peTypeList.add(new SingleFilterObj(type.getLabelId(), type.getLabelDesc()));
        }
        mSingleFilterView.setFilterData(siTypeList);

        clickAll();
    }

    private void clickAll() {
        mDouFilterChild.clear();
        // The two-level filter holds one group, with id "0", containing the person categories.
        mDouFilterChild.add(new DoubleFilterObj("0", "参保人员类别", peTypeList));
        mDoubleFilterView.setDoubleFilterData(mDouFilterChild);
    }

    private void clickOldOrMissJob() {
        mDouFilterChild.clear();
        // Builds the same single person-category group as clickAll.
        mDouFilterChild.add(new DoubleFilterObj("0", "参保人员类别", peTypeList));
        mDoubleFilterView.setDoubleFilterData(mDouFilterChild);
    }

    /**
     * 搜索政策法规
     *
     * @param state 0:正常 1:上拉加载
     */
    private void searchPolicyLaw(int start, int state) {
        // Saved so finishCallBack knows whether the reply replaces the list (0) or is appended to
        // it (1).
        this.touchEventState = state;
        mDocLabels.clear();
        // 政策法规
        if (INTENT_POLICY_LAW.equals(type)) {
            // The file type label always comes first. For example, a policy-law search with
            // insurance type id A chosen and the person category left unrestricted sends
            // ["FILETYPE1", A].
            mDocLabels.add("FILETYPE1");
        } else if (INTENT_WORK_GUIDE.equals(type)) { // 办事指南
            mDocLabels.add("FILETYPE2");
        }

        Set<?> set = mSiTypeChoice.entrySet();
        Iterator<?> iter = set.iterator();
        while (iter.hasNext()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, SingleFilterObj> mapentry = (Map.Entry<String, SingleFilterObj>) iter.next();
            SingleFilterObj filterObj = mapentry.getValue();
            if (!TextUtils.isEmpty(filterObj.getId()))
                mDocLabels.add(filterObj.getId());
        }

        Set<?> set2 = mPeTypeChoices.entrySet();
        Iterator<?> iter2 = set2.iterator();
        while (iter2.hasNext()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, SingleFilterObj> mapentry2 = (Map.Entry<String, SingleFilterObj>) iter2.next();
            SingleFilterObj filterObj = mapentry2.getValue();
            if (!TextUtils.isEmpty(filterObj.getId()))
                mDocLabels.add(filterObj.getId());
        }

        int size = mDocLabels.size();
        // With no labels at all, null is sent instead of an array. The keyword is empty, and start
        // and PAGESIZE are sent as strings.
        mComRequestParams = KnowledgeRequests.buildSearchRequest("", "MIC230200", size != 0 ? mDocLabels.toArray(new String[size]) : null, start + "", PAGESIZE + "");
        mKnowledge.sendRequest(mComRequestParams);
    }

    @Override
    public void onClickFilterSingeItem(int pid, int cid, SingleFilterObj object) {
        // 参保险种的数据
        mSiTypeChoice.put(String.valueOf(pid), object);
        // Clears the person-category choices and resets that view before the switch below rebuilds
        // its options.
        onClickReset();

        // Names not listed here leave the two-level filter as it was. The search below runs in
        // every case.
        switch (object.getName()) {
            case "全部":
                clickAll();
                break;
            case "养老保险":
                clickOldOrMissJob();
                break;
            case "失业保险":
                clickOldOrMissJob();
                break;
            case "工伤保险":
                clickAll();
                break;
            case "生育保险":
                clickAll();
                break;
            case "医疗保险":
                clickAll();
                break;

        }
        searchPolicyLaw(0, 0);
    }

    @Override
    public void onClickFilterDoubleItem(int pid, int cid, int childId, SingleFilterObj object) {
        // 参保人员类别的数据
        mPeTypeChoices.put(String.valueOf(pid) + String.valueOf(cid), object);
    }

    @Override
    public void onClickComplete() {
        searchPolicyLaw(0, 0);
    }

    @Override
    public void onClickReset() {
        mDoubleFilterView.clickReset();
        mPeTypeChoices.clear();
    }

    @Override
    public void onLoad() {
        // The next page starts at the number of documents already held, so with 40 loaded the
        // request asks from offset 40. With none loaded, the loading state just ends.
        if (docs != null && docs.size() > 0) // 上拉更多
            searchPolicyLaw(docs.size(), 1);
        else
            mListView.onLoadComplete();
    }

    @Override
    public void finishCallBack(String serviceId, String error_code, Object proc_data, String... extras) {

        if ("getSiKnowledgeFilterList".equals(serviceId)) {
            if ("0".equals(error_code)) { // 获取知识筛选数据成功
                loadFilterData((DocSsFilterDTO) proc_data);
            }
        } else if ("searchSiKnowledgeList".equals(serviceId)) {
            if ("0".equals(error_code)) { // 获取政策法规列表成功
                DocSsListDTO data = (DocSsListDTO) proc_data;
                // State 0 replaces docs with the new page, and gives the adapter an empty list
                // when the page is empty. State 1 appends only non-empty pages.
                if (touchEventState == 0) {
                    mListView.onRefreshComplete();
                    docs.clear();
                    if (data.getDoclist() != null && data.getDoclist().size() > 0) {
                        docs.addAll(data.getDoclist());
                        mAdapter.setData(docs);
                        // The result size given is that of the returned page, not of the whole
                        // list.
                        mListView.setResultSize(data.getDoclist().size());
                    } else {
                        mAdapter.setData(new ArrayList<DocSsListDTO.Doc>());
                        mListView.setResultSize(0);
                    }
                } else if (touchEventState == 1) {
                    mListView.onLoadComplete();
                    if (data.getDoclist() != null && data.getDoclist().size() > 0) {
                        docs.addAll(data.getDoclist());
                        mAdapter.setData(docs);
                        mListView.setResultSize(data.getDoclist().size());
                    }
                }
            } else if (touchEventState == 1) {
                // A failed next page ends the loading state, so the user can ask for it again.
                mListView.onLoadComplete();
            }
        }
        // The empty view is re-attached after every callback, whatever its service id or result.
        emptyView = mEmptyView.getEmptyView(mListView, "未找到相关数据");
        mListView.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转详情
        Intent intent = new Intent(this, SiDicHtmlActivity.class);
        intent.putExtra("docSsId", docs.get(position).getDocSsId());
        intent.putExtra("share_content", docs.get(position).getTitle());
        startActivity(intent);
    }

    @Override
    public void onReLoadViewData() {
        // Resends the stored parameters. touchEventState keeps its value from the last search, so
        // the reply is handled the same way.
        mKnowledge.sendRequest(mComRequestParams);
        super.onReLoadViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
