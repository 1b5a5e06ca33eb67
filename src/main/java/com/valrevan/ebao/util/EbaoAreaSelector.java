/*
 * Shows a bottom dialog where the user picks a province, then a city, then a county from a tree of
 * AreaBean nodes, and reports the names and codes of all three to a ResultHandler. The constructor
 * builds the dialog and then wires its list and title bar, and setData supplies the top-level
 * list. selectType (1 province, 2 city, 3 county) is shared by the item-click handler, the
 * title-bar callback and changeDataSource. Tapping an item records it and advances the level until
 * the county, and tapping a title sets the level and swaps the adapter's list. The adapter
 * highlights any row whose name equals one of the three picks.
 */
package com.valrevan.ebao.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.model.AreaBean;
import com.valrevan.ebao.view.EbaoSelectAreaLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 *
 */
public class EbaoAreaSelector {

    /**
     * Selected names for each level; getView compares row names against them for highlighting, and
     * the county step reports only when all three are non-empty.
     */
    private String selectProvince;
    private String selectCity;
    private String selectCounty;

    /**
     * Codes matching the selected names, passed to the handler alongside them.
     */
    private String selectProvinceId;
    private String selectCityId;
    private String selectCountyId;

    private Context context;

    /**
     * Level currently being picked: 1 province, 2 city, 3 county; any other value makes item
     * clicks and changeDataSource do nothing.
     */
    private int selectType = 1;
    private Dialog seletorDialog;

    /**
     * City and county lists are the children of the picked province and city, so they stay null
     * until those picks are made.
     */
    private List<AreaBean> mListProvince; // 省
    private List<AreaBean> mListCity; // 市
    private List<AreaBean> mListCounty; // 区县

    private AreaAdapter areaAdapter;
    private EbaoSelectAreaLayout mAreaLayout;

    private ResultHandler resultHandler;

    public EbaoAreaSelector(Context context, ResultHandler resultHandler) {
        this.context = context;
        this.resultHandler = resultHandler;
        // initDialog must run first because initView looks up its views in the dialog's content
        // layout.
        initDialog();
        initView();
    }

    /**
     * 初始化省市县列表数据
     *
     * @param list
     */
    public void setData(List<AreaBean> list) {
        // Only the province list is stored and shown here; the lower levels come from each bean's
        // children.
        mListProvince = list;
        areaAdapter.setList(list);
    }

    /**
     * 初始化省市县列表数据
     *
     * @param list
     */
    private void initData(List<AreaBean> list) {
        mListProvince = new ArrayList<AreaBean>();
        mListCity = new ArrayList<AreaBean>();
        mListCounty = new ArrayList<AreaBean>();
    }

