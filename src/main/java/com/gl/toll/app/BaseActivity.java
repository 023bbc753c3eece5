/*
 * Base class for the app's screens. Each screen registers with BaseApplication on create and
 * unregisters on destroy, gets a transparent status bar, and reports resume and pause to
 * MobclickAgent. onCreate calls setLayout before initTitleBar because the title bar is looked up
 * in the inflated layout. initViews runs last, so subclasses can use titleBarHelper there.
 */
package com.gl.toll.app;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import unnamed.AppConfig;
import unnamed.StatusBarHelper;
import unnamed.TitleBar;

public abstract class BaseActivity 
extends FragmentActivity 
{
	/**
	 * Stays null when the layout has no R.id.title_bar view.
	 */
	public TitleBar titleBarHelper;
	public StatusBarHelper statusBarHelper;
	public Context context;
	public BaseApplication app;
	
	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		
		this.app     = (BaseApplication)this.getApplication();
		// Added here and removed in onDestroy, so finishAll and exitApp see only activities that
		// have not yet been destroyed.
		this.app.addActivity(this);
		this.context = this;
		
		//initialization sequence, don't change
		initStatusBar();
		setLayout();
		initTitleBar();
		initViews();
		
		// Applied on each activity creation and follows AppConfig.debug.
		MobclickAgent.setDebugMode(AppConfig.debug);
	}

	protected void initTitleBar () {
		ViewGroup titleBar = (ViewGroup)findViewById(R.id.title_bar);
		if(titleBar!=null)
			titleBarHelper = new TitleBar(titleBar, this);
	}

	private void initStatusBar () {
		//for translucenting
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			WindowManager.LayoutParams attrs = window.getAttributes();
			// On API 19 and later, ORs the translucent-status flag into the existing window flags
			// instead of replacing them.
			attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(attrs);
        }
				
		//setup status bar
		statusBarHelper = new StatusBarHelper(BaseActivity.this);
		statusBarHelper.setEnabled(true);
		statusBarHelper.setColor(Color.TRANSPARENT);
	}
	
	@Override
	protected void onRestart () {
		super.onRestart();
	}
	
	protected void onResume () {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy();
		BaseApplication application = (BaseApplication)this.getApplication();
		application.removeActivity(this);
	}

	public abstract void initViews();
	public abstract void setLayout();
}
