/*
 * Runs application-wide setup once per process. onCreate stores the context, creates the location
 * client and configures the global image loader. Outside debug builds it also starts StartupHelper
 * with MainActivity. BaseActivity adds and removes each screen in the activities list, which
 * finishAll and exitApp walk to close every registered screen.
 */
package com.gl.toll.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.location.LocationClient;
import com.gl.toll.app.activity.MainActivity;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.StartupHelper;

/**
 * Holds the shared location client and the live activities registered by BaseActivity.
 */
public class BaseApplication 
extends Application {
	/**
	 * Set in onCreate, which runs before any activity is created.
	 */
	static Context appContext;
	public static LocationClient locationClient = null;
	List < Activity > activities = new ArrayList<>();

	@Override
	public void onCreate () {
		super.onCreate();
		appContext = this;

		initLocationClient();
		initImageLoader();
		
		// StartupHelper is launched only when AppConfig.debug is false.
		if (!AppConfig.debug) {
			StartupHelper.getInstance().launch(getApplicationContext(),
					MainActivity.class);
		}
	}

	private void initLocationClient() {
		locationClient = new LocationClient(this.getApplicationContext());
	}

	private void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.showimg_default)
		.showImageOnFail(R.drawable.showimg_default).cacheInMemory(true)
		.cacheOnDisk(true).build();
		// The disk cache is 150 * 1024 * 1024 = 157,286,400 bytes, and images kept in memory are
		// decoded to at most 480 by 800 pixels.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
		.defaultDisplayImageOptions(options).diskCacheSize(150 * 1024 * 1024)
		.memoryCacheExtraOptions(480, 800).memoryCache(new LRULimitedMemoryCache(100) {
			@Override
			protected int getSize(Bitmap bitmap) {
				return 1; // counts images: at most 100 in memory
			}
		}).build();

		ImageLoader.getInstance().init(config);
	}

	public void addActivity ( Activity activity ) {
		if(activities == null)
			return;
		activities.add(activity);
	}

	public void removeActivity ( Activity activity ) {
		if(activities == null)
			return;
		activities.remove(activity);
	}

	/**
	 * Any exception from finish() is swallowed. If one occurs, clear() is skipped and every entry
	 * stays in the list.
	 */
	public void finishAll() {
		try {
			for (Activity activity : this.activities) {
				activity.finish();
			}
			this.activities.clear();
		} catch (Exception e) {
		}
	}

	public void exitApp() {
		for (Activity activity : this.activities) {
			activity.finish();
		}
		this.activities.clear();
		// Ends the process with status 0 after finishing every registered activity.
		System.exit(0);
	}
}
