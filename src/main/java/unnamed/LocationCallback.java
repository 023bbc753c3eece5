/*
 * Receiver for location results; LocationReceiver calls exactly one of these per non-null fix,
 * chosen by its location type.
 */
package unnamed;

import com.baidu.location.BDLocation;

abstract public class LocationCallback{
 	public abstract void onLocationSuccess(BDLocation location);
	public abstract void onLocationFailure(BDLocation location);
 }
