package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not served here). The stand-in LocationClient honours
 * only isNeedAddress (whether a fix carries its address); the other options are taken and ignored.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
        isNeedAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }
}
