/*
 * Lists the current user's settlement records page by page and opens a detail screen when a row is
 * tapped. onCreate binds the views and sets up the list and its adapter, then requests page 0.
 * Each response arrives in finishCallBack, which adds the rows to both mData and the adapter and
 * then either advances count or ends load-more. Reaching the list's end calls onLoadMoreRequested,
 * which requests the page at count. A tapped row reaches SettlementSheetDetialActivity through
 * SpUtils, not through the Intent.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.QueryRequests;
import cn.valrevan.app.social.SocialQueryApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.SettlementSheetAdapter;
import com.valrevan.ebao.model.SettlementsheetEntity;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.MyItemDecoration;
import com.valrevan.ebao.util.SpUtils;
import com.valrevan.ebao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算单
 */
public class SettlementSheetActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.nsl_si_payment_detail)
    RecyclerView mRecycle;

    private SettlementSheetAdapter adapter;
    /**
     * Zero-based index of the next page to request; it only advances after a non-empty page leaves
     * mData shorter than totalCount.
     */
    private int count = 0;
    /**
     * Taken from the first response's record count and compared against mData's size to decide
     * when load-more stops.
     */
    private int totalCount;
    /**
     * Holds the same rows in the same order as the adapter, so a click position indexes straight
     * into it.
     */
    private List<SettlementsheetEntity.MediCleaInfoListBean> mData = new ArrayList<>();

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_sheet);
        ButterKnife.bind(this);
        initView();
        sendRequest(count);
    }

    //初始化控件
    private void initView() {
        tvTitle.setText(R.string.hall_medical_read);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        mRecycle.addItemDecoration(new MyItemDecoration(this,LinearLayoutManager.VERTICAL));
        adapter = new SettlementSheetAdapter(R.layout.item_settlement_sheet);
        mRecycle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,mRecycle);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen row is stored through SpUtils, and the detail screen reads it back
                // with getJSDItem; the Intent carries no extras.
                SpUtils.setJSDItem(mData.get(position));
                startActivity(new Intent(SettlementSheetActivity.this,SettlementSheetDetialActivity.class));
            }
        });
    }

    //发送请求
    private void sendRequest(int count) {
        // The start index is 1-based. With count 2 and a page size of 10, start is 2*10+1 = 21, so
        // rows 21 to 30 are requested.
        RequestParams requestParams = QueryRequests.buildPagedRequest(UserHelper.getInstance().getUserDTO().getMiId(), (count * Config.DEFAULT_PAGE_TEN + 1) + "", Config.DEFAULT_PAGE_TEN + "");
        SocialQueryApi socialQueryApi = SocialQueryApi.getInstance();
        // Makes this activity the receiver, so the reply arrives in finishCallBack.
        socialQueryApi.setCallback(this);
        socialQueryApi.getSettlementSheet(requestParams);
    }

    @Override
    public void finishCallBack(String entry, String errcode, Object response, String... params) {
        if ("0".equals(errcode)) {
            SettlementsheetEntity entity = (SettlementsheetEntity) response;
            if (entity != null) {
                List<SettlementsheetEntity.MediCleaInfoListBean> mMediCleaInfoList = entity.getMediCleaInfoList();
                // Only page 0 sets totalCount; Integer.parseInt throws NumberFormatException if
                // the record count is not a whole number.
                if (count == 0) {
                    totalCount = Integer.parseInt(entity.getRecordCount());
                }
                mData.addAll(mMediCleaInfoList);
                if (mMediCleaInfoList.size() != 0){
                    adapter.addData(mMediCleaInfoList);
                    // Example with totalCount 25 and a page size of 10: after page 0, mData holds
                    // 10, which is below 25, so count becomes 1; after page 2, it holds 25, and
                    // loadMoreEnd hides the footer.
                    if (mData.size() < totalCount) {
                        count += 1;
                        adapter.loadMoreComplete(); //加载完成
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.loadMoreEnd();//加载全部，隐藏Footer
                    }
                }else {
                    // An empty page shows the empty layout and leaves count unchanged.
                    adapter.setEmptyView(R.layout.empty_view);
                }
            }
        }else{
            // A nonzero errcode shows an empty view and a failure toast; count and the load-more
            // state stay as they were.
            View view = View.inflate(this, R.layout.empty_view, null);
            adapter.setEmptyView(view);
            ToastUtils.makeText(this,"结算单查询失败");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page at count, which finishCallBack advanced after the last successful
        // page.
        sendRequest(count);
    }
}
