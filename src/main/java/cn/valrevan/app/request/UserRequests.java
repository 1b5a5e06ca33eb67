/*
 * Builds RequestParams for the user account calls. Each builder puts its arguments into a
 * JSONObject under the field names the server reads, serializes it, and pairs it with a fixed
 * request code. Registration and phone login also read an onlyCode from UserHelper, and account
 * login adds app and device details read through the application context. If put throws a
 * JSONException, the exception is printed and the body is built from the fields added so far.
 * Logout carries only its code.
 */
package cn.valrevan.app.request;

import android.content.Context;
import android.os.Build;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.params.RequestParams;

public class UserRequests {

    /**
     * The two values go out as userId and pMiId, a camel-case key with a capital M, unlike the
     * p_mi_id key in buildBindPhoneRequest.
     */
    public static RequestParams buildBindRequest(String userId, String pmiId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("pMiId", pmiId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(jsonObject.toString(), "3101");

        return params;
    }

    /**
     * The user number is sent as id_no, the same key registration uses, and the password as
     * sb_pass.
     */
    public static RequestParams buildSiLoginRequest(String userNumber, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_no", userNumber);
            jsonObject.put("sb_pass", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(jsonObject.toString(), "4101");

        return params;
    }

    public static RequestParams buildRegisterRequest(String userNumber, String userName, String password, String phone) {
        // Read at build time, so the request carries whatever onlyCode UserHelper holds at that
        // moment.
        String onlyCode = UserHelper.getInstance().getOnlyCode();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_no", userNumber);
            jsonObject.put("user_name", userName);
            jsonObject.put("user_pass", password);
            jsonObject.put("phone", phone);
            jsonObject.put("onlyCode", onlyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new RequestParams(jsonObject.toString(), "4104");
    }

    /**
     * type is sent as operateType, which UserService.sendSmsCode reads back from the params to
     * choose how the request is sent. For example, "1" takes the plain send path when no user is
     * logged in.
     */
    public static RequestParams buildSendSmsRequest(String phone, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("operateType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(jsonObject.toString(), "4102");
        return params;
    }

    /**
     * The code goes out under verify_code, the same key buildBindPhoneRequest uses.
     */
    public static RequestParams buildValidateSmsRequest(String phone, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("verify_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(jsonObject.toString(), "4103");
        return params;
    }

    /**
     * The phone argument is sent under user_name, not phone.
     */
    public static RequestParams buildLoginRequest(String phone, String password, String type) {
        // Taken from the application singleton, so callers need not supply an Activity or other
        // context.
        Context context = AndroidApplication.getInstance().getApplicationContext();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_name", phone);
            jsonObject.put("password", password);
            jsonObject.put("type", type);
            jsonObject.put("app_ver", Utils.getAppVersion(context));
            jsonObject.put("phone_model", Build.MODEL);
            // Height comes first, so a screen 1080 wide and 1920 high is sent as "1920*1080".
            jsonObject.put("phone_screen", UIUtils.getScreenHeight(context) + "*" + UIUtils.getScreenWidth(context));
            jsonObject.put("phone_sys_ver", Build.VERSION.RELEASE);
            // This value is fixed here, while buildFeedBackRequest takes phone_os_type_id from its
            // caller.
            jsonObject.put("phone_os_type_id", "1");
            jsonObject.put("phone_oper", Utils.getOperators(context));
            jsonObject.put("phone_net_type", Utils.getNetworkType(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(jsonObject.toString(), "4201");
        return params;
    }

    /**
     * Sends the same kind of id that buildBindRequest sends as pMiId, but under the snake-case key
     * p_mi_id.
     */
    public static RequestParams buildBindPhoneRequest(String pMiId, String phone, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("p_mi_id", pMiId);
            jsonObject.put("phone", phone);
            jsonObject.put("verify_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(jsonObject.toString(), "4203");
        return params;
    }

    /**
     * No JSON body; only the code is set.
     */
    public static RequestParams buildLogoutRequest() {
        RequestParams params = new RequestParams("4300");
        return params;
    }

    public static RequestParams buildPhoneLoginRequest(String phone, String password) {
        // As in registration, onlyCode is read from UserHelper when the request is built.
        String onlyCode = UserHelper.getInstance().getOnlyCode();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("password", password);
            jsonObject.put("onlyCode", onlyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(jsonObject.toString(), "4403");
        return params;
    }

    /**
     * Only the old password is sent, under the key password.
     */
    public static RequestParams buildValidatePasswordRequest(String oldPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", oldPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(jsonObject.toString(), "4501");
        return params;
    }

    /**
     * The argument order is new then old, which matches newpass then oldpass in the body.
     */
    public static RequestParams buildModifyPasswordRequest(String newPassword, String oldPassword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newpass", newPassword);
            jsonObject.put("oldpass", oldPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(jsonObject.toString(), "4600");
        return params;
    }

    /**
     * Every device detail comes from the caller and is put unchanged, unlike buildLoginRequest,
     * which reads these itself. phoneNoType goes out as phone_no_type and connectType as
     * connect_type.
     */
    public static RequestParams buildFeedBackRequest(String content, String appVer, String phoneModel, String phoneScreen, String phoneSysVer, String phoneOsTypeId, String phoneNoType, String connectType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("app_ver", appVer);
            jsonObject.put("phone_model", phoneModel);
            jsonObject.put("phone_screen", phoneScreen);
            jsonObject.put("phone_sys_ver", phoneSysVer);
            jsonObject.put("phone_os_type_id", phoneOsTypeId);
            jsonObject.put("phone_no_type", phoneNoType);
            jsonObject.put("connect_type", connectType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams(jsonObject.toString(), "3501");
        return params;
    }
}
