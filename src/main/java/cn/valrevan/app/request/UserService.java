/*
 * Sends each user account request through RequestSender under its UserActions name, with itself as
 * the handler and the DTO class the reply is read into. One lazily created instance is shared, and
 * getInstance refills its inherited client factory when that factory is null. Most calls use the
 * short send form. validateSiInfo, login and one sendSmsCode path use the longer form, which takes
 * the flags false and true plus an extra string array.
 */
package cn.valrevan.app.request;

import com.valrevan.ebao.base.BaseBean;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.BaseDTO2;
import com.valrevan.ebao123.std.personal.dto.SmsValidate;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

import cn.valrevan.app.net.callback.ClientFactory;
import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.http.RequestSender;

public class UserService extends UserServiceBase {
    private static UserService instance;

    private UserService() {
    }

    public static UserService getInstance() {
        if (instance == null) {
            instance = new UserService();
        }
        // Checked on every call, so a cleared factory is restored before the instance is used.
        if (instance.clientFactory == null) {
            instance.clientFactory = ClientFactory.getInstance();
        }
        return instance;
    }

    @Override
    public void getMyUserInfo(final RequestParams params) {
        RequestSender.send(UserActions.MY_USER_INFO, params, this, MyInfoDTO.class);
    }

    @Override
    public void validateSiInfo(final RequestParams params) {
        RequestSender.send(UserActions.SI_INFO_VALIDATE, params, this, BaseBean.class, false, true, new String[0]);
    }

    @Override
    public void register(final RequestParams params) {
        RequestSender.send(UserActions.REGISTER, params, this, BaseDTO2.class);
    }

    @Override
    public void sendSmsCode(final RequestParams params) {
        // params must carry operateType, as set by UserRequests.buildSendSmsRequest, because
        // equals is called on the value directly.
        String operateType = params.getDataField("operateType");
        // A null UserDTO is treated as no user being logged in. With no user, operateType "1" is
        // sent in the short form, and any other value, such as "2", goes through the flagged
        // overload with operateType in the array. When a user is logged in, every type uses the
        // short form.
        if (UserHelper.getInstance().getUserDTO() == null) {//未登录
            if (operateType.equals("1")) {
                RequestSender.send(UserActions.SEND_SMS_CODE, params, this, BaseDTO.class, operateType);
            } else {
                RequestSender.send(UserActions.SEND_SMS_CODE, params, this, BaseDTO.class, false, true, new String[]{operateType});
            }
        } else {
            //已登录
            RequestSender.send(UserActions.SEND_SMS_CODE, params, this, BaseDTO.class, operateType);
        }
    }

    @Override
    public void validateSmsCode(final RequestParams params) {
        RequestSender.send(UserActions.VALIDATE_SMS_CODE, params, this, SmsValidate.class);
    }

    @Override
    public void login(final RequestParams params) {
        // Like validateSiInfo, this uses the flagged overload with an empty array, and the reply
        // is read as a UserDTO.
        RequestSender.send(UserActions.LOGIN, params, this, UserDTO.class, false, true, new String[0]);
    }

    @Override
    public void bindPhoneNum(final RequestParams params) {
        RequestSender.send(UserActions.BIND_PHONE_NUM, params, this, BaseDTO.class);
    }

    @Override
    public void logout(RequestParams params) {
        RequestSender.send(UserActions.LOGIN_OUT, params, this, BaseDTO.class);
    }

    @Override
    public void findPassword(RequestParams params) {
        RequestSender.send(UserActions.FIND_PASSWORD, params, this, BaseDTO.class);
    }

    @Override
    public void validatePassword(RequestParams params) {
        RequestSender.send(UserActions.VALIDATE_PASSWORD, params, this, BaseDTO.class);
    }

    @Override
    public void modifyPassword(RequestParams params) {
        RequestSender.send(UserActions.MODIFY_PASSWORD, params, this, BaseDTO.class);
    }

    @Override
    public void feedBack(RequestParams params) {
        RequestSender.send(UserActions.FEED_BACK, params, this, BaseDTO.class);
    }
}
