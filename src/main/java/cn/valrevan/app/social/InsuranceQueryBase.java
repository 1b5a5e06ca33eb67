/*
 * Declares the sixteen operations of the query handler on top of ApiHandlerBase; each takes a
 * RequestParams and returns nothing, and SocialQueryApi supplies the bodies by forwarding to
 * RequestSender.
 */
package cn.valrevan.app.social;

import cn.valrevan.app.core.handler.ApiHandlerBase;
import cn.valrevan.app.params.RequestParams;

public abstract class InsuranceQueryBase extends ApiHandlerBase {

    public abstract void getUserBasicInfo(RequestParams params);

    public abstract void getUserBriefInfo(RequestParams params);

    public abstract void getSiStateList(RequestParams params);

    public abstract void getSiStateListDetail(RequestParams params);

    public abstract void getMiStateList(RequestParams params);

    public abstract void getMiStateListDetail(RequestParams params);

    public abstract void getGradeMiAccount(RequestParams params);

    public abstract void getSingleMiAccount(RequestParams params);

    public abstract void getMiBXList(RequestParams params);

    public abstract void getMiBXDetail(RequestParams params);

    public abstract void getOldPensionList(RequestParams params);

    public abstract void getOldPensionDetail(RequestParams params);

    /**
     * saveRegister and loseJob are declared alongside the query calls and take the same
     * RequestParams form, so SocialQueryApi sends them through the same path.
     */
    public abstract void saveRegister(RequestParams params);

    public abstract void loseJob(RequestParams params);

    public abstract void getSocialBill(RequestParams params);

    public abstract void getSettlementSheet(RequestParams params);
}
