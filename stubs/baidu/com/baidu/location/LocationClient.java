// Stand-in for the Baidu location SDK's client.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device's last known location from Android's LocationManager (GPS, else network)
 * to its listeners on the main thread, or failure code 62 when there is none.
 */
public class LocationClient {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Registers a listener. */
    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** Unregisters a listener. */
    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Sets the option. */
    public void setLocOption(LocationClientOption option) {
    }

    /** Starts, with a first fix. */
    public void start() {
        // Reports one last-known fix per start or requestLocation. The SDK locates afresh and,
        // with a scan span of 1000 ms or more, keeps reporting until stop().
        started = true;
        requestLocation();
    }

    /** Stops. */
    public void stop() {
        started = false;
    }

    /** Restarts, with a fresh fix. */
    public void restart() {
        start();
    }

    /** Whether it is started. */
    public boolean isStarted() {
        return started;
    }

    /** Requests a fix while started. */
    public void requestLocation() {
        if (!started) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation locate() {
        Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix != null) {
            return new BDLocation(61, fix);
        }
        fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (fix != null) {
            return new BDLocation(161, fix);
        }
        return new BDLocation(62, null);
    }
}
