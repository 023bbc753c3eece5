package com.gl.toll.app.activity;

import android.view.View;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener
{
	
	@Override
	public void initViews()
	{
		titleBarHelper.setTitle(getString(2131296270));
		titleBarHelper.setBackClickListener(this);
	}
	
	@Override
	public void setLayout()
	{
		setContentView(2130903059);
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
