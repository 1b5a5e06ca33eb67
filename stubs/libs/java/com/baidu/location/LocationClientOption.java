package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not served here): keeps the options it is given.
 * Of these the stand-in LocationClient honours only isNeedAddress (whether a fix carries its address).
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode mode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;
    boolean enableSimulateGps;
    int scanSpan;
    boolean openGps;
    boolean locationNotify;
    boolean ignoreKillProcess = true;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        isNeedLocationDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        isNeedLocationPoiList = need;
    }

    public void setEnableSimulateGps(boolean enable) {
        enableSimulateGps = enable;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }
}
