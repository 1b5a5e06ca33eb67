package cn.valrevan.app.core.handler;

import cn.valrevan.app.net.callback.ClientFactory;
import cn.valrevan.app.net.callback.RequestCallback;

/**
 * Base of the request handlers (UserService, SocialQueryApi, SiKnowledgeService, RequestManager).
 * A screen sets itself with setCallback before sending; RequestSender hands the results of this
 * handler's requests to that callback only (see ClientFactory.resolve).
 */
public abstract class ApiHandlerBase {
    protected ClientFactory clientFactory;
    private RequestCallback callback;
    private long callbackSetAt;

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
        this.callbackSetAt = getClientFactory().tick();
    }

    public RequestCallback getCallback() {
        return callback;
    }

    /**
     * When setCallback was last called, on ClientFactory's clock.
     */
    public long getCallbackSetAt() {
        return callbackSetAt;
    }

    public ClientFactory getClientFactory() {
        if (clientFactory == null) {
            clientFactory = ClientFactory.getInstance();
        }
        return clientFactory;
    }
}
