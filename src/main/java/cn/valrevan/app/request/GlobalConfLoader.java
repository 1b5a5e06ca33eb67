package cn.valrevan.app.request;

import com.valrevan.ebao.support.GlobalConfigManager;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;

import cn.valrevan.app.core.handler.ApiHandlerBase;
import cn.valrevan.app.http.RequestSender;
import cn.valrevan.app.net.callback.RequestCallback;

/**
 * Fetches the global config (district/type filters of the find screens, policy filters) once per
 * run and hands it to GlobalConfigManager. Not a screen, so its result is not held back by
 * ClientFactory. A failed fetch is tried again on the next load().
 */
public class GlobalConfLoader extends ApiHandlerBase implements RequestCallback {
    public static final String KEY = "getGlobalConf";
    private static boolean started;

    private GlobalConfLoader() {
        setCallback(this);
    }

    public static synchronized void load() {
        if (started) {
            return;
        }
        started = true;
        RequestSender.send(KEY, RequestFactory.buildGlobalConfParams(), new GlobalConfLoader(), GlobalConfDTO.class);
    }

    @Override
    public void onStartCallBack(String key, String... extras) {
    }

    @Override
    public void onResumeCallBack() {
    }

    @Override
    public void onFinishCallBack(String key, String resultCode, Object dto, String... extras) {
        if ("0".equals(resultCode) && dto instanceof GlobalConfDTO) {
            GlobalConfigManager.setGlobalConf((GlobalConfDTO) dto);
        } else {
            synchronized (GlobalConfLoader.class) {
                started = false;
            }
        }
    }
}
