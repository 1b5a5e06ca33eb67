/*
 * Holds request parameters in a concurrent string map that subclasses fill. init must run before
 * any put or getParams call, and it seeds "appver" with the app's version name.
 */
package cn.valrevan.app.params;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.AppUtils;
import com.valrevan.ebao.util.logger.LOG;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BaseParams {
    protected ConcurrentHashMap<String,String> params;

    protected void init(){
        params = new ConcurrentHashMap<>();
        addAppVersion();
    }

    private void addAppVersion(){
        params.put("appver", AppUtils.getVersionName(AndroidApplication.getInstance().getApplicationContext()));
    }

    public Map<String,String> getParams(){
        // Every call logs the whole map at debug level and returns the live map itself.
        LOG.d("====params====http://203.0.113.10:9001/api?"+ params.toString());
        return params;
    }
}
