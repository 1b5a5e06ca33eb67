/*
 * Wraps a Baidu LocationClient in a lazily created singleton that takes single fixes and passes
 * each one to the listeners kept in the shared LocationListeners registry. getInstance builds the
 * client from the application context and configures it once. start registers this object, starts
 * the client and asks for a fix, and the callback stops the client before forwarding the fix.
 * Listeners must be added before start to receive that fix.
 */
package cn.valrevan.app.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valrevan.ebao.application.AndroidApplication;

/**
 * 百度定位封装
 */
public class LocationHelper implements BDLocationListener{

    private static LocationHelper instance;

    private LocationClient locationClient;

    private LocationListeners listenerManager;

    private LocationHelper(){
    }

    public static LocationHelper getInstance(){
        if(instance==null){
            instance = new LocationHelper();
            instance.locationClient =new LocationClient(AndroidApplication.getInstance().getApplicationContext());
            instance.configureClient();
            instance.listenerManager = LocationListeners.getInstance();
        }
        return instance;
    }

    private void configureClient(){
        LocationClientOption option =new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setEnableSimulateGps(true);
        // A scan span of 0 asks for one fix instead of periodic ones, which matches the stop in
        // onReceiveLocation.
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        locationClient.setLocOption(option);
    }

    public void release(){

    }

    public void addListener(BDLocationListener listener){
        listenerManager.addListener(listener);
    }

    public void removeListener(BDLocationListener listener){
        listenerManager.removeListener(listener);
    }

    /**
     * Because each fix stops the client, start has to be called again for every new location.
     */
    public void start(){
        locationClient.registerLocationListener(this);
        locationClient.start();
        locationClient.requestLocation();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        locationClient.stop();
        listenerManager.notifyLocation(location);
    }
}
