/*
 * Collects the first page of a universal insurance registration form and passes it on to
 * UniversalInsurance. On create, a background task reads the region list from the asset
 * "regn.txt", strips all whitespace, parses it with Gson into AreaBean objects and gives the list
 * to both area selectors. Each selector's handler writes the chosen province, city and town codes
 * into nationalInsuranceBean as soon as a choice is made. Popup lists fill the hukou, sub-hukou,
 * job status and no-employer reason labels. On the next-page click, getData reads every field,
 * validateFormatSuc checks them in a fixed order, and only a passing form is copied into the bean
 * and sent in the Intent.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.model.AreaBean;
import com.valrevan.ebao.model.InsuranceMap;
import com.valrevan.ebao.model.NationalInsuranceBean;
import com.valrevan.ebao.util.CheckIDCard;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.EbaoAreaSelector;
import com.valrevan.ebao.util.InsurancePopupWindowUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.ValidateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全民参保登记--基本信息
 */
public class UniversalBaseInfo extends BaseActivity implements OnClickListener {
    /**
     * 跳转下一页
     */
    private Button mNextpage;
    /**
     * 姓名
     */
    private EditText mName;
    /**
     * 联系手机
     */
    private EditText mPhonenum;
    /**
     * 身份证号
     */
    private EditText mRegisterNum;
    /**
     * 常居地地址街道楼牌号
     */
    private EditText mAddressNum1;
    /**
     * 医保卡号
     */
    private EditText mHealthNum;
    /**
     * 户口所在地街道楼牌号
     */
    private EditText mAddressNum2;
    /**
     * 工作单位全称
     */
    private EditText mCompanyName;
    /**
     * 选择常居地地址
     */
    private TextView mChoiceProvince;
    /**
     * 所在地
     */
    private TextView mSuozaidi;
    /**
     * 就业状态
     */
    private TextView mJobStatus;
    /**
     * 户口性质
     */
    private TextView mHukou;


    /**
     * Shared by every popup and holds the array of the popup opened last; if status matches none
     * of the four hukou values, the sub-hukou popup reuses whatever array is still here.
     */
    private String[] list;

