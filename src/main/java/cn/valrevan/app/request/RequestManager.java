/*
 * Passes screens' request bodies to RequestSender, together with a reply key and the DTO class to
 * parse into. Two static tables drive it: KEYS turns an action code into a key for request(), and
 * DTOS turns a key into a class on each send. The single shared instance is the handler, so the
 * callback it carries belongs to whichever screen set it last. ClientFactory.resolve, called in
 * RequestSender, settles which callback gets the reply.
 */
package cn.valrevan.app.request;

import com.valrevan.ebao.bean.ProgressQueryBean;
import com.valrevan.ebao.bean.SocialCardStatueQueryBean;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.common.dto.find.DrugBaseListDTO;
import com.valrevan.ebao123.common.dto.find.HospitalBaseListDTO;
import com.valrevan.ebao123.common.dto.find.detail.FindHospitalDetail;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintDetailDTO;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmDocDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmDtlDTO;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;
import com.valrevan.ebao123.std.evaluate.dto.EvalDetailDTO;
import com.valrevan.ebao123.std.evaluate.dto.MyEvalDTO;
import com.valrevan.ebao123.std.evaluate.dto.UnevalDTO;
import com.valrevan.ebao123.std.home.dto.TurnImgDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatDetailDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColListDTO;
import com.valrevan.ebao123.std.statistics.dto.YearStatDTO;
import com.valrevan.ebao123.std.statistics.dto.YearStatDtlDTO;

import java.util.HashMap;
import java.util.Map;

import cn.valrevan.app.business.ApiCodes;
import cn.valrevan.app.business.BusinessActions;
import cn.valrevan.app.card.CardConstants;
import cn.valrevan.app.core.handler.ApiHandlerBase;
import cn.valrevan.app.find.FindRequestType;
import cn.valrevan.app.http.RequestSender;
import cn.valrevan.app.organization.RequestCode;
import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.progress.ProgressActions;
import cn.valrevan.app.sicard.RequestActions;
import cn.valrevan.app.sicard.SiCardMethods;

/**
 * The requests of the home, find, hall, evaluation and statistics screens. A screen sets itself
 * with setCallback and sends with sendRequest(params, key) or one of the fixed-key calls; the
 * reply comes back as onFinishCallBack(key, code, dto, extras) with the DTO class of that key.
 */
public class RequestManager extends ApiHandlerBase {
    /**
     * Created lazily by getInstance, without locking, and kept for the life of the process.
     */
    private static RequestManager instance;

    /** Key of the requests sent without one, by action code. */
    private static final Map<String, String> KEYS = new HashMap<>();
    /** DTO class of each key. */
    private static final Map<String, Class<?>> DTOS = new HashMap<>();

