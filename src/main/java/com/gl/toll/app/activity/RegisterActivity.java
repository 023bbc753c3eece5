/*
 * Collects a mobile number, an SMS code and a password, and registers the user either plainly or
 * bound to a third-party account when the unionId and unionType extras are both present. Sending a
 * code clears verifyCode, requests an SMS and posts a numbered message to the countdown handler;
 * verifyCode is set again through setVerifyCode, and submit is refused until then. applyUser saves
 * the returned name and picture locally and, when either is present, sends them to the server. The
 * static accessors hand outside code the send button, the input fields, the extras, the counter
 * and the handler.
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
import com.gl.toll.app.bean.business.UserDomian;

import unnamed.AppConfig;
import unnamed.ApiUrls;
import unnamed.CountdownHandler;
import unnamed.HttpClient;
import unnamed.PasswordEncoder;
import unnamed.RegisterCallback;
import unnamed.RegisterSuccessCallback;
import unnamed.RegisterUserCallback;
import unnamed.RequestParams;
import unnamed.SmsCodeCallback;
import unnamed.ToastUtil;
import unnamed.UserPrefs;
import unnamed.ValidationUtils;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobileEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private EditText codeEdit;
    private Button submitButton;
    private Button sendCodeButton;

    /**
     * Filled from intent extras in initViews; if either unionId or unionType is null, submit uses
     * plain registration.
     */
    private String unionType;
    private String unionId;
    /**
     * Taken from extras and only read back through the static accessors.
     */
    private String nickName;
    private String headUrl;
    /**
     * Null until setVerifyCode is called, and cleared at every new send, so submit always waits
     * for the latest one.
     */
    private String verifyCode;
    /**
     * Counts code sends; it is incremented before each post, so every message carries a new what
     * value.
     */
    private int smsCount;
    @SuppressLint("NewApi")
    private Handler handler = new CountdownHandler(this);

    public static Button getSendCodeButton(RegisterActivity activity) {
        return activity.sendCodeButton;
    }

    public static void setVerifyCode(RegisterActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
    }

    public static EditText getMobileEdit(RegisterActivity activity) {
        return activity.mobileEdit;
    }

    public static EditText getPasswordEdit(RegisterActivity activity) {
        return activity.passwordEdit;
    }

    public static String getNickName(RegisterActivity activity) {
        return activity.nickName;
    }

    public static String getHeadUrl(RegisterActivity activity) {
        return activity.headUrl;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.invitation_layout);
    }

    @Override
    public void initViews() {

        String titleName = getIntent().getStringExtra("titleName");

        titleBarHelper.setTitle(titleName);
        titleBarHelper.setLeftVisibility(View.VISIBLE);
        titleBarHelper.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.o2o_button_register_commit);
        sendCodeButton = (Button) findViewById(R.id.o2o_button_invitation_code);
        mobileEdit = (EditText) findViewById(R.id.o2o_edit_mobile);
        codeEdit = (EditText) findViewById(R.id.o2o_edit_invitation_code);
        passwordEdit = (EditText) findViewById(R.id.o2o_edit_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.o2o_edit_password_confirm);

        submitButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        unionId = getIntent().getStringExtra("unionId");
        nickName = getIntent().getStringExtra("name");
        headUrl = getIntent().getStringExtra("headurl");  
        unionType = getIntent().getStringExtra("unionType");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titleBarLeftBtn:
            finish();
            break;

        case R.id.o2o_button_register_commit:
            // Checks run in order and stop at the first failure: mobile, code, password, then
            // confirmation.
            if (mobileEdit.getText().toString().equals("")) {
                ToastUtil.show(context, "请填写手机号", Toast.LENGTH_LONG);
                return;
            }

            // verifyCode is set once a code was sent; the server checks the typed code
            if (verifyCode == null || codeEdit.getText().toString().equals("")) {
                ToastUtil.show(context, "无效验证码", Toast.LENGTH_LONG);
                return;
            }

            if (passwordEdit.getText().toString().equals("")) {
                ToastUtil.show(context, "请填写密码", Toast.LENGTH_LONG);
                return;
            }

            // The match is exact, so a confirmation that differs only by spaces is rejected.
            if (!passwordEdit.getText().toString().equals("") && !passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                ToastUtil.show(context, "两次密码输入不一致", Toast.LENGTH_LONG);
                return;
            }

            // Binding needs both third-party extras; with either one missing the plain register
            // request is sent.
            if (unionId == null || unionType == null) {
                register();
            } else {
                registerAndBind();
            }
            break;

        case R.id.o2o_button_invitation_code:
            // A code is requested only for a number ValidationUtils accepts; otherwise a toast
            // asks again and the counter is left unchanged.
            if (ValidationUtils.isValidPhoneNumber(mobileEdit.getText().toString())) {
                verifyCode = null;
                sendSmsCode();
                Message message = new Message();
                message.what = ++smsCount;
                // Posted with a 1 ms delay, so the handler runs after this click returns rather
                // than inside it.
                handler.sendMessageDelayed(message, 1);
            } else {
                ToastUtil.show(context, "请正确填写手机号", Toast.LENGTH_LONG);
            }
            break;
        }

    }

    /**
     * 注册
     */
    private void register() {
        String url = ApiUrls.userUrl("regist");
        RequestParams params = new RequestParams();
        params.put("mobile", mobileEdit.getText().toString());
        // Both register paths send the password through PasswordEncoder.encode, not as typed.
        params.put("passWord", PasswordEncoder.encode(passwordEdit.getText().toString()));
        params.put("verifCode", codeEdit.getText().toString());
        params.put("channel", AppConfig.channel);
        params.put("mobileCode", "");

        HttpClient httpClient = new HttpClient();
        httpClient.request(url, params, new RegisterCallback(this, context));
    }

    /**
     * 注册并绑定第三方登录信息
     */
    private void registerAndBind() {
        String url = ApiUrls.userUrl("registBind");
        RequestParams params = new RequestParams();
        params.put("mobile", mobileEdit.getText().toString());
        params.put("passWord", PasswordEncoder.encode(passwordEdit.getText().toString()));
        params.put("channel", AppConfig.channel);
        params.put("unionType", unionType);
        // Same fields as register plus the third-party type and id.
        params.put("unionId", unionId);
        params.put("verifCode", codeEdit.getText().toString());
        params.put("mobileCode", "");

        HttpClient httpClient = new HttpClient();
        httpClient.request(url, params, new RegisterUserCallback(this, context));
    }

    /**
     * 更新用户信息
     */
    public static void applyUser(RegisterActivity activity, UserDomian user) {
        activity.updateUserInfo(user);
    }

    private void updateUserInfo(UserDomian user) {
        if (user != null) {
            String userName = user.getUserName();
            String headUrl = user.getImg();

            // Local prefs are overwritten even when the values are null or empty.
            UserPrefs.setUserName(context, userName);
            UserPrefs.setUserImg(context, headUrl);

            // The server update is skipped only when both name and picture are null or empty.
            if ((userName != null && !userName.equals("")) || (headUrl != null && !headUrl.equals(""))) {
                String url = ApiUrls.userUrl("modifyNameOrImg");
                RequestParams params = new RequestParams();
                params.put("user_code", UserPrefs.getUserId(context));
                params.put("user_name", userName);
                params.put("img", headUrl);

                HttpClient httpClient = new HttpClient();
                httpClient.request(url, params, new RegisterSuccessCallback(this, context));
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode() {
        String url = ApiUrls.smsUrl("smsTemplat");
        RequestParams params = new RequestParams();
        params.put("phone", mobileEdit.getText().toString());

        HttpClient httpClient = new HttpClient();
        httpClient.request(url, params, new SmsCodeCallback(this, context, false));
    }

    /**
     * Lets outside code reset or change the counter that numbers the next message.
     */
    public static void setSmsCount(RegisterActivity activity, int smsCount) {
        activity.smsCount = smsCount;
    }

    public static int getSmsCount(RegisterActivity activity) {
        return activity.smsCount;
    }

    public static Handler getHandler(RegisterActivity activity) {
        return activity.handler;
    }
}
