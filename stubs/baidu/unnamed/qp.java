// Stand-in for the Baidu location SDK's client, under the shrunk name qp the app calls.
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device's last known location from Android's LocationManager (GPS, else network)
 * to its listeners on the main thread, or failure code 62 when there is none.
 */
public class qp {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<pv> listeners = new ArrayList<pv>();
    private boolean started;

    public qp(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Registers a listener. */
    public void b(pv listener) {
        listeners.add(listener);
    }

    /** Unregisters a listener. */
    public void c(pv listener) {
        listeners.remove(listener);
    }

    /** Sets the option. */
    public void a(qs option) {
    }

    /** Starts, with a first fix. */
    public void e() {
        started = true;
        f();
    }

    /** Stops. */
    public void b() {
        started = false;
    }

    /** Restarts, with a fresh fix. */
    public void c() {
        e();
    }

    /** Whether it is started. */
    public boolean d() {
        return started;
    }

    /** Requests a fix while started. */
    public void f() {
        if (!started) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (pv listener : listeners) {
                    listener.a(location);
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