    private LinearLayout llChoose;
    private LinearLayout llReason;
    /**
     * 输入的姓名
     */
    private String name;
    /**
     * 输入的手机号
     */
    private String phone;
    /**
     * 输入的身份证号
     */
    private String idCard;
    /**
     * 选择的常居地地址
     */
    private String usualAddress;
    /**
     * 输入的常居地地址详细
     */
    private String addressnum;
    /**
     * 输入的医保卡号
     */
    private String healthNum;
    /**
     * 输入的户口所在地楼牌号
     */
    private String addressnum2;
    /**
     * 输入的工作单位全称
     */
    private String companyName;
    /**
     * 选择的户口性质
     */
    private String hukouXinzhiOne;
    /**
     * 选择的户口细分性质
     */
    private String hukouXinzhiTwo;
    /**
     * 选择的户口性质key
     */
    private String hukouXinzhiOneKey;
    /**
     * 选择的户口细分性质key
     */
    private String hukouXinzhiTwoKey;
    /**
     * 选择的户口所在地
     */
    private String localAddress;
    /**
     * 选择的就业状态
     */
    private String jobStatus;
    /**
     * 选择的就业状态code
     */
    private String jobStatusCode;
    private TextView choose_hukou;
    private EbaoAreaSelector ebaoLiveAreaSelector;//常居地地址选择控件
    private EbaoAreaSelector ebaoLiveBornSelector;//户口所在地地址选择控件
    private View mPopwinParent;
    private QueryAreaAsynTask queryAreaAsynTask;
    /**
     * Snapshot of the first-level hukou label, taken when an option is picked; the choose_hukou
     * branch compares it with four string resources to choose the second-level array.
     */
    private String status;
    /**
     * Lookup tables from displayed labels to codes, read only in getData; a label with no entry
     * yields a null code.
     */
    private InsuranceMap map;
    /**
     * Filled in two stages: area codes by the selector handlers when a region is chosen, and all
     * other fields on a successful next-page click.
     */
    private NationalInsuranceBean nationalInsuranceBean;
    private TextView choose_reason;
    private String chooseReason;
    private String chooseReasonCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnal_info);
        // initView must run before initListener, because registering listeners dereferences the
        // views it looks up.
        initView();
        initListener();
        map = new InsuranceMap();
        nationalInsuranceBean = new NationalInsuranceBean();
        queryAreaAsynTask = new QueryAreaAsynTask();
        // Started after both selectors exist, so onPostExecute can hand them the parsed regions.
        queryAreaAsynTask.execute();
    }

    //获取区域数据
    private String initData() {

        // readLine drops line terminators, so the file arrives as one string; if reading fails
        // partway, whatever was read before the exception is returned.
        String Result = "";
        BufferedReader bufferedReader = null;
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(getResources().getAssets().open("regn.txt"));

            bufferedReader = new BufferedReader(inputStreamReader);
            String line = "";
            while ((line = bufferedReader.readLine()) != null)
                Result += line;
            return Result;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the asset stream under it.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return Result;
    }

    /**
     * 正则表达式去除换行
     */
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Because \s* also matches the empty string, replaceAll removes every whitespace run,
            // including spaces inside quoted values; e.g. "a b\n c" becomes "abc". The tab, CR and
            // LF alternatives are already covered by \s.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    private void initListener() {
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();

            }
        };
        mChoiceProvince.setOnClickListener(this);
        mSuozaidi.setOnClickListener(this);
        mNextpage.setOnClickListener(this);
        mJobStatus.setOnClickListener(this);
        mHukou.setOnClickListener(this);
        choose_hukou.setOnClickListener(this);
        choose_reason.setOnClickListener(this);
        // Handler for the usual-residence selector: stores the three codes and shows the names
        // joined with no separator. Validation later rejects this label while it still equals
        // R.string.area_where.
        ebaoLiveAreaSelector = new EbaoAreaSelector(UniversalBaseInfo.this, new EbaoAreaSelector.ResultHandler() {
            @Override
            public void handle(String province, String city, String town, String provinceCode,
                               String cityCode, String townCode) {
                nationalInsuranceBean.setP_addr_prov(provinceCode);
                nationalInsuranceBean.setP_addr_city(cityCode);
                nationalInsuranceBean.setP_addr_town(townCode);
                mChoiceProvince.setText(province + city + town);
            }
        });
        // Same as the residence selector, but for the hukou address fields and the mSuozaidi
        // label.
        ebaoLiveBornSelector = new EbaoAreaSelector(UniversalBaseInfo.this, new EbaoAreaSelector.ResultHandler() {
            @Override
            public void handle(String province, String city, String town, String provinceCode,
                               String cityCode, String townCode) {
                nationalInsuranceBean.setHukou_addr_prov(provinceCode);
                nationalInsuranceBean.setHukou_addr_city(cityCode);
                nationalInsuranceBean.setHukou_addr_town(townCode);
                mSuozaidi.setText(province + city + town);
            }
        });
    }
