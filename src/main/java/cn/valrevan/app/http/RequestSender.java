/*
 * Turns a key, a body and a handler into one Volley request and routes the outcome back. send
 * first resolves the target callback through ClientFactory, calls its onStartCallBack, and then
 * queues an ApiRequest tagged with that target. On Volley's network thread the request folds any
 * Set-Cookie values into the shared cookie string and parses the reply. The result, or the
 * VolleyError, then reaches ClientFactory.deliver for that same target on the main thread.
 */
package cn.valrevan.app.http;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.guizhou.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.valrevan.app.core.handler.ApiHandlerBase;
import cn.valrevan.app.net.callback.ClientFactory;
import cn.valrevan.app.net.callback.RequestCallback;
import cn.valrevan.app.params.RequestParams;

/**
 * Sends every request of the app: POSTs appver, action and data to <server_url>/api, keeps the
 * session cookie the server sets and sends it back, parses the reply into the DTO class given for
 * the key and hands it to the callback of the handler that sent it (see ClientFactory).
 */
public class RequestSender {
    /**
     * One Gson is shared by all requests; Gson is thread-safe, and parsing runs on Volley's
     * network threads.
     */
    private static final Gson GSON = new Gson();
    private static RequestQueue queue;

    private RequestSender() {
    }

    /**
     * Created on first use from the application context; synchronized so that concurrent first
     * sends share one queue.
     */
    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(AndroidApplication.getInstance().getApplicationContext());
        }
        return queue;
    }

    public static String getApiUrl() {
        return AndroidApplication.getInstance().getString(R.string.server_url) + "/api";
    }

    public static void send(String key, RequestParams params, ApiHandlerBase handler, Class<?> dtoClass) {
        send(key, params, handler, dtoClass, new String[0]);
    }

    /**
     * The two flags are given only by a few requests sent before login (siInfoValidate, login,
     * sendSmsCode); nothing says what they mean, so they change nothing: the request is sent as by
     * the other forms.
     */
    public static void send(String key, RequestParams params, ApiHandlerBase handler, Class<?> dtoClass,
                            boolean flag1, boolean flag2, String[] extras) {
        send(key, params, handler, dtoClass, extras);
    }

    public static void send(final String key, RequestParams params, ApiHandlerBase handler, final Class<?> dtoClass,
                            String... extras) {
        // A null extras array becomes an empty one, so callbacks and held results never get a null
        // array.
        final String[] values = extras == null ? new String[0] : extras;
        final ClientFactory factory = handler.getClientFactory();
        // The target is fixed here, before sending: a screen that pauses later still gets this
        // reply once it resumes, and a screen that comes to the front meanwhile does not.
        final RequestCallback caller = factory.resolve(handler.getCallback(), handler.getCallbackSetAt());
        if (caller != null) {
            // Runs synchronously on the sending thread before queueing. With no target it is
            // skipped, and deliver later drops the result as well.
            caller.onStartCallBack(key, values);
        }
        // The body map is copied at send time and read later by Volley through getParams.
        final Map<String, String> form = new HashMap<>(params.getParams());
        ApiRequest request = new ApiRequest(getApiUrl(), form, dtoClass,
                new Response.Listener<Reply>() {
                    @Override
                    public void onResponse(Reply reply) {
                        factory.deliver(caller, key, reply.code, reply.dto, values);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only a missing connection gets its own code. Timeouts, server errors and
                        // unparsable replies (ParseError) all arrive as "volleyError".
                        String code = error instanceof NoConnectionError ? "volley_not_net" : "volleyError";
                        factory.deliver(caller, key, code, error, values);
                    }
                });
        // removeAllByCaller cancels by this tag; with a null caller the request is untagged and
        // cannot be cancelled that way.
        request.setTag(caller);
        getQueue().add(request);
    }

    /**
     * Cancels the requests sent for caller and drops the results waiting for it (screens call this
     * in onStop).
     */
    public static void removeAllByCaller(Object caller) {
        // Volley's cancelAll rejects a null tag.
        if (caller == null) {
            return;
        }
        // Cancelled requests are not delivered, which stops replies still in flight.
        getQueue().cancelAll(caller);
        // Results that arrived while the screen was paused are held in ClientFactory, not in the
        // queue, so they are dropped separately.
        ClientFactory.getInstance().dropPending(caller);
    }

    /**
     * Keeps the cookies of a reply's Set-Cookie headers (name=value), replacing those of the same
     * name, in AndroidApplication's cookie setting.
     */
    private static void keepCookies(NetworkResponse response) {
        if (response.allHeaders == null) {
            return;
        }
        // Stays null until a usable Set-Cookie is found, so a reply without one leaves the stored
        // string untouched.
        Map<String, String> cookies = null;
        for (Header header : response.allHeaders) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getName()) || header.getValue() == null) {
                continue;
            }
            // Only the name=value part before the first ';' is kept, e.g. "a=1; Path=/; HttpOnly"
            // gives "a=1".
            String pair = header.getValue().split(";", 2)[0].trim();
            int eq = pair.indexOf('=');
            // An index of -1 (no '=') or 0 (empty name) skips the header.
            if (eq <= 0) {
                continue;
            }
            if (cookies == null) {
                cookies = parseCookies(AndroidApplication.getCookie());
            }
            // A stored name is overwritten in place, keeping its LinkedHashMap position, while a
            // new name goes last; splitting at the first '=' keeps any '=' inside the value.
            cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        if (cookies != null) {
            // Rebuilt in the form parseCookies reads: stored "a=1; b=2" plus Set-Cookie "b=3"
            // becomes "a=1; b=3".
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : cookies.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("; ");
                }
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
            AndroidApplication.setCookie(sb.toString());
        }
    }

    private static Map<String, String> parseCookies(String cookie) {
        Map<String, String> cookies = new LinkedHashMap<>();
        // A null or empty string gives an empty map, so the first cookie the server sets starts
        // the string.
        if (!TextUtils.isEmpty(cookie)) {
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                // Parts without '=' or with an empty name are skipped, and the trim removes the
                // space after each ';'.
                if (eq > 0) {
                    cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        return cookies;
    }

    private static class Reply {
        final String code;
        final Object dto;

        Reply(String code, Object dto) {
            this.code = code;
            this.dto = dto;
        }
    }

    private static class ApiRequest extends Request<Reply> {
        private final Map<String, String> form;
        private final Class<?> dtoClass;
        private final Response.Listener<Reply> listener;

        ApiRequest(String url, Map<String, String> form, Class<?> dtoClass,
                   Response.Listener<Reply> listener, Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.form = form;
            this.dtoClass = dtoClass;
            this.listener = listener;
            // Every action posts to the same URL, so nothing is cached; a cached reply could
            // belong to another action.
            setShouldCache(false);
            // A POST is not repeated on a timeout.
            setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        @Override
        protected Map<String, String> getParams() {
            return form;
        }

        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            // Read when Volley performs the request, so a cookie stored by an earlier reply goes
            // out even if this request was queued before that reply arrived.
            String cookie = AndroidApplication.getCookie();
            if (!TextUtils.isEmpty(cookie)) {
                headers.put("Cookie", cookie);
            }
            return headers;
        }

        @Override
        protected Response<Reply> parseNetworkResponse(NetworkResponse response) {
            try {
                // Runs before parsing, so cookies are kept even when the body is not valid JSON.
                keepCookies(response);
                String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                // A body that is not a JSON object throws here and ends as a ParseError.
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                JsonElement code = json.get("code");
                // A missing or JSON-null code becomes "", and a numeric 0 reads as "0".
                String resultCode = code == null || code.isJsonNull() ? "" : code.getAsString();
                // The whole object is parsed, not a single field of it. With no class for the key
                // the DTO is null, but the code still arrives.
                Object dto = dtoClass == null ? null : GSON.fromJson(json, dtoClass);
                return Response.success(new Reply(resultCode, dto), null);
            } catch (Exception e) {
                // Any failure here, including a Gson type mismatch, reaches the error listener and
                // so arrives as "volleyError".
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Reply reply) {
            listener.onResponse(reply);
        }
    }
}
