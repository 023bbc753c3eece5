/*
 * Shows the user detail layout under a titled bar whose back button closes the activity; no data
 * is loaded here.
 */
package com.gl.toll.app.activity;

import android.view.View;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener
{
	
	@Override
	public void initViews()
	{
		titleBarHelper.setTitle(getString(R.string.user_detail_title));
		titleBarHelper.setBackClickListener(this);
	}
	
	@Override
	public void setLayout()
	{
		setContentView(R.layout.activity_userdetail);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.titleBarLeftBtn:
				finish();
				break;
		}
	}
}
