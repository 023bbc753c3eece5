/*
 * Configures the application-wide location client and registers a LocationReceiver that stores
 * each fix's coordinates here and forwards the fix to the given LocationCallback. The constructor
 * sets high-accuracy mode, GPS, address lookup and a scan span of 100, then starts the client.
 * setRequestMode and requestLocation act only while the client reports itself started, and release
 * unregisters this helper's listener.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import com.gl.toll.app.BaseApplication;

public class LocationHelper extends LocationBase {

	/**
	 * Degrees times one million, truncated to int; both coordinates are written by
	 * LocationReceiver on every fix.
	 */
	public int longitudeE6; // 经度
	public int latitudeE6; // 纬度

	/**
	 * Tracks whether setRequestMode last stopped the client, so repeated mode 2 calls stop it only
	 * once.
	 */
	private boolean active = true;
	LocationCallback listener;
	
	// 定位SDK的核心类  
	private LocationClient locationClient;    
	
	public BDLocationListener locationListener = new LocationReceiver(this);
 	 
	public LocationHelper(Context context,LocationCallback listener) {  
		 
		this.listener = listener;

		// The client comes from BaseApplication and is shared, so each helper adds its own
		// listener to it and must call release to remove it.
		locationClient = BaseApplication.locationClient;
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
		option.setScanSpan(100);
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	 /**
     * 根据模式切换定位客户端的状态
     */
    public void setRequestMode(int mode) {
		if (locationClient == null || !locationClient.isStarted()) {
			Log.d("LocSDK3", "locClient is null or not started");
			return;
		}

		// Mode 2 stops updates; any other mode restarts the client and marks it active again.
		if (mode == 2) {
			if (active) {
				locationClient.stop();
				active = false;
			}
		} else {
			locationClient.restart();
			active = true;
		}
	}
    
	/**
	 * Removes this helper's listener from the shared client, when its screen closes.
	 */
	public void release() {
		locationClient.unRegisterLocationListener(locationListener);
	}

    /**
	 * 手动定位请求定位服务
	 */
	public void requestLocation() {
		if (locationClient == null || !locationClient.isStarted()) {
			Log.d("LocSDK3", "locClient is null or not started");
			return;
		}
		locationClient.requestLocation();
	}
}
