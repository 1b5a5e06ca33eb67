/*
 * Shows a settlement's diagnosis text and a short list of related medical knowledge documents.
 * onCreate inflates the layout, binds the list to an adapter over the docs list, and then loadData
 * fills the text and sends the knowledge request with this activity as the RequestManager
 * callback. finishCallBack refills docs from the response and refreshes the adapter. A tap on a
 * row opens that document in SiDicHtmlActivity by DOC_ID with sharing turned off.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.request.RequestManager;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.MedicalKnowledgeAdapter;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao123.std.clmana.dto.ClmDocDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊诊断详情
 */
public class TreatDiagDelActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private Context mContext;
    private TextView tex_treat_dialg;
    private String tatement_diagnose;
    private String clm_date;
    private String current_year;
    private String p_mi_id;
    private RequestManager mCommonSiAbout;
    /**
     * Paging arguments sent as strings: start at record 0 and ask for 3 records.
     */
    private String recordStart = "0";
    private String recordCount = "3";
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<ClmDocDTO.Doc> docs = new ArrayList<>();
    private MedicalKnowledgeAdapter medicalKnowledgeAdapter;
    private NoScrollListView medicine_knowledge_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatment_diagdel);
        setTitle("就诊诊断");
        // initView must run before loadData, because loadData writes into tex_treat_dialg and the
        // request's reply updates the adapter.
        initView();
        loadData();
    }

    private void initView() {
        mContext = this;
        tex_treat_dialg = (TextView) findViewById(R.id.tex_treat_dialg);
        medicine_knowledge_list = (NoScrollListView) findViewById(R.id.medicine_knowledge_list);
        medicalKnowledgeAdapter = new MedicalKnowledgeAdapter(mContext, docs);
        medicine_knowledge_list.setAdapter(medicalKnowledgeAdapter);
        medicine_knowledge_list.setOnItemClickListener(this);

    }

    private void loadData() {
        tatement_diagnose = getIntent().getStringExtra("tatement_diagnose");
        tex_treat_dialg.setText(tatement_diagnose);

        clm_date = getIntent().getStringExtra("clm_date");
        // The year sent with the request is the first four characters of clm_date. A missing
        // clm_date throws NullPointerException here, and one shorter than four characters throws
        // StringIndexOutOfBoundsException.
        current_year = clm_date.substring(0, 4);
        p_mi_id = UserHelper.getInstance().getUserDTO().getMiId();
        mCommonSiAbout = RequestManager.getInstance();
        // The shared RequestManager instance reports back to this activity, so the response
        // arrives in finishCallBack.
        mCommonSiAbout.setCallback(this);
        mCommonSiAbout.sendRequest(RequestFactory.getMedicalKnowledgeRequest(p_mi_id, current_year, recordStart, recordCount));

    }

    @Override
    public void finishCallBack(String action, String rspCod, Object rspObj, String... params) {
        // Only the get_medical_knowledge action is handled. rspCod "0" replaces the list, "35122"
        // shows a toast, and any other code is ignored, so the list stays as it was.
        if ("get_medical_knowledge".equals(action)) {
            if ("0".equals(rspCod)) {
                ClmDocDTO clmDocDTO = (ClmDocDTO) rspObj;
                docs.clear();
                // The list is cleared before adding, so rows from an earlier response do not
                // remain alongside the new ones.
                docs.addAll(clmDocDTO.getList());
                medicalKnowledgeAdapter.notifyDataSetChanged();
            } else if ("35122".equals(rspCod)) {
                UIUtils.showToast(mContext, "查询结算单相关医学知识失败");
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, SiDicHtmlActivity.class);
                    // position indexes docs directly; this is correct because the adapter displays
                    // that same list.
                    intent.putExtra(SiDicHtmlActivity.DOC_ID,docs.get(position).getDoc_id());
                    // With ISSHARE false, SiDicHtmlActivity does not show its share button.
                    intent.putExtra(SiDicHtmlActivity.ISSHARE, false);
                    mContext.startActivity(intent);
    }
}
