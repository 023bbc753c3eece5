/*
 * Shows the splash screen: a two-image guide banner with dot indicators, a version line, and one
 * of two panels depending on whether the user is logged in. At start it looks up the last stored
 * shop, by numeric fid first and by sid code second, and posts a shop-detail request whose
 * callback receives this activity. With neither stored, it posts message 1 to its handler after
 * three seconds, except for a logged-in user with no pending start, who gets startMode 1 instead.
 * Private fields are exposed through static accessors so separate handler and listener classes can
 * read and change them.
 */
package com.gl.toll.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;

import unnamed.RequestParams;
import unnamed.MaskUtils;
import unnamed.UserPrefs;
import unnamed.ApiUrls;
import unnamed.SplashHandler;
import unnamed.SplashContinueClickListener;
import unnamed.GuidePageChangeListener;
import unnamed.SplashShopCallback;
import unnamed.SplashRetryClickListener;
import unnamed.SplashExitClickListener;
import unnamed.ShopDetailCallback;
import unnamed.HttpClient;

public class SplashActivity extends BaseActivity
{
	/**
	 * Exactly one of these two panels is visible after initViews, chosen by loggedIn.
	 */
	private View loggedInView;
	private View loggedOutView;
	private TextView adText;
	
	private Button enterButton;
	
	private ImageIndicatorView imageIndicator;
	
	/**
	 * Read once from UserPrefs in initViews; onResume does not refresh it.
	 */
	private boolean loggedIn;
	
	/**
	 * initViews sets this to 1 only for a logged-in user with no stored shop and no pending start;
	 * otherwise it stays at its default here, and setStartMode lets other classes change it.
	 */
	private int startMode;
	
	/**
	 * Read in initViews for a logged-in user with no stored shop: true posts the delayed message
	 * 1, false sets startMode to 1 instead.
	 */
	public boolean pendingStart = false;
	public Message pendingMessage = null;
	
	public static Button getEnterButton(SplashActivity instance)
	{
		return instance.enterButton;
	}
	
	public static boolean isLoggedIn(SplashActivity instance)
	{
		return instance.loggedIn;
	}
	
	public static int getStartMode(SplashActivity instance)
	{
		return instance.startMode;
	}
	
	public static void setStartMode(SplashActivity instance, int value)
	{
		instance.startMode = value;
	}
	
	/**
	 * Created by the field initializer, so it exists before initViews posts the delayed message 1
	 * to it.
	 */
	public Handler handler = new SplashHandler(this);

	@Override
	public void initViews()
	{
		loggedInView = findViewById(R.id.logged_in);
		loggedOutView = findViewById(R.id.logged_out);
		adText = (TextView) findViewById(R.id.adText);
		// Fills the splash_version format string with the version name from MaskUtils.
		String versionText = String.format(getResources().getString(R.string.splash_version), MaskUtils.getVersionName(context));
		adText.setText(versionText);
		enterButton = (Button) findViewById(R.id.enter);
		enterButton.setOnClickListener(new SplashContinueClickListener(this));
		
		imageIndicator = (ImageIndicatorView) findViewById(R.id.imageIndicator);
		imageIndicator.setIndicatorStyle(R.drawable.indicator_dot_focused, R.drawable.indicator_dot_normal, 18);
        imageIndicator.setOnItemChangeListener(new GuidePageChangeListener(this));
		
		// Read before the branches below, which use it twice: to pick the visible panel, and to
		// choose between a delayed message and startMode 1.
		loggedIn = UserPrefs.isLoggedIn(context);
		
		initBanner();
		
		if (loggedIn)
		{
			loggedInView.setVisibility(View.VISIBLE);
			loggedOutView.setVisibility(View.GONE);
		}
		else
		{
			loggedInView.setVisibility(View.GONE);
			loggedOutView.setVisibility(View.VISIBLE);
		}
		
		// -1 means no stored fid. For example, fid -1 with an empty sid and loggedIn false reaches
		// the last branch and posts message 1 after 3000 ms, while fid 12 sends "12" to
		// loadShopDetail whatever the sid holds.
		int lastShopId = UserPrefs.getFid(context);
		String shopCode = UserPrefs.getSid(context);
		
		if (lastShopId != -1)
		{
			loadShopDetail(lastShopId + "");
		}
		else if (lastShopId == -1 && !shopCode.equals(""))
		{
			loadShopDetailById(shopCode);
		}
		else if (loggedIn)
		{
			if (pendingStart)
			{
				// Message what = 1, delayed 3000 ms; the handler decides what message 1 does.
				handler.sendEmptyMessageDelayed(1, 3000L);
			}
			else
			{
				startMode = 1;
			}
		}
		else
		{
			handler.sendEmptyMessageDelayed(1, 3000L);
		}
	}

	private void initBanner()
	{
		Integer[] imgIds = {R.drawable.guide_page_1, R.drawable.guide_page_2};
        imageIndicator.setImages(imgIds);
        imageIndicator.show();
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onResume()
	{	
		super.onResume();
	}

	/**
	 * Posts the fid to the shopDetail endpoint; SplashShopCallback gets this activity and handles
	 * the reply, so this method changes no state itself.
	 */
	private synchronized void loadShopDetail(final String fid)
	{
		RequestParams params = new RequestParams();
		params.put("fid", fid);
		
		HttpClient client = new HttpClient();	
		client.post(ApiUrls.shopUrl("shopDetail"), params, new SplashShopCallback(this, context, false));

	}
	
	/**
	 * The retry and exit listeners hold this activity. Any exception while building or showing the
	 * dialog is swallowed, so no dialog appears and the caller sees no error.
	 */
	@SuppressLint({ "InlinedApi", "NewApi" })
	public void showNetworkErrorDialog() {
			try {
				new AlertDialog.Builder(context,
						AlertDialog.THEME_HOLO_LIGHT)
						.setIconAttribute(android.R.attr.alertDialogIcon)
						.setTitle(getString(R.string.network_error_title))
						.setPositiveButton(getString(R.string.retry),
								new SplashRetryClickListener(this))
						.setNegativeButton(getString(R.string.exit),
								new SplashExitClickListener(this)).create()
						.show();

			} catch (Exception e) {

			}
	}
	
	/**
	 * Same as loadShopDetail, but keyed by the stored sid code and answered through
	 * ShopDetailCallback.
	 */
	private synchronized void loadShopDetailById(final String sid)
	{
		RequestParams params = new RequestParams();
		params.put("sid", sid);
		
		HttpClient client = new HttpClient();
		client.post(ApiUrls.shopUrl("shopDetailById"), params, new ShopDetailCallback(this, context, false));

	}

	@Override
	public void setLayout()
	{
		setContentView(R.layout.activity_splash);
	}

}