//根据姓名设置下一页按钮是否可用

    private void checkBtnStatus() {
        if (TextUtils.isEmpty(name)) {
            mNextpage.setEnabled(true);
        } else {
            mNextpage.setEnabled(false);
        }
    }
    // 初始化控件

    private void initView() {
        setTitle(R.string.universal_coverage_info);
        mNextpage = (Button) findViewById(R.id.btn_nextpage);
        mName = (EditText) findViewById(R.id.et_name);
        // Makes the name field take focus when the screen opens.
        mName.setFocusable(true);
        mName.setFocusableInTouchMode(true);
        mName.requestFocus();
        mPhonenum = (EditText) findViewById(R.id.et_phone);
        mRegisterNum = (EditText) findViewById(R.id.et_register_number);
        mAddressNum1 = (EditText) findViewById(R.id.et_address_number);
        mHealthNum = (EditText) findViewById(R.id.et_health_number);
        mAddressNum2 = (EditText) findViewById(R.id.et_address_number2);
        mCompanyName = (EditText) findViewById(R.id.et_address_number3);
        mChoiceProvince = (TextView) findViewById(R.id.tv_choice_province);
        mHukou = (TextView) findViewById(R.id.hukou_xingzhi);
        mSuozaidi = (TextView) findViewById(R.id.tv_suozaidi);
        mJobStatus = (TextView) findViewById(R.id.job_status);
        choose_hukou = (TextView) findViewById(R.id.choose_hukou);
        mPopwinParent = findViewById(R.id.mpop_parent);
        llChoose = (LinearLayout) findViewById(R.id.ll_choose);//二级户口选择布局
        llReason = (LinearLayout) findViewById(R.id.ll_reason);//无工作单位原因布局
        choose_reason = (TextView) findViewById(R.id.choose_reason);//选择无工作单位原因
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choice_province:
                ebaoLiveAreaSelector.show();
                break;
            case R.id.hukou_xingzhi:
                list = getResources().getStringArray(R.array.house_hold);
                InsurancePopupWindowUtils.getInstance().initPopwinData(UniversalBaseInfo.this, list,
                        new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mHukou.setText(((TextView) view).getText()
                                        .toString());
                                InsurancePopupWindowUtils.getInstance().dismiss();
                                // Picking a first-level hukou reveals the sub-choice row and
                                // resets it to the "请选择" placeholder, so a sub-choice made under
                                // an earlier first-level value is cleared and must be made again
                                // before validation passes.
                                llChoose.setVisibility(View.VISIBLE);
                                choose_hukou.setText("请选择");

                                status = TextToString(mHukou);
                            }
                        });
                InsurancePopupWindowUtils.getInstance().show(mPopwinParent);
                break;
            case R.id.choose_hukou:

                // Four separate comparisons choose the second-level array: un_farming loads
                // house_hold_country and farming loads house_hold_town, exactly as written.
                if (status.equals(getString(R.string.un_farming))) {
                    list = getResources().getStringArray(R.array.house_hold_country);

                }
                if (status.equals(getString(R.string.farming))) {
                    list = getResources().getStringArray(R.array.house_hold_town);
                }

                if (status.equals(getString(R.string.abroad))) {
                    list = getResources().getStringArray(R.array.house_hold_abroad);
                }
                if (status.equals(getString(R.string.foreign))) {
                    list = getResources().getStringArray(R.array.house_hold_foreign);
                }
                InsurancePopupWindowUtils.getInstance().initPopwinData(UniversalBaseInfo.this, list,
                        new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                choose_hukou.setText(((TextView) view).getText()
                                        .toString());
                                InsurancePopupWindowUtils.getInstance().dismiss();

                            }
                        });
                InsurancePopupWindowUtils.getInstance().show(mPopwinParent);
                break;
            case R.id.tv_suozaidi:
                ebaoLiveBornSelector.show();
                break;
            case R.id.job_status:
                list = getResources().getStringArray(R.array.has_company);
                InsurancePopupWindowUtils.getInstance().initPopwinData(UniversalBaseInfo.this, list,
                        new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mJobStatus.setText(((TextView) v).getText().toString());
                                InsurancePopupWindowUtils.getInstance().dismiss();
                                String s = TextToString(mJobStatus);
                                // Choosing has_company shows the company name field, hides the
                                // reason row and resets the reason to its placeholder.
                                if (s.equals(getString(R.string.has_company))) {
                                    mCompanyName.setVisibility(View.VISIBLE);
                                    llReason.setVisibility(View.GONE);
                                    choose_reason.setText("请选择");
                                }
                                if (s.equals(getString(R.string.un_has_company))) {
                                    mCompanyName.setVisibility(View.GONE);
                                    llReason.setVisibility(View.VISIBLE);
                                    // Clearing the hidden company field makes getData read an
                                    // empty companyName for the no-employer case.
                                    mCompanyName.setText("");

                                }
                            }
                        });
                InsurancePopupWindowUtils.getInstance().show(mPopwinParent);
                break;
            case R.id.choose_reason:
                list = getResources().getStringArray(R.array.un_has_company_reason);
                InsurancePopupWindowUtils.getInstance().initPopwinData(UniversalBaseInfo.this, list,
                        new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                choose_reason.setText(((TextView) view).getText().toString());
                                InsurancePopupWindowUtils.getInstance().dismiss();

                            }
                        });
                InsurancePopupWindowUtils.getInstance().show(mPopwinParent);
                break;
            case R.id.btn_nextpage:
                // getData must run first, because validateFormatSuc checks the cached fields, not
                // the views.
                getData();
                if (validateFormatSuc()) {
                    // Area codes are not set here; they were written earlier by the selector
                    // handlers.
                    nationalInsuranceBean.setP_name(name);
                    nationalInsuranceBean.setPhone(phone);
                    nationalInsuranceBean.setP_cert_no(idCard);
                    nationalInsuranceBean.setP_addr(addressnum);
                    nationalInsuranceBean.setSi_card_no(healthNum);
                    nationalInsuranceBean.setHukou_type_id(hukouXinzhiOneKey);
                    nationalInsuranceBean.setHukou_type_id1(hukouXinzhiTwoKey);
                    nationalInsuranceBean.setHukou_addr(addressnum2);
                    nationalInsuranceBean.setWork_flag(jobStatusCode);
                    nationalInsuranceBean.setP_corp(companyName);
                    nationalInsuranceBean.setNowork_reason(chooseReasonCode);
                    Intent intent = new Intent(this, UniversalInsurance.class);
                    // The receiving screen reads this key with getParcelableExtra.
                    intent.putExtra("NationalBasicInfo", nationalInsuranceBean);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户输入的数据
     */
    private void getData() {
        // EditToString trims input but TextToString does not, so label comparisons against the
        // placeholders use the exact text.
        name = EditToString(mName);
        phone = EditToString(mPhonenum);
        idCard = EditToString(mRegisterNum);
        usualAddress = TextToString(mChoiceProvince);
        addressnum = EditToString(mAddressNum1);
        healthNum = EditToString(mHealthNum);
        hukouXinzhiOne = TextToString(mHukou);
        hukouXinzhiTwo = TextToString(choose_hukou);
        // Both hukou labels and the job status label (441) are looked up in hukouTypeMap; only the
        // no-employer reason uses personTypeMap.
        hukouXinzhiOneKey = map.hukouTypeMap.get(hukouXinzhiOne);
        hukouXinzhiTwoKey = map.hukouTypeMap.get(hukouXinzhiTwo);
        localAddress = TextToString(mSuozaidi);
        addressnum2 = EditToString(mAddressNum2);
        jobStatus = TextToString(mJobStatus);
        jobStatusCode = map.hukouTypeMap.get(jobStatus);
        companyName = EditToString(mCompanyName);
        chooseReason = TextToString(choose_reason);
        chooseReasonCode = map.personTypeMap.get(chooseReason);
    }

    private String EditToString(EditText ed) {
        return ed.getText().toString().trim();

    }

    public String TextToString(TextView tv) {
        return tv.getText().toString();

    }

    /**
     * Checks run in a fixed order; the first failing check shows its toast and returns false, and
     * true is returned only when all pass. E.g. name "张三" with an empty phone shows "请填写联系手机" and
     * returns false.
     */
    private boolean validateFormatSuc() {
        boolean bool = false;
        if (TextUtils.isEmpty(name)) {
            UIUtils.showToast(this, "请填写姓名");
        } else if (!ValidateUtils.IsChineseAndLetter(name)) {
            UIUtils.showToast(this, "请输入正确的姓名");
        } else if (TextUtils.isEmpty(phone)) {
            UIUtils.showToast(this, "请填写联系手机");
        } else if (!ValidateUtils.isMobile(phone)) {
            UIUtils.showToast(this, "请输入正确的联系手机");
        } else if (TextUtils.isEmpty(idCard)) {
            UIUtils.showToast(this, "请填写身份证号");
        } else {
            try {
                // The ID number counts as valid only when CheckIDCard returns exactly "该身份证有效". A
                // ParseException is printed and checking continues with the address fields.
                if (!CheckIDCard.IDCardValidate(idCard).equals("该身份证有效")) {
                    UIUtils.showToast(this, "请输入正确的身份证号");
                    return bool;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A label equal to R.string.area_where means no region was picked.
            if (TextUtils.isEmpty(usualAddress) || getString(R.string.area_where).equals(usualAddress)) {
                UIUtils.showToast(this, "请选择常住地址");
            } else if (TextUtils.isEmpty(addressnum)) {
                UIUtils.showToast(this, "请填写常住地址街道楼牌号");
            } else if (TextUtils.isEmpty(healthNum)) {
                UIUtils.showToast(this, "请填写医保卡号");
            } else if (!ValidateUtils.isMedIDCard(healthNum)) {
                UIUtils.showToast(this, "请输入正确的医保卡号");
            } else if (hukouXinzhiOne.equals("请选择")) {
                UIUtils.showToast(this, "请选择户口性质");
            } else if (hukouXinzhiTwo.equals("请选择")) {
                UIUtils.showToast(this, "请选择具体户口性质");
            } else if (TextUtils.isEmpty(localAddress) || getString(R.string.area_where).equals(localAddress)) {
                UIUtils.showToast(this, "请选择户口所在地");
            } else if (TextUtils.isEmpty(addressnum2)) {
                UIUtils.showToast(this, "请填写户口所在地街道楼牌号");
            } else if (TextUtils.isEmpty(jobStatus)) {
                UIUtils.showToast(this, "请选择就业状态");
            } else if (jobStatus.equals(getString(R.string.has_company)) && TextUtils.isEmpty(companyName)) {
                UIUtils.showToast(this, "请填写工作单位全称");
            } else if (jobStatus.equals(getString(R.string.un_has_company)) && chooseReason.equals("请选择")) {
                UIUtils.showToast(this, "请选择无单位原因");
            } else {
                bool = true;
            }
        }
        return bool;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the region load if it is still running when the screen is destroyed. A screen
        // that only stops keeps loading, so the selectors get their data when it comes back.
        if (queryAreaAsynTask != null && queryAreaAsynTask.getStatus() != QueryAreaAsynTask.Status.FINISHED) {
            queryAreaAsynTask.cancel(true);
        }
    }

    /**
     * 加载省市区
     */
    public class QueryAreaAsynTask extends AsyncTask<Void, Void, List<AreaBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before loading, and dismissed in onPostExecute whether or not
            // parsing succeeded.
            DialogUtils.showProgressDialog(UniversalBaseInfo.this);
        }

        @Override
        protected List<AreaBean> doInBackground(Void... voids) {

            // 解析省市区的JSON数据
            String areaData = initData();
            // An empty read skips parsing and returns null.
            if (!TextUtils.isEmpty(areaData)) {
                List<AreaBean> areaBeans;
                try {
                    areaData = replaceBlank(areaData);
                    Gson gson = new Gson();
                    // The TypeToken carries the generic list type, so Gson builds AreaBean
                    // elements rather than maps.
                    areaBeans = gson.fromJson(areaData, new TypeToken<ArrayList<AreaBean>>() {
                    }.getType());
                    return areaBeans;

                } catch (Exception e) {

                }
            }

            // Reached on empty input or on any parse exception, which is caught and ignored.
            return null;
        }

        @Override
        protected void onPostExecute(List<AreaBean> areaBeens) {
            super.onPostExecute(areaBeens);
            DialogUtils.dismissProgressDialog();

            // A null result leaves both selectors without data.
            if (ebaoLiveBornSelector != null && areaBeens != null) {
                ebaoLiveBornSelector.setData(areaBeens);
            }
            if (ebaoLiveAreaSelector != null && areaBeens != null) {
                ebaoLiveAreaSelector.setData(areaBeens);
            }

        }
    }
}
