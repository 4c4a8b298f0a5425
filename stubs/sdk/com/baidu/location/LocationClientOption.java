/*
 * Stand-in for Baidu's LocationClientOption (not served by a registry): the setters the app calls.
 * Only openGps changes what the stand-in LocationClient does; the rest are kept as given.
 */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean needAddress, openGps, locationNotify, needLocationDescribe, needPoiList,
            ignoreKillProcess = true, ignoreCacheException = true, enableSimulateGps;

    public void setLocationMode(LocationMode mode) { locationMode = mode; }
    public void setCoorType(String type) { coorType = type; }
    public void setScanSpan(int span) { scanSpan = span; }
    public void setIsNeedAddress(boolean need) { needAddress = need; }
    public void setOpenGps(boolean open) { openGps = open; }
    public boolean isOpenGps() { return openGps; }
    public void setLocationNotify(boolean notify) { locationNotify = notify; }
    public void setIsNeedLocationDescribe(boolean need) { needLocationDescribe = need; }
    public void setIsNeedLocationPoiList(boolean need) { needPoiList = need; }
    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }
    public void SetIgnoreCacheException(boolean ignore) { ignoreCacheException = ignore; }
    public void setEnableSimulateGps(boolean enable) { enableSimulateGps = enable; }
}
