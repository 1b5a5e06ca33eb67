/*
 * Shows the progress of the user's card application, either a new card or a replacement, chosen by
 * the jump_flag intent extra. initView creates the list adapter, sets the title and sends the
 * request through the RequestManager singleton with type code "1" or "2". finishCallBack takes a
 * successful GET_PROGRESS_LIST reply, passes it to the adapter and writes the name and id lines
 * above the list.
 */
package com.valrevan.ebao.hall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.progress.ProgressActions;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.progress.ProgressRequests;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.bean.ProgressQueryBean;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.ProgressQueryListAdapter;
import com.valrevan.ebao.support.UserHelper;

/**
 * Description: 办卡/补卡进度查询
 */

public class ProgressQueryActivity extends BaseActivity {

    @BindView(R.id.tv_progress_name)
    TextView tvProgressName;
    @BindView(R.id.tv_progress_id)
    TextView tvProgressId;
    @BindView(R.id.listView)
    ListView listview;
    private ProgressQueryListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_progress_query);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {


        String flag = getIntent().getStringExtra("jump_flag");

        listview = (ListView) findViewById(R.id.listView);
        adapter = new ProgressQueryListAdapter(this);
        listview.setAdapter(adapter);
        // Any flag containing new_card sends type "1"; every other flag sends "2".
        if (flag.contains("new_card")) {
            setTitle("个人办卡进度查询");
            sendRequest(UserHelper.getInstance().getUserDTO().getMiId(), "1");

        } else {
            sendRequest(UserHelper.getInstance().getUserDTO().getMiId(), "2");
            setTitle("个人补卡进度查询");

        }




    }

    /**
     * 请求数据
     */
    private void sendRequest(String sfzh, String lxid) {
        RequestParams requesParams = ProgressRequests.buildProgressRequest(sfzh, lxid);
        // The callback is set on the singleton right before sending, so the reply reaches this
        // activity.
        RequestManager.getInstance().setCallback(this);
        RequestManager.getInstance().sendRequest(requesParams, ProgressActions.GET_PROGRESS_LIST);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void finishCallBack(String apiName, String code, Object data, String... params) {
        if (ProgressActions.GET_PROGRESS_LIST.equals(apiName) && "0".equals(code)) {
            ProgressQueryBean dto = (ProgressQueryBean) data;
            adapter.setListData(dto);
            // The name and id come from the same reply object that the adapter receives.
            tvProgressName.setText("姓  名："+dto.getXm());
            tvProgressId.setText("身份证号："+dto.getP_mi_id());
        }
    }
}