    static {
        // Only these five action codes map to a key; any other code sent through request() is
        // answered under the code itself.
        KEYS.put("11101", "get_turnimg");
        KEYS.put("13101", "get_doc_ss_info_list");
        KEYS.put("35301", "get_medical_knowledge");
        KEYS.put("35302", "get_cost_detail_list");
        KEYS.put("3501", "submitAdvice");

        // A key missing here sends with a null class, and its reply then carries only the code,
        // with dto null.
        DTOS.put("get_turnimg", TurnImgDTO.class);
        DTOS.put("get_doc_ss_info_list", DocSsInfoListDTO.class);
        DTOS.put("get_medical_knowledge", ClmDocDTO.class);
        DTOS.put("get_cost_detail_list", ClmDtlDTO.class);
        DTOS.put("submitAdvice", BaseDTO.class);
        DTOS.put("get_cost_year_stat", YearStatDTO.class);
        DTOS.put("get_cost_year_stat_del", YearStatDtlDTO.class);
        DTOS.put("getMyWouldEvaList", UnevalDTO.class);
        DTOS.put("getMyHaveEvaList", MyEvalDTO.class);
        DTOS.put("getMyEvaDetail", EvalDetailDTO.class);
        DTOS.put("submitEvaInfo", BaseDTO.class);
        // Keys from other classes are read when this block runs; two constants with equal text
        // share one entry, and the later put wins.
        DTOS.put(FindRequestType.HOSPITAL_LIST, HospitalBaseListDTO.class);
        DTOS.put(FindRequestType.DRUGSTORE_LIST, DrugBaseListDTO.class);
        DTOS.put(RequestConstants.FIND_AGENCY_LIST, AgencyBaseListDTO.class);
        DTOS.put(RequestConstants.MI_CAT_DETAIL, MiCatDetailDTO.class);
        DTOS.put(RequestCode.HOSPITAL_DETAIL, FindHospitalDetail.class);
        DTOS.put(RequestCode.EVALUATE_LIST, TmEvStarColListDTO.class);
        DTOS.put(RequestCode.MICAT_LIST, MiCatListDTO.class);
        DTOS.put(RequestTags.COMPLAINT_DETAIL, ComplaintDetailDTO.class);
        DTOS.put(ApiCodes.ACTION_COMPLAIN_LIST, ComplaintHistroyDTO.class);
        DTOS.put(ApiCodes.ACTION_SI_CARD_INFO, SiCardInfoDTO.class);
        DTOS.put(BusinessActions.SUBMIT_COMPLAINT, BaseDTO.class);
        DTOS.put(CardConstants.STATUS, SocialCardStatueQueryBean.class);
        DTOS.put(ProgressActions.GET_PROGRESS_LIST, ProgressQueryBean.class);
        DTOS.put(SiCardMethods.GET_SICARD_STATE, SiCardStateDTO.class);
        DTOS.put(RequestActions.UPDATE_SI_CARD, BaseDTO.class);
        DTOS.put(RequestActions.LOST_SI_CARD, BaseDTO.class);
    }

    private RequestManager() {
    }

    /**
     * Each call after the first returns the same instance, so one screen's setCallback replaces
     * another's.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Sends params under key; extras come back with the result.
     */
    public void sendRequest(RequestParams params, String key, String... extras) {
        // The class is looked up by key, and this shared instance is the handler, so its current
        // callback and stamp decide the target.
        RequestSender.send(key, params, this, DTOS.get(key), extras);
    }

    /**
     * Sends params under the key of its action code (get_turnimg, get_doc_ss_info_list,
     * get_medical_knowledge, get_cost_detail_list, submitAdvice); extras come back with the result.
     */
    public void request(RequestParams params, String... extras) {
        // Reads the action code back from the params map; createAdInfoParams gives "11101", which
        // maps to get_turnimg and so TurnImgDTO.
        String action = params.getParams().get("action");
        String key = KEYS.get(action);
        // Falls back to the code itself: "45101" goes as key "45101" with no DTO class, since DTOS
        // has no such key.
        sendRequest(params, key != null ? key : action, extras);
    }

    /**
     * Same as request(params) with no extras, so callbacks get an empty extras array.
     */
    public void sendRequest(RequestParams params) {
        request(params);
    }

    /**
     * Another name for the same send as sendRequest(params).
     */
    public void execute(RequestParams params) {
        request(params);
    }

    /**
     * The key is fixed because 35201 has no entry in KEYS, so request() would not reach
     * YearStatDTO.
     */
    public void getCostYearStat(RequestParams params) {
        sendRequest(params, "get_cost_year_stat");
    }

    public void getCostYearStatDtl(RequestParams params) {
        sendRequest(params, "get_cost_year_stat_del");
    }

    public void getMyEvaDetail(RequestParams params) {
        sendRequest(params, "getMyEvaDetail");
    }

    public void submitEvaInfo(RequestParams params) {
        sendRequest(params, "submitEvaInfo");
    }

    /**
     * The extra comes back as extras[0]; a null extra arrives as a one-element array holding null.
     */
    public void getMyWouldEvaList(RequestParams params, String extra) {
        sendRequest(params, "getMyWouldEvaList", extra);
    }

    public void getMyHaveEvaList(RequestParams params, String extra) {
        sendRequest(params, "getMyHaveEvaList", extra);
    }
}
