/*
 * Shows a searchable catalogue list of drugs, materials or diagnoses, picked by an int intent
 * extra, and falls back to locally cached rows. The base search screen calls initView, setAdapter,
 * sendRequest and setDefaultView. Each server reply arrives in finishCallBack, which shows the
 * page, saves it to the local database under the same kind id, and keeps the non-search rows in
 * memory. If the first request fails, rows are read back from the database instead. Tapping a drug
 * or diagnosis row opens its details screen.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.organization.RequestCode;
import cn.valrevan.app.request.RequestFactory;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.MicatInfo;

import com.valrevan.ebao.convenient.adapter.MicatListAdapter;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

import java.util.ArrayList;
import java.util.List;

public class MicatListActivity extends CommonSearchActivity implements View.OnFocusChangeListener, AdapterView.OnItemClickListener {
    /**
     * Intent extra key. Its int value is one of the INTENT_ constants below, and it is also the
     * catalogue type sent to the server and stored with each cached row.
     */
    public static String INTENT_FLAG = "intent_flag";
    public static final int INTENT_DRUGS = 1;//药品
    public static final int INTENT_MATERIAL = 3;//材料
    public static final int INTENT_PROBLEM = 4;
    public static final int INTENT_DIAGNOSIS = 2;
    private int flag;
    /**
     * Rows loaded while not searching, kept so setDefaultView can show them again when a search is
     * left.
     */
    private List<MiCatListDTO.MiCat> defaultList;

    @Override
    protected void initView() {
        //intent flag
        flag = getIntent().getExtras().getInt(INTENT_FLAG);
        int resId = 0;
        // Only drugs and diagnosis register the row click listener, so tapping a material row
        // opens nothing.
        switch (flag) {
            case INTENT_DRUGS:
                resId = R.string.drugs;
                listview.setOnItemClickListener(this);
                break;
            case INTENT_MATERIAL:
                resId = R.string.material_science;
                break;
            case INTENT_DIAGNOSIS:
                resId = R.string.consulting;
                listview.setOnItemClickListener(this);
                break;
        }
        String sResource = getResources().getString(resId);
        // The title is the kind's name followed by the word for catalogue, and the same name is
        // formatted into the search hint.
        String title = sResource + "目录";
        String searchTip = String.format(getResources().getString(R.string.catalogue_search_hint), sResource);
        layoutTitle.setTitle(title);
        layoutTitle.setHint(searchTip);
        mEditText.setHint(searchTip);

        defaultList = new ArrayList<MiCatListDTO.MiCat>();
    }

    @Override
    protected void setAdapter() {
        // The default list and the search results get separate adapters, so search results do not
        // overwrite the default rows.
        adapter = new MicatListAdapter(this, flag);
        adapterSearch = new MicatListAdapter(this, flag);
        super.setAdapter();
    }

    @Override
    protected void setDefaultView() {
        // Returning to the default list resets paging to page 1 and shows the rows kept in
        // defaultList.
        curPage = 1;
        ((MicatListAdapter) adapter).setDefaultData(defaultList);
        listview.setResultSize(defaultList.size());
        listview.setAdapter(adapter);
    }

    @Override
    protected void sendRequest() {
        RequestManager requestService = RequestManager.getInstance();
        // The start offset is the current page times DEFAULT_PAGE_COUNT, so curPage 2 asks for
        // rows from twice the page size on. All numbers are sent as strings.
        RequestParams requestParams = RequestFactory.buildMiCatListRequest(flag + "", searchStr, curPage * Config.DEFAULT_PAGE_COUNT + "", Config.DEFAULT_PAGE_COUNT + "");
        requestService.setCallback(this);
        requestService.sendRequest(requestParams, RequestCode.MICAT_LIST);
    }

    @Override
    public void finishCallBack(String serviceId, String error_code, Object proc_data, String... extras) {
        super.finishCallBack(serviceId, error_code, proc_data, extras);

        if (RequestCode.MICAT_LIST.equals(serviceId)) {
            if ("0".equals(error_code)) {
                isLoadFormDb = false;
                // Cached rows for this catalogue type are deleted when a new first page comes in,
                // never on a load-more. refreshList then saves the new rows.
                if (!isLoad) {
                    DatabaseHelper.getInstance(MicatListActivity.this).deleteMicatInfo(flag);
                }

                refreshList(proc_data);
                isFirstLoad = false;

            } else {
                // Only the first failed request falls back to the cached rows. A later failure, or
                // one after the cache was already used, passes null to the default adapter
                // instead.
                if (!isLoadFormDb && isFirstLoad) {
                    isLoadFormDb = true;
                    isFirstLoad = false;
                    loadDataFromDataBase();
                } else {
                    listview.setVisibility(View.VISIBLE);
                    ((MicatListAdapter) adapter).setDefaultData(null);
                }
            }
            // Runs after both success and failure, so the list leaves its loading state either
            // way.
            listview.onLoadComplete();

        }
    }

    private void refreshList(Object proc_data) {
        List<MiCatListDTO.MiCat> list = ((MiCatListDTO) proc_data).getMiCatList();
        // A load-more hands the rows to setData. A first page goes through setDefaultData and
        // re-attaches the adapter.
        if (isLoad) {
            ((MicatListAdapter) adapter).setData(list);
        } else {
            ((MicatListAdapter) adapter).setDefaultData(list);
            listview.setAdapter(adapter);
        }
        if (list != null) {
            listview.setResultSize(list.size());
        } else {
            listview.setResultSize(0);
        }

        // Search results are never added to defaultList. The list is emptied first only when
        // curPage is 0.
        if (!isSearch) {
            //为默认数据，保存至内存默认list
            if (curPage == 0) {
                defaultList.clear();
            }
            if (list != null) {
                defaultList.addAll(list);
            }
        }

        // Every returned row, search results included, is copied into a cache record tagged with
        // flag. A null list saves an empty list.
        List<MicatInfo> dataList = new ArrayList<MicatInfo>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MiCatListDTO.MiCat miCat = list.get(i);
                MicatInfo micatInfo = new MicatInfo();
                micatInfo.setDocId(miCat.getDocId());
                micatInfo.setMiItemName(miCat.getMiItemName());
                micatInfo.setManufName(miCat.getManufName());
                micatInfo.setMiItemLvlId(miCat.getMiItemLvlId());
                micatInfo.setMiItemLvlValue(miCat.getMiItemLvlValue());
                micatInfo.setSpecDesc(miCat.getSpecDesc());
                micatInfo.setMiItemCode(miCat.getMiItemCode());
                micatInfo.setMiCatTypeId(flag);
                dataList.add(micatInfo);
            }
        }
        DatabaseHelper.getInstance(MicatListActivity.this).saveMicatInfoList(dataList);
    }


    @Override
    protected void loadDataFromDataBase() {
        // Reads the next cached page, using the rows already in the adapter as the offset, so
        // repeated calls walk through the stored rows.
        List<MiCatListDTO.MiCat> dataList = DatabaseHelper.getInstance(MicatListActivity.this).queryMicatList(adapter.getCount(), Config.DEFAULT_PAGE_COUNT, flag);
        defaultList.addAll(dataList);
        ((MicatListAdapter) adapter).setData(dataList);
        listview.setResultSize(dataList.size());
        listview.setVisibility(View.VISIBLE);
        findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
        super.loadDataFromDataBase();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DrugDetailsActivity.class);

        // The row comes from the default adapter. The detail screen gets its doc id plus the
        // catalogue kind under "TYPE".
        MiCatListDTO.MiCat micat = (MiCatListDTO.MiCat) adapter.getItem(position);
        intent.putExtra(DrugDetailsActivity.DOC_ID, micat.getDocId());
        intent.putExtra("TYPE", flag);
        startActivity(intent);
    }
}
