/*
 * Keeps a per-role table of blocked function ids and answers whether a given id is blocked.
 * setRoleProhibitIDList reads the current user's role id from UserHelper and picks a table,
 * isNotPermission looks an id up in it, and setFunctionMap links query activity class names to
 * their ids. The instance from getInstance holds this state, so the table must be set before
 * checks give role-specific answers.
 */
package com.valrevan.ebao.util;

import android.text.TextUtils;

import com.valrevan.ebao.hall.activity.MedicalAccountQueryActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.support.UserHelper;

import java.util.HashMap;
import java.util.Map;

public class FunctionConfig {

    /**
     * Holds the same values as FUNCTION_551 and FUNCTION_621.
     */
    public static String[] BindPhoneFunctionID = {"5.5.1", "6.2.1"};

    private static FunctionConfig instance = null;
    public Map<String, String> functionMap;
    public String FUNCTION_1112 = "1.1.1.2";
    public String FUNCTION_1211 = "1.2.1.1";// 个人账户查询
    public String FUNCTION_1212 = "1.2.1.2";// 历年实际缴费查询
    public String FUNCTION_1213 = "1.2.1.3";// 医疗费用报销
    public String FUNCTION_1312 = "1.3.1.2";// 异地居住养老金领取资格查询
    public String FUNCTION_551 = "5.5.1";
    public String FUNCTION_621 = "6.2.1";
    private Map<String, Boolean> RoleProhibitIDList;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static FunctionConfig getInstance() {
        if (instance == null) {
            instance = new FunctionConfig();
        }
        return instance;
    }

    public void setRoleProhibitIDList() {
        // With no user, the table is left as it was.
        if (UserHelper.getInstance().getUserDTO() != null) {
            // A blank role id counts as 0, which takes the default branch and gives an empty
            // table, so nothing is blocked; a non-numeric id throws NumberFormatException.
            switch (TextUtils.isEmpty(UserHelper.getInstance().getUserDTO()
                    .getRoleId()) ? 0 : Integer.valueOf(UserHelper
                    .getInstance().getUserDTO().getRoleId())) {
                // Role 1 leaves the previous table in place, which is null if none was ever set.
                case 1:
                    break;
                case 2:
                    this.RoleProhibitIDList = getRoleCProhibitIDList();
                    break;
                case 3:
                    this.RoleProhibitIDList = getRoleBProhibitIDList();
                    break;
                case 4:
                    this.RoleProhibitIDList = getRoleAProhibitIDList();
                    break;
                default:
                    this.RoleProhibitIDList = new HashMap<String, Boolean>();
            }
        }
    }

    /**
     * @param FUNCTION_UUID
     * @return false = 有权限 true=没有权限
     */
    public boolean isNotPermission(String FUNCTION_UUID) {
        if (RoleProhibitIDList == null)
            return true;
        if (RoleProhibitIDList.get(FUNCTION_UUID) == null)
            return false;
        else
            return this.RoleProhibitIDList.get(FUNCTION_UUID).booleanValue();
    }

    public Map<String, Boolean> getRoleAProhibitIDList() {
        Map<String, Boolean> RoleProhibitIDList = new HashMap<String, Boolean>();
        // 根据FUNCTION_UUID 设置禁用或正常 True=禁用 false = 正常
        RoleProhibitIDList.put(FUNCTION_1211, true);
        RoleProhibitIDList.put(FUNCTION_1212, true);
        RoleProhibitIDList.put(FUNCTION_1213, true);

        return RoleProhibitIDList;
    }

    public Map<String, Boolean> getRoleBProhibitIDList() {
        Map<String, Boolean> RoleProhibitIDList = new HashMap<String, Boolean>();
        // 根据FUNCTION_UUID 设置禁用或正常 True=禁用 false = 正常
        RoleProhibitIDList.put(FUNCTION_1112, true);
        RoleProhibitIDList.put(FUNCTION_1312, true);
        return RoleProhibitIDList;
    }

    public Map<String, Boolean> getRoleCProhibitIDList() {
        Map<String, Boolean> RoleProhibitIDList = new HashMap<String, Boolean>();

        return RoleProhibitIDList;
    }

    public void setFunctionMap() {
        functionMap = new HashMap<String, String>();
        functionMap.put(TotalSIPaymentQueryActivity.class.getName(),
                FUNCTION_1112);
        functionMap.put(MedicalAccountQueryActivity.class.getName(),
                FUNCTION_1211);
        functionMap.put(TotalMIPaymentQueryActivity.class.getName(),
                FUNCTION_1212);
        functionMap.put(MedicalSubmitAccountQueryActivity.class.getName(),
                FUNCTION_1213);
        functionMap.put(OldPensionGetQueryActivity.class.getName(),
                FUNCTION_1312);
    }
}
