// Stand-in for the Baidu location SDK's client option.
package com.baidu.location;

/**
 * The stand-in client reports the same way whatever is set here: GPS first, then network, once a
 * request.
 */
public class LocationClientOption {

    /**
     * Only Hight_Accuracy here. The SDK's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    /** Location mode. */
    public void setLocationMode(LocationMode mode) {
    }

    /** Coordinate type. */
    public void setCoorType(String coorType) {
    }

    /** Scan span in milliseconds. */
    public void setScanSpan(int scanSpan) {
    }

    /** Open GPS. */
    public void setOpenGps(boolean openGps) {
    }

    /** Need an address. */
    public void setIsNeedAddress(boolean needAddress) {
    }
}
