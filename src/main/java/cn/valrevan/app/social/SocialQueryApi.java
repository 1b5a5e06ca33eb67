/*
 * Implements the query handler as a lazily created singleton. Most methods make one call to
 * RequestSender.send, passing an action key from QueryActions, the caller's RequestParams, the
 * handler itself and a result class fixed per action. getInstance is the entry point, and it also
 * makes sure the inherited clientFactory field is set before the handler is handed out. Beyond
 * that shared instance the class keeps no state of its own.
 */
package cn.valrevan.app.social;

import cn.valrevan.app.net.callback.ClientFactory;
import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.http.RequestSender;

import com.valrevan.ebao.bean.LoseJobBean;
import com.valrevan.ebao.bean.OldPensionQueryBean;
import com.valrevan.ebao.bean.SocialBillQueryBean;
import com.valrevan.ebao.model.InsuranceEntity;
import com.valrevan.ebao.model.SettlementsheetEntity;
import com.valrevan.ebao.model.TotalBasicInfoBean;
import com.valrevan.ebao.model.TotalSIPaymentDetialEntity;
import com.valrevan.ebao.model.TotalSIPaymentQueryEntity;
import com.valrevan.ebao123.std.medacc.dto.GradeAccInfoDTO;
import com.valrevan.ebao123.std.medacc.dto.SingleAccInfoDTO;
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;
import com.valrevan.ebao123.std.pay.dto.MedInsDetDTO;
import com.valrevan.ebao123.std.pay.dto.MedInsStatDTO;
import com.valrevan.ebao123.std.pbase.dto.UserBriefDTO;
import com.valrevan.ebao123.std.pension.dto.PensionDetDTO;

/**
 * 社保查询API实现
 */
public class SocialQueryApi extends InsuranceQueryBase {

    /**
     * Held statically and reused by every later getInstance call once the first call creates it.
     */
    private static SocialQueryApi instance;

    /**
     * Private, so getInstance is the only way to get a handler.
     */
    private SocialQueryApi() {
    }

    public static SocialQueryApi getInstance() {
        if (instance == null) {
            instance = new SocialQueryApi();
        }
        // Checked on every call, not only at creation. If clientFactory is null whenever
        // getInstance runs, it is filled from ClientFactory.getInstance() before the handler is
        // returned.
        if (instance.clientFactory == null) {
            instance.clientFactory = ClientFactory.getInstance();
        }
        return instance;
    }

    @Override
    public void getUserBasicInfo(RequestParams rp) {
        // The action key and the result class go together for each method, here
        // TotalBasicInfoBean, so they must be changed together; the handler passes itself as the
        // third argument.
        RequestSender.send(QueryActions.USER_BASIC_INFO, rp, this, TotalBasicInfoBean.class);
    }

    @Override
    public void getUserBriefInfo(RequestParams rp) {
        RequestSender.send(QueryActions.USER_BRIEF_INFO, rp, this, UserBriefDTO.class);
    }

    @Override
    public void getSiStateList(RequestParams rp) {
        RequestSender.send(QueryActions.SI_STATE_LIST, rp, this, TotalSIPaymentQueryEntity.class);
    }

    @Override
    public void getSiStateListDetail(RequestParams rp) {
        RequestSender.send(QueryActions.SI_STATE_LIST_DETAIL, rp, this, TotalSIPaymentDetialEntity.class);
    }

    @Override
    public void getMiStateList(RequestParams rp) {
        RequestSender.send(QueryActions.MI_STATE_LIST, rp, this, MedInsStatDTO.class);
    }

    @Override
    public void getMiStateListDetail(RequestParams rp) {
        RequestSender.send(QueryActions.MI_STATE_LIST_DETAIL, rp, this, MedInsDetDTO.class);
    }

    @Override
    public void getGradeMiAccount(RequestParams rp) {
        RequestSender.send(QueryActions.GRADE_MI_ACCOUNT, rp, this, GradeAccInfoDTO.class);
    }

    @Override
    public void getSingleMiAccount(RequestParams rp) {
        RequestSender.send(QueryActions.SINGLE_MI_ACCOUNT, rp, this, SingleAccInfoDTO.class);
    }

    @Override
    public void getMiBXList(RequestParams rp) {
        RequestSender.send(QueryActions.MI_BX_LIST, rp, this, MedBxListDTO.class);
    }

    @Override
    public void getMiBXDetail(RequestParams rp) {
    }

    @Override
    public void getOldPensionList(RequestParams rp) {
        RequestSender.send(QueryActions.OLD_PENSION_LIST, rp, this, OldPensionQueryBean.class);
    }

    @Override
    public void getOldPensionDetail(RequestParams rp) {
        RequestSender.send(QueryActions.OLD_PENSION_DETAIL, rp, this, PensionDetDTO.class);
    }

    @Override
    public void saveRegister(RequestParams rp) {
        RequestSender.send(QueryActions.SAVE_REGISTER, rp, this, InsuranceEntity.class);
    }

    @Override
    public void loseJob(RequestParams rp) {
        // The key sent is "losejob" rather than the method name, so it has to come from
        // QueryActions.LOSE_JOB.
        RequestSender.send(QueryActions.LOSE_JOB, rp, this, LoseJobBean.class);
    }

    @Override
    public void getSocialBill(RequestParams rp) {
        RequestSender.send(QueryActions.SOCIAL_BILL, rp, this, SocialBillQueryBean.class);
    }

    @Override
    public void getSettlementSheet(RequestParams rp) {
        // Likewise sent as "settlement_sheet", which differs from the method name.
        RequestSender.send(QueryActions.SETTLEMENT_SHEET, rp, this, SettlementsheetEntity.class);
    }
}
