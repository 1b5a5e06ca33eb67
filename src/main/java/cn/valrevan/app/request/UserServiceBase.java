/*
 * Declares the user account operations that UserService implements on top of ApiHandlerBase, so
 * callers can hold this abstract type. Each method takes prebuilt RequestParams, such as those
 * from UserRequests, and returns void.
 */
package cn.valrevan.app.request;

import cn.valrevan.app.core.handler.ApiHandlerBase;
import cn.valrevan.app.params.RequestParams;

public abstract class UserServiceBase extends ApiHandlerBase {

    public abstract void getMyUserInfo(final RequestParams params);

    public abstract void validateSiInfo(final RequestParams params);

    public abstract void register(final RequestParams params);

    /**
     * Implementations read an operateType field from params, so the params should come from
     * buildSendSmsRequest.
     */
    public abstract void sendSmsCode(RequestParams params);

    public abstract void validateSmsCode(final RequestParams params);

    public abstract void login(final RequestParams params);

    public abstract void bindPhoneNum(final RequestParams params);

    public abstract void logout(RequestParams params);

    public abstract void findPassword(RequestParams params);

    public abstract void validatePassword(RequestParams params);

    public abstract void modifyPassword(RequestParams params);

    public abstract void feedBack(RequestParams params);
}
