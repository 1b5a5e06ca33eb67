package cn.valrevan.app.knowledge;

import cn.valrevan.app.core.handler.ApiHandlerBase;
import cn.valrevan.app.params.RequestParams;

/**
 * Knowledge requests; SiKnowledgeService sends them.
 */
public abstract class KnowledgeServiceBase extends ApiHandlerBase {

    public abstract void searchKnowledge(RequestParams params);

    public abstract void getFilterList(RequestParams params);

    public abstract void getDetail(RequestParams params);

    /**
     * The screens' search (PolicyLawQueryActivity, ProblemActivity): the same request as
     * searchKnowledge, answered as "searchSiKnowledgeList".
     */
    public void sendRequest(RequestParams params) {
        searchKnowledge(params);
    }
}
