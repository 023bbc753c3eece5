package unnamed;

import android.util.Log;

import com.baidu.location.BDLocation;

/**
 * A null location stores nothing and calls neither listener method.
 */
public class LocationReceiver implements pv {

		final LocationHelper owner;

		public LocationReceiver(LocationHelper owner) {
			this.owner = owner;
		}

		@Override
		public void a(BDLocation bdlocation) {
			if (bdlocation == null)
				return;
			StringBuffer sb = new StringBuffer(256);
			sb.append("time : ");
			sb.append(bdlocation.a());
			sb.append("\nerror code : ");
			sb.append(bdlocation.f());
			sb.append("\nlatitude : ");
			sb.append(bdlocation.b());
			sb.append("\nlontitude : ");
			sb.append(bdlocation.c());
			sb.append("\nradius : ");
			sb.append(bdlocation.e());
			if (bdlocation.f() == 61) {
				sb.append("\nspeed : ");
				sb.append(bdlocation.d());
				sb.append("\nsatellite : ");
				sb.append(bdlocation.g());
			} else if (bdlocation.f() == 161) {
				sb.append("\naddr : ");
				sb.append(bdlocation.j());
			}
			// Coordinates are stored whatever f() returns, so a failed fix also overwrites them.
			owner.latitudeE6 = (int) (bdlocation.b() * 1E6);
			owner.longitudeE6 = (int) (bdlocation.c() * 1E6);

			Log.i("Bd onReceiveLocation ", sb.toString());
			// Only f() values 61, 161, 65 and 66 count as success. listener is dereferenced here
			// without a null check.
			if (bdlocation.f() == 61
					|| bdlocation.f() == 161
					|| bdlocation.f() == 65
					|| bdlocation.f() == 66
			){
				owner.listener.onLocationSuccess(bdlocation);
			}else{
				owner.listener.onLocationFailure(bdlocation);
			}
		}
	}
