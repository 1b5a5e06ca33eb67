package cn.valrevan.app.core.handler;

import cn.valrevan.app.net.callback.ClientFactory;
import cn.valrevan.app.net.callback.RequestCallback;

/**
 * Base of the request handlers (UserService, SocialQueryApi, SiKnowledgeService, RequestManager).
 * A screen sets itself with setCallback before sending; RequestSender hands the results of this
 * handler's requests to that callback only.
 */
public abstract class ApiHandlerBase {
    protected ClientFactory clientFactory;
    private RequestCallback callback;

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    public RequestCallback getCallback() {
        return callback;
    }

    public ClientFactory getClientFactory() {
        if (clientFactory == null) {
            clientFactory = ClientFactory.getInstance();
        }
        return clientFactory;
    }
}
