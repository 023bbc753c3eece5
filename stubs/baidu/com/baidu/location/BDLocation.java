// Stand-in for the Baidu location SDK's BDLocation.
package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One fix of Android's LocationManager with its type code (61 GPS, 161 network), or a failure
 * code and no fix.
 */
public class BDLocation {
    private final int locType;
    private final Location fix;

    public BDLocation(int locType, Location fix) {
        this.locType = locType;
        this.fix = fix;
    }

    /** Time of the fix (of the attempt when there is none), yyyy-MM-dd HH:mm:ss. */
    public String getTime() {
        long time = fix != null ? fix.getTime() : System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /** Latitude, 0 without a fix. */
    public double getLatitude() {
        // Raw WGS84 from Android. The SDK returns the coordinate type set by setCoorType, such as
        // bd09ll.
        return fix != null ? fix.getLatitude() : 0;
    }

    /** Longitude, 0 without a fix. */
    public double getLongitude() {
        return fix != null ? fix.getLongitude() : 0;
    }

    /** Speed in metres per second. */
    public float getSpeed() {
        return fix != null ? fix.getSpeed() : 0;
    }

    /** Radius (accuracy) in metres. */
    public float getRadius() {
        return fix != null ? fix.getAccuracy() : 0;
    }

    /** Type code: 61 GPS fix, 161 network fix, 62 none. */
    public int getLocType() {
        return locType;
    }

    /** Satellites of a GPS fix. */
    public int getSatelliteNumber() {
        return fix != null && fix.getExtras() != null ? fix.getExtras().getInt("satellites") : 0;
    }

    /** Address: the stand-in looks none up. */
    public String getAddrStr() {
        // Always null here. The SDK fills it in when setIsNeedAddress(true) was set.
        return null;
    }

    /** Text naming the place: its coordinates. */
    public String getLocationDescribe() {
        return fix != null ? String.format(Locale.US, "%.5f, %.5f", getLatitude(), getLongitude()) : null;
    }
}