    private void initView() {
        ListView listView = (ListView) seletorDialog
                .findViewById(R.id.lv_area_list);
        areaAdapter = new AreaAdapter(context);
        listView.setAdapter(areaAdapter);

        mAreaLayout = (EbaoSelectAreaLayout) seletorDialog
                .findViewById(R.id.esa_title);
        // Tapping a level title lets the user go back: the level becomes the tapped one and the
        // adapter shows that level's stored list.
        mAreaLayout.setAreaTitleListener(new EbaoSelectAreaLayout.AreaTitleClick() {

            @Override
            public void onTitleClick(int type) {
                selectType = type;
                changeDataSource();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                AreaBean areaBean = (AreaBean) areaAdapter.getItem(position);

                // Each case stores the tapped bean, puts its name in its own title, puts a prompt
                // in the next title and moves to the next level; notifyDataSetChanged redraws the
                // rows so the new pick is highlighted.
                switch (selectType) {
                    case 1:
                        selectProvince = areaBean.getName();
                        selectProvinceId = areaBean.getCode();
                        // The city list is taken from the province's children and is handed to the
                        // adapter by changeDataSource for level 2.
                        mListCity = areaBean.getChildren();
                        mAreaLayout.setAreaTitle(selectType, selectProvince);
                        mAreaLayout
                                .setAreaTitle(2,
                                        context.getString(R.string.select_city));
                        selectType = 2;
                        areaAdapter.notifyDataSetChanged();

                        // A new province clears city and county, so stale lower picks are neither
                        // highlighted nor reported.
                        selectCity = null;
                        selectCounty = null;

                        selectCityId = null;
                        selectCountyId = null;
                        break;
                    case 2:
                        selectCity = areaBean.getName();
                        selectCityId = areaBean.getCode();
                        mListCounty = areaBean.getChildren();
                        mAreaLayout.setAreaTitle(selectType, selectCity);
                        mAreaLayout.setAreaTitle(3,
                                context.getString(R.string.select_country));
                        selectType = 3;
                        areaAdapter.notifyDataSetChanged();

                        // Likewise, a new city clears only the county.
                        selectCounty = null;
                        selectCountyId = null;
                        break;
                    case 3:
                        selectCounty = areaBean.getName();
                        selectCountyId = areaBean.getCode();
                        mAreaLayout.setAreaTitle(selectType, selectCounty);
                        areaAdapter.notifyDataSetChanged();

                        // Reports and closes only when all three names are present. For example,
                        // after choosing a new province the city is null, so a county tapped from
                        // the level 3 title sends nothing.
                        if (!TextUtils.isEmpty(selectProvince)
                                && !TextUtils.isEmpty(selectCity)
                                && !TextUtils.isEmpty(selectCounty)) {
                            resultHandler
                                    .handle(selectProvince, selectCity, selectCounty, selectProvinceId, selectCityId, selectCountyId);
                            seletorDialog.dismiss();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 改变数据源
     */
    private void changeDataSource() {
        // Points the adapter at the stored list for the current level; a null list shows as empty
        // because getCount returns 0.
        switch (selectType) {
            case 1:
                areaAdapter.setList(mListProvince);
                break;
            case 2:
                areaAdapter.setList(mListCity);
                break;
            case 3:
                areaAdapter.setList(mListCounty);
                break;
        }
    }

    private void initDialog() {
        if (seletorDialog == null) {
            // Built only once; the null check stops a repeated call from creating a second dialog.
            seletorDialog = new Dialog(context, R.style.area_dialog);
            seletorDialog.setCancelable(true);
            // 去除标题栏
            seletorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // 设置对话框的显示内容为该对话框布局文件的内容
            seletorDialog.setContentView(R.layout.dialog_area_selector);
            // 底部显示
            Window mWindow = seletorDialog.getWindow();
            mWindow.setGravity(Gravity.BOTTOM);
            // 更新布局
            WindowManager.LayoutParams mLayoutParams = mWindow
                    .getAttributes();
            // Width is the full screen and height is 60% of it, so a 1920 px tall screen gives a
            // 1152 px dialog; the int cast drops any fraction.
            int screenWidth = UIUtils.getScreenWidth(context);
            int screenHeight = UIUtils.getScreenHeight(context);
            mLayoutParams.width = screenWidth;
            mLayoutParams.height = (int) (screenHeight * 0.6);
            mWindow.setAttributes(mLayoutParams);
        }
    }

    public void show() {
        seletorDialog.show();
    }

    /**
     * Lists the AreaBeans of the current level; as an inner class it reads the outer selection
     * fields in getView.
     */
    public class AreaAdapter extends BaseAdapter {
        private Context context;
        private List<AreaBean> mList;

        public AreaAdapter(Context context) {
            super();
            this.context = context;
        }

        public AreaAdapter(Context context, List<AreaBean> list) {
            this.mList = list;
            this.context = context;
        }

        /**
         * Replaces the list reference and refreshes the ListView.
         */
        public void setList(List<AreaBean> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so getItem and getView are not asked for rows before a
            // list is set.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // Inflates a row only when no recycled view is given; the ViewHolder kept as the tag
            // avoids repeating findViewById.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = View.inflate(context, R.layout.item_area, null);

                viewHolder.mTvArea = (TextView) convertView
                        .findViewById(R.id.tv_area_name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String areaName = mList.get(position).getName();
            viewHolder.mTvArea.setText(areaName);
            // The colour is reset to black first because a recycled row may still carry the
            // highlight from an earlier row.
            viewHolder.mTvArea.setTextColor(context.getResources().getColor(R.color.black));
            if (!TextUtils.isEmpty(areaName)) {
                // Matching is by name only and across levels, so a city with the same name as the
                // selected province is also highlighted.
                if (areaName.equals(selectProvince)
                        || areaName.equals(selectCity)
                        || areaName.equals(selectCounty)) {
                    viewHolder.mTvArea.setTextColor(context.getResources().getColor(R.color.color_blue_009df3));
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView mTvArea;
        }
    }

    /**
     * 处理结果的接口
     */
    public interface ResultHandler {

        /**
         * 处理结果
         *
         * @param province
         * @param city
         * @param county
         */
        public void handle(String province, String city, String county, String provinceCode, String cityCode, String countyCode);
    }
}
