package cn.valrevan.app.net.callback;

/**
 * What a screen gets back from the network layer. key is the name the request was sent under;
 * extras are the strings the caller passed with it, echoed back unchanged.
 */
public interface RequestCallback {

    /**
     * Called before the request goes out.
     */
    void onStartCallBack(String key, String... extras);

    void onResumeCallBack();

    /**
     * Called once per request: resultCode is the reply's "code" ("0" = success) and dto the reply
     * parsed into the class given for the key; on a network failure resultCode is "volleyError" or
     * "volley_not_net" and dto the VolleyError.
     */
    void onFinishCallBack(String key, String resultCode, Object dto, String... extras);
}
