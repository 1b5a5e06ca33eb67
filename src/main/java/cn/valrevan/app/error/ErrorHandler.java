/*
 * Turns a result code from a request into user feedback through one static switch: most codes show
 * a toast, one opens a lock dialog, and "1000" trims the activity stack and sends the user to
 * login or gesture verification. The key argument matters only for "25008", the extra values only
 * for "60007", and exception only for the two Volley codes. Codes with no case, and those grouped
 * at the end, do nothing. resultCode must not be null, because a switch on a null string throws
 * NullPointerException.
 */
package cn.valrevan.app.error;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.valrevan.app.request.UserActions;
import cn.valrevan.app.util.VolleyErrorParser;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.android.volley.VolleyError;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.gesture.ui.GestureVerifyActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.view.LockUserDialog;

public class ErrorHandler {

    /**
     * Each case ends with break, so exactly one branch runs per call, and the call shows its
     * feedback at once with no return value.
     */
    public static void handle(Context context, String key, String resultCode, Object exception, String ... values){

        switch (resultCode){
            case "60003":
            case "60004":
            case "60006":
                UIUtils.showToast(context,"验证码错误，请重新输入");
                break;
            case "60000":
                UIUtils.showToast(context,"发送短信验证码失败");
                break;
            case "60005":
                UIUtils.showToast(context,"验证码已超时，请重新发送验证码");
                break;
            case "25025":
                UIUtils.showToast(context,"账号或密码错误，请重新输入");
                break;
            case "25009":
                UIUtils.showToast(context,"账号尚未注册，请先注册");
                break;
            case "25014":
                // A dialog is shown here instead of a toast, so the context passed in has to be
                // able to show a window.
                LockUserDialog lockUserDialog = new LockUserDialog(context,"该账户已被锁定，请等待15分钟后再试或尝试找回密码");
                lockUserDialog.show();
                break;
            case "60007":
                // Only a first extra value of "1" picks the "already registered, please log in"
                // wording. No extras or any other value gives the "number already used" toast, so
                // handle(ctx, key, "60007", null, "1") takes the second branch.
                if(values==null || values.length==0 || !values[0].equals("1")){
                    UIUtils.showToast(context,"手机号码已被使用");
                }else{
                    UIUtils.showToast(context,"该手机号已注册，请直接登录");
                }
                break;
            case "25008":
                // Code 25008 shows a toast only for the modifyPsd request. For any other key
                // it is ignored.
                if(UserActions.MODIFY_PASSWORD.equals(key)) {
                    UIUtils.showToast(context, "原密码错误，请重新输入");
                }
                break;

            case "60002":
                UIUtils.showToast(context,"手机号格式不正确，发送失败");
                break;

            case "60001":
                UIUtils.showToast(context,"发送验证码过于频繁，发送失败");
                break;
            case "60008":
                UIUtils.showToast(context,"手机号码未注册");
                break;
            case "25003":
                UIUtils.showToast(context,"第三方注册失败");
                break;
            case "25004":
                UIUtils.showToast(context,"注册抛出异常");
                break;
            case "25005":
                UIUtils.showToast(context,"用户名已被使用");
                break;
            case "25006":
                UIUtils.showToast(context,"用户名为空");
                break;
            case "25007":
                UIUtils.showToast(context,"用户已经登录");
                break;
            case "25010":
                UIUtils.showToast(context,"登录抛出异常 ");
                break;
            case "25011":
                UIUtils.showToast(context,"第三方推送手机号失败");
                break;
            case "25012":
                UIUtils.showToast(context,"用户已被禁用，请联系客服");
                break;
            case "25013":
                UIUtils.showToast(context,"用户已经注销");
                break;
            case "25015":
                UIUtils.showToast(context,"绑定手机号抛出异常");
                break;
            case "25016":
                UIUtils.showToast(context,"注销异常");
                break;
            case "25017":
                UIUtils.showToast(context,"第三方推送密码失败");
                break;
            case "25018":
                UIUtils.showToast(context,"密码找回抛出异常 ");
                break;
            case "25019":
                UIUtils.showToast(context,"密码验证抛出异常");
                break;
            case "25020":
                UIUtils.showToast(context,"修改密码抛出异常");
                break;
            case "25021":
                UIUtils.showToast(context,"MI获取用户信息抛出异常");
                break;
            case "25023":
                UIUtils.showToast(context,"P_MI_ID获取失败");
                break;
            case "25024":
                UIUtils.showToast(context,"数据库注册用户失败");
                break;

            case "1000":
                // The stack is trimmed before the next screen starts, so the newly launched screen
                // is not removed along with the others.
                ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
                String miId;
                Intent intent;
                // With no user DTO the id is treated as empty, which skips the database lookup and
                // goes straight to login.
                if (UserHelper.getInstance().getUserDTO()==null){
                    miId="";
                }else {
                    miId=UserHelper.getInstance().getUserDTO().getMiId();
                }
                if (TextUtils.isEmpty(miId)) {
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    DbUserSwitch userSwitch = DatabaseHelper.getInstance(context).getUserSwitch(miId);
                    // The gesture screen is chosen only when a switch record exists for this id
                    // and its status is exactly "1". A missing record or any other status falls
                    // back to login.
                    if (userSwitch == null || !userSwitch.getGestureStatus().equals("1")) {
                        intent = new Intent(context, LoginActivity.class);
                    } else {
                        intent = new Intent(context, GestureVerifyActivity.class);
                    }
                }
                // The flag is set on whichever of the two screens was picked.
                intent.putExtra("NOTLOGIN", true);
                context.startActivity(intent);
                ToastUtils.makeText(context, "已超时，请重新登录");
                break;
            case "volleyError":
                // The text comes from VolleyErrorParser. If exception is not a VolleyError,
                // nothing is shown.
                if(exception instanceof VolleyError){
                    String result = VolleyErrorParser.parse((VolleyError)exception,context);
                    UIUtils.showToast(context,result);
                }
                break;
            case "volley_not_net":
                // The error itself is not read here, but the fixed network message appears only
                // when exception is a VolleyError.
                if(exception instanceof VolleyError){
                    UIUtils.showToast(context,"网络连接失败，请检查网络设置");
                }
                break;
            case "1070":
                UIUtils.showToast(context,"访问参数有误");
                break;

            // These codes are named only to be silent, and they behave the same as any unknown
            // code.
            case "25001":
            case "25002":
            case "25022":
            default:
                break;
        }

    }

}
