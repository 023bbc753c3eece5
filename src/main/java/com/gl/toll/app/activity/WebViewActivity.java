/*
 * Opens the URL passed in the webview_url extra in a progress web view, with JavaScript on and
 * page loads routed through UrlOverrideClient. The back key and the close button both step back
 * through the page history and close the activity only when there is no history left.
 */
package com.gl.toll.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.widget.progresswebview.ProgressWebView;

import unnamed.UrlOverrideClient;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseActivity implements View.OnClickListener
{
	private ProgressWebView webView;
	
	@Override
	public void initViews()
	{
		Intent intent = getIntent();
		String url = intent.getStringExtra("webview_url");
		intent.getStringExtra("webview_title");
		
		webView = (ProgressWebView) findViewById(R.id.webview);
		
		Button closeButton = (Button) findViewById(R.id.close);
		closeButton.setOnClickListener(this);
		
		// From KitKat on, the title bar gets a top margin taken from title_bar_top_margin.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			LinearLayout titleBar = (LinearLayout) findViewById(R.id.titleBar);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.title_bar_top_margin);
			titleBar.setLayoutParams(params);
		}
		
		if (url != null && !url.startsWith("http://") && !url.startsWith("https://"))
		{
			url = "http://" + url;
		}
		
		Log.e("url", url);
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new UrlOverrideClient(this));
		webView.loadUrl(url);
	}
	
	@Override
	public void setLayout()
	{
		setContentView(R.layout.activity_webview);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (!webView.canGoBack())
				finish();
			else
				webView.goBack();
			
			// The back key is consumed here, so the default back handling never runs.
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.close:
				if (!webView.canGoBack())
					finish();
				else
					webView.goBack();
				
				break;
		}
	}
	
}
