package com.gl.toll.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.gl.toll.app.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.DisplayOptions;
import unnamed.DisplayOptionsBuilder;
import unnamed.ImageCache;
import unnamed.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.ImageLoaderConfigBuilder;
import unnamed.StartupHelper;

/**
 * Holds the shared image cache and the live activities registered by BaseActivity.
 */
public class BaseApplication 
extends Application {
	static Context appContext;
	public static ImageCache imageCache = null;
	List < Activity > activities = new ArrayList<>();

	@Override
	public void onCreate () {
		super.onCreate();
		appContext = this;

		initCache();
		initImageLoader();
		
		// StartupHelper is launched only when AppConfig.enabled is false.
		if (!AppConfig.enabled) {
			StartupHelper.getInstance().launch(getApplicationContext(),
					MainActivity.class);
		}
	}

	private void initCache() {
		imageCache = new ImageCache(this.getApplicationContext());
	}

	private void initImageLoader() {
		DisplayOptions options = new DisplayOptionsBuilder()
		.showImageOnLoading(R.drawable.showimg_default)
		.showImageOnFail(R.drawable.showimg_default).cacheInMemory(true)
		.cacheOnDisk(true).build();
		ImageLoaderConfig config = new ImageLoaderConfigBuilder(this.getApplicationContext())
		.defaultDisplayOptions(options).diskCacheSize(150 * 1024 * 1024)
		.maxImageSize(480, 800).memoryCacheCount(100).build().create();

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

	public void finishAll() {
		// Any exception skips clear(), so the list keeps its entries.
		try {
			for (Activity activity : this.activities) {
				activity.finish();
			}
			this.activities.clear();
		} catch (Exception localException) {
		}
	}

	/**
	 * Unlike finishAll, there is no catch here. System.exit(0) ends the process after the finish
	 * calls.
	 */
	public void exitApp() {
		for (Activity activity : this.activities) {
			activity.finish();
		}
		this.activities.clear();
		System.exit(0);
	}
}
