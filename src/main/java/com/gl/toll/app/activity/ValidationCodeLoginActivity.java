/*
 * Logs in with a phone number and an SMS code. Sending a code checks the number, clears
 * expectedCode, posts the phone to smsTemplat, and starts a countdown by handing a message to
 * CodeLoginCountdownHandler. Login posts the phone, the channel and the typed code to the login
 * endpoint. The static accessors let the handler and callbacks read the button and phone field,
 * store the code and drive the countdown.
 */
package com.gl.toll.app.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;

import unnamed.RequestParams;
import unnamed.AppConfig;
import unnamed.ApiUrls;
import unnamed.ValidationUtils;
import unnamed.ToastUtil;
import unnamed.CodeLoginCountdownHandler;
import unnamed.SmsTemplateCallback;
import unnamed.LoginCallback;
import unnamed.HttpClient;

public class ValidationCodeLoginActivity extends BaseActivity implements View.OnClickListener
{
	private Button loginButton;
	private Button sendCodeButton;
	private EditText phoneInput;
	private EditText codeInput;
	/**
	 * Null until set through setExpectedCode and reset to null on each send, so login is refused
	 * until a new value is stored.
	 */
	private String expectedCode;
	/**
	 * Incremented before each countdown message and carried in its what field.
	 */
	private int countdown;
	
	public static Button getSendCodeButton(ValidationCodeLoginActivity instance)
	{
		return instance.sendCodeButton;
	}
	
	public static EditText getPhoneInput(ValidationCodeLoginActivity instance)
	{
		return instance.phoneInput;
	}
	
	public static void setExpectedCode(ValidationCodeLoginActivity instance, String value)
	{
		instance.expectedCode = value;
	}
	
	public static void setCountdown(ValidationCodeLoginActivity instance, int value)
	{
		instance.countdown = value;
	}
	
	public static int getCountdown(ValidationCodeLoginActivity instance)
	{
		return instance.countdown;
	}
	
	@SuppressLint("NewApi")
	private Handler countdownHandler = new CodeLoginCountdownHandler(this);
	
	public static Handler getCountdownHandler(ValidationCodeLoginActivity instance)
	{
		return instance.countdownHandler;
	}
	
	@Override
	public void initViews()
	{
		titleBarHelper.setTitle(getString(R.string.validation_login_title));
		titleBarHelper.setBackVisibility(View.VISIBLE);
		titleBarHelper.setBackClickListener(this);
		
		loginButton = (Button) findViewById(R.id.login);
		sendCodeButton = (Button) findViewById(R.id.get_code);
		phoneInput = (EditText) findViewById(R.id.phone);
		codeInput = (EditText) findViewById(R.id.code);
		
		loginButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
	}
	
	@Override
	public void setLayout()
	{
		setContentView(R.layout.activity_validationlogin);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.titleBarLeftBtn:
				finish();
				break;
				
			case R.id.login:
				// An empty phone field is rejected before the code is checked.
				if (phoneInput.getText().toString().equals(""))
				{
					ToastUtil.show(context, "请填写手机号", Toast.LENGTH_LONG);
				}
				else
				{
					// a code was sent and one typed in; the server checks it
					if (expectedCode != null && !codeInput.getText().toString().equals(""))
					{
						login();
					}
					else
					{
						ToastUtil.show(context, "无效验证码", Toast.LENGTH_LONG);
					}
				}
				break;
				
			case R.id.get_code:
				if (ValidationUtils.isValidPhoneNumber(phoneInput.getText().toString()))
				{
					// Cleared before the request so a value left from an earlier send cannot
					// satisfy the login check.
					expectedCode = null;
					requestSmsCode();

					// Example: countdown 0 becomes 1, and a message with what = 1 is delivered
					// after 1 ms; the handler decides what follows.
					Message m = new Message();
					countdown++;
					m.what = countdown;
					countdownHandler.sendMessageDelayed(m, 1);
				}
				else
				{
					ToastUtil.show(context, "请正确填写手机号", Toast.LENGTH_LONG);
				}
				break;
		}
	}
	
	private void requestSmsCode() {
		RequestParams params = new RequestParams();
		params.put("phone", phoneInput.getText().toString());
		HttpClient client = new HttpClient();
		client.post(ApiUrls.smsUrl("smsTemplat"), params, new SmsTemplateCallback(this, context, false));
	}
	
	private void login()
	{
		RequestParams params = new RequestParams();
		params.put("mobile", phoneInput.getText().toString());
		params.put("channel", AppConfig.channel);
		params.put("verifCode", codeInput.getText().toString());
		// mobileCode is always sent empty; the typed code travels as verifCode.
		params.put("mobileCode", "");

		
		HttpClient client = new HttpClient();
		client.post(ApiUrls.userUrl("login"), params, new LoginCallback(this, context));
	}
	
}
