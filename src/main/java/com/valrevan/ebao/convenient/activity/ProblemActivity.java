/*
 * Shows hot-question documents, all tagged FILETYPE3, from the knowledge service as a searchable
 * list, using the same base search flow. The adapter is bound to curList, so each step edits
 * curList and then calls notifyDataSetChanged. Non-search pages are saved to the local knowledge
 * table and to defaultList. If the first request fails, the saved rows are read back instead.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.knowledge.KnowledgeRequests;
import cn.valrevan.app.knowledge.KnowledgeServiceBase;
import cn.valrevan.app.knowledge.SiKnowledgeService;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.Knowledge;

import com.valrevan.ebao.convenient.adapter.ProblemAdapter;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.List;

public class ProblemActivity extends CommonSearchActivity implements View.OnFocusChangeListener, AdapterView.OnItemClickListener {

    /**
     * Non-search rows, which setDefaultView copies back into curList.
     */
    private List<DocSsListDTO.Doc> defaultList;
    /**
     * The list the adapter shows. It is replaced on a new request and extended on a load-more.
     */
    private List<DocSsListDTO.Doc> curList;

    @Override
    protected void initView() {
        layoutTitle.setTitle("热点问题解答");
        layoutTitle.setHint("请输入问题名称");
        mEditText.setHint("请输入问题名称");


        defaultList = new ArrayList<DocSsListDTO.Doc>();
        curList = new ArrayList<DocSsListDTO.Doc>();
    }

    @Override
    protected void setAdapter() {
        // Binds the list view here directly, without calling the base setAdapter.
        adapter = new ProblemAdapter(this, curList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void sendRequest() {
        KnowledgeServiceBase service = SiKnowledgeService.getInstance();
        service.setCallback(this);
        // The offset is the number of rows already shown on a load-more, otherwise 0, so a new
        // search or refresh starts from the top.
        RequestParams requestParams = KnowledgeRequests.buildSearchRequest(searchStr, "MIC230200", new String[]{"FILETYPE3"}, (isLoad ? adapter.getCount() : 0) + "",
                Config.DEFAULT_PAGE_COUNT + "");
        service.sendRequest(requestParams);
    }

    @Override
    public void finishCallBack(String serviceId, String error_code, Object proc_data, String... extras) {
        super.finishCallBack(serviceId, error_code, proc_data, extras);
        if ("searchSiKnowledgeList".equals(serviceId)) {
            if ("0".equals(error_code)) {
                // The cache is cleared only for a fresh non-search first page, just before
                // refreshList saves that page.
                if (!isLoad && !isSearch) {
                    DatabaseHelper.getInstance(this).clearKnowledge();
                }
                refreshList(proc_data);
                isFirstLoad = false;
                isLoadFormDb = false;
            } else {
                // Only the first failure falls back to the cache. Later failures empty the list
                // and report zero results.
                if (!isLoadFormDb && isFirstLoad) {
                    isLoadFormDb = true;
                    isFirstLoad = false;
                    loadDataFromDataBase();
                } else {
                    curList.clear();
                    listview.setVisibility(View.VISIBLE);
                    listview.setResultSize(0);
                    adapter.notifyDataSetChanged();
                }
            }
            listview.onLoadComplete();

        }
    }

    private void refreshList(Object proc_data) {
        DocSsListDTO data = (DocSsListDTO) proc_data;
        List<DocSsListDTO.Doc> docs = data.getDoclist();
        listview.setVisibility(View.VISIBLE);

        if (!isLoad)
            curList.clear();
        if (docs != null) {
            curList.addAll(docs);
            listview.setResultSize(docs.size());
        } else {
            listview.setResultSize(0);
        }
        adapter.notifyDataSetChanged();

        // Search results and empty pages are neither cached nor kept as defaults. defaultList
        // grows only while curPage is 0.
        if (!isSearch && docs != null && docs.size() > 0) {
            //为默认数据，保存至内存默认list
            if (curPage == 0) {
                defaultList.addAll(docs);
            }
            List<Knowledge> knowledgeList = new ArrayList<Knowledge>();
            for (int i = 0; i < docs.size(); i++) {
                DocSsListDTO.Doc doc = docs.get(i);
                Knowledge k = new Knowledge();
                k.setDocSsId(doc.getDocSsId());
                k.setDate(doc.getPubTime());
                k.setTitle(doc.getTitle());
                k.setDocLableId("FILETYPE3");
                // Labels are joined with no separator, so ["a", "b"] is stored as "ab". With no
                // label list, the field is left unset.
                String labels = "";
                if (doc.getLabels() != null) {
                    for (int j = 0; j < doc.getLabels().size(); j++) {
                        labels += doc.getLabels().get(j);
                    }
                    k.setLabels(labels);
                }
                knowledgeList.add(k);
            }
            DatabaseHelper.getInstance(this).saveKnowledgeList(knowledgeList);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 跳转详情
        Intent intent = new Intent(this, SiDicHtmlActivity.class);
        // The doc id comes from a tag on the row view, while the shared title comes from curList
        // at the same position.
        intent.putExtra("docSsId", view.getTag(R.id.comment_view_tag).toString());
        intent.putExtra("share_content", curList.get(position).getTitle());
        startActivity(intent);
    }

    @Override
    protected void loadDataFromDataBase() {
        listview.setVisibility(View.VISIBLE);
        findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        // The cache offset is one more than the number of rows shown, so an empty list asks from
        // 1.
        List<DocSsListDTO.Doc> docs = DatabaseHelper.getInstance(this).queryKnowledgeList(adapter.getCount() + 1, Config.DEFAULT_PAGE_COUNT, "FILETYPE3");
        curList.addAll(docs);
        defaultList.addAll(docs);
        listview.setResultSize(docs.size());
        adapter.notifyDataSetChanged();
        super.loadDataFromDataBase();
    }

    @Override
    protected void setDefaultView() {
        // Resets paging to page 1, refills curList from defaultList and rebinds the same adapter.
        curPage = 1;
        curList.clear();
        curList.addAll(defaultList);
        listview.setResultSize(defaultList.size());
        listview.setAdapter(adapter);
    }
}
