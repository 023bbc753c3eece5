/*
 * Location listener owned by a LocationHelper. For each non-null fix it builds a log text of time,
 * type, position and radius, adding speed and satellite count or the address for two specific
 * types, copies the coordinates into the helper as integer millionths of a degree, and then calls
 * the helper's callback.
 */
package unnamed;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class LocationReceiver implements BDLocationListener {

		final LocationHelper owner;

		public LocationReceiver(LocationHelper owner) {
			this.owner = owner;
		}

		@Override
		public void onReceiveLocation(BDLocation bdlocation) {
			// A null fix is ignored: no fields change and no callback runs.
			if (bdlocation == null)
				return;
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(bdlocation.getTime());
			sb.append("\nerror code : ");
			sb.append(bdlocation.getLocType());
			sb.append("\nlatitude : ");
			sb.append(bdlocation.getLatitude());
			sb.append("\nlontitude : ");
			sb.append(bdlocation.getLongitude());
			sb.append("\nradius : ");
			sb.append(bdlocation.getRadius());
			if (bdlocation.getLocType() == 61) {
				sb.append("\nspeed : ");
				sb.append(bdlocation.getSpeed());
				sb.append("\nsatellite : ");
				sb.append(bdlocation.getSatelliteNumber());
			} else if (bdlocation.getLocType() == 161) {
				sb.append("\naddr : ");
				sb.append(bdlocation.getAddrStr());
			}
			// Coordinates are stored whatever getLocType() returns, so a failed fix also overwrites them.
			owner.latitudeE6 = (int) (bdlocation.getLatitude() * 1E6);
			// The int cast truncates toward zero, so a longitude of -116.4043219 is stored as
			// -116404321.
			owner.longitudeE6 = (int) (bdlocation.getLongitude() * 1E6);

			Log.i("Bd onReceiveLocation ", sb.toString());
			// Only getLocType() values 61, 161, 65 and 66 count as success. listener is dereferenced here
			// without a null check.
			if (bdlocation.getLocType() == 61
					|| bdlocation.getLocType() == 161
					|| bdlocation.getLocType() == 65
					|| bdlocation.getLocType() == 66
			){
				owner.listener.onLocationSuccess(bdlocation);
			}else{
				owner.listener.onLocationFailure(bdlocation);
			}
		}
	}
