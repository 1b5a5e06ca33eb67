/*
 * Sends knowledge search, filter and detail requests through RequestSender under fixed action
 * names. It passes itself as the handler and names the DTO class each reply is read into. One
 * lazily created instance is shared, and getInstance restores its inherited client factory
 * whenever that factory is missing.
 */
package cn.valrevan.app.knowledge;

import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import cn.valrevan.app.net.callback.ClientFactory;
import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.http.RequestSender;

public class SiKnowledgeService extends KnowledgeServiceBase {
    private static SiKnowledgeService instance;

    private SiKnowledgeService() {
    }

    public static SiKnowledgeService getInstance() {
        if (instance == null) {
            instance = new SiKnowledgeService();
        }
        // Checked on every call, not only at creation, so a cleared factory is set again before
        // the instance is returned.
        if (instance.clientFactory == null) {
            instance.clientFactory = ClientFactory.getInstance();
        }
        return instance;
    }

    @Override
    public void searchKnowledge(RequestParams params) {
        RequestSender.send("searchSiKnowledgeList", params, this, DocSsListDTO.class);
    }

    @Override
    public void getFilterList(RequestParams params) {
        RequestSender.send("getSiKnowledgeFilterList", params, this, DocSsFilterDTO.class);
    }

    @Override
    public void getDetail(RequestParams params) {
        // No result class is given for the detail reply.
        RequestSender.send("getSiKnowledgeDetail", params, this, null);
    }
}
