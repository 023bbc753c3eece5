/*
 * Drives the sign-in, registration and mine-tab screens under Robolectric against the local test
 * server from ServerTestBase, checking both what the screens show and what UserPrefs holds
 * afterwards. Tests click real views, wait with await for replies that arrive off the main thread,
 * and read started intents with nextStarted or awaitStarted. Server state is seeded or checked
 * through call, sendSms and server.smsCode. Each test uses its own mobile number, so accounts made
 * by one test don't clash with another's.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gl.toll.app.activity.AddressManageAcitvity;
import com.gl.toll.app.activity.ApplyShopownerAcitvity;
import com.gl.toll.app.activity.FeedbackActivity;
import com.gl.toll.app.activity.LoginAcitvity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.OrderHistoryActivity;
import com.gl.toll.app.activity.RegisterActivity;
import com.gl.toll.app.activity.UserDetailActivity;
import com.gl.toll.app.activity.ValidationCodeLoginActivity;
import com.gl.toll.app.bean.business.UserDomian;
import com.gl.toll.app.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginPlatform;
import unnamed.PasswordEncoder;
import unnamed.ResultCallback;
import unnamed.UserPrefs;
import unnamed.WeiboLoginManager;

/** Password, SMS code and third-party sign-in, registration, the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTestBase {

	/**
	 * Both third-party sign-in base properties are set to the test server's port before each test
	 * runs.
	 */
	@Before
	public void pointSignInServicesAtServer() {
		System.setProperty("shop.wechat.base", "http://127.0.0.1:" + server.port());
		System.setProperty("shop.weibo.base", "http://127.0.0.1:" + server.port());
	}

	/**
	 * First checks that the code-login and register links each start their own screen, then that a
	 * wrong password keeps the user on the screen, logged out, and that the right one logs in.
	 */
	@Test
	public void passwordLoginReturnsToTheTabItCameFrom() throws Exception {
		registerOnServer("13800000016", "secret16");
		// The tabIndex extra must come back on the MainActivity intent, as asserted below.
		LoginAcitvity login = launch(LoginAcitvity.class, new Intent().putExtra("tabIndex", MainActivity.TAB_MINE));
		login.findViewById(R.id.login_by_code).performClick();
		assertStarted(ValidationCodeLoginActivity.class, nextStarted());
		login.findViewById(R.id.login_register).performClick();
		assertStarted(RegisterActivity.class, nextStarted());

		type(login, R.id.login_mobile, "13800000016");
		type(login, R.id.login_password, "wrong");
		login.findViewById(R.id.login).performClick();
		// The reply arrives asynchronously, so the toast is awaited rather than read at once.
		await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(UserPrefs.isLoggedIn(login));

		type(login, R.id.login_password, "secret16");
		login.findViewById(R.id.login).performClick();
		await(login::isFinishing);
		Intent main = nextStarted();
		assertStarted(MainActivity.class, main);
		assertEquals(MainActivity.TAB_MINE, main.getIntExtra("tabIndex", -1));
		assertTrue(UserPrefs.isLoggedIn(login));
		// The stored name is the one the server gave at registration: 用户 followed by the number's
		// last four digits here.
		assertEquals("用户0016", UserPrefs.getUser(login).getUserName());
	}

	/**
	 * Covers a refused number, an empty code, a wrong code, the resend countdown and finally a
	 * correct login.
	 */
	@Test
	public void smsCodeLoginRefusesABadNumberAndAWrongCode() {
		ValidationCodeLoginActivity screen = launch(ValidationCodeLoginActivity.class, new Intent());
		Button getCode = (Button) screen.findViewById(R.id.get_code);
		// A number starting with 12 is refused locally, so no code is requested and the button
		// stays enabled.
		type(screen, R.id.phone, "12800000017");
		getCode.performClick();
		assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(getCode.isEnabled());

		type(screen, R.id.phone, "13800000017");
		getCode.performClick();
		// expectedCode is set only once the server has answered the code request.
		await(() -> field(screen, "expectedCode") != null);
		assertTrue(getCode.getText().toString().startsWith("重发验证码("));
		assertFalse(getCode.isEnabled());
		// The template reply does not carry the code, so the test reads the code from the server's
		// side with smsCode.
		assertFalse(call("/sms/smsTemplat", "phone", "13800000017").has("smsTemplat")); // the code goes to the phone only
		String code = server.smsCode("13800000017");
		screen.findViewById(R.id.login).performClick();
		// The code field is still empty here, so the refusal is shown at once, with no request
		// sent.
		assertEquals("无效验证码", ShadowToast.getTextOfLatestToast());
		// Appending "0" makes a code that is certainly wrong, so the server rejects it.
		type(screen, R.id.code, code + "0");
		screen.findViewById(R.id.login).performClick();
		await(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted());

		// Advancing the main looper 60 seconds runs the countdown to its end, re-enabling the
		// button with its plain label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(getCode.isEnabled());
		assertEquals("重发验证码", getCode.getText().toString());
		type(screen, R.id.code, code);
		screen.findViewById(R.id.login).performClick();
		await(screen::isFinishing);
		assertStarted(MainActivity.class, nextStarted());
		assertTrue(UserPrefs.isLoggedIn(screen));
		// The mobile used for the SMS login is what ends up stored.
		assertEquals("13800000017", UserPrefs.getMobile(screen));
	}

	/**
	 * Walks the register form through a missing code and a password mismatch before a valid
	 * submit, then proves the account exists by logging in on the server with the same password.
	 */
	@Test
	public void registeredUserCanLogInAfter() throws Exception {
		RegisterActivity register = launch(RegisterActivity.class, new Intent().putExtra("titleName", "注册"));
		type(register, R.id.o2o_edit_mobile, "13800000018");
		register.findViewById(R.id.o2o_button_invitation_code).performClick();
		await(() -> field(register, "verifyCode") != null);
		type(register, R.id.o2o_edit_password, "secret18");
		type(register, R.id.o2o_edit_password_confirm, "secret18");
		register.findViewById(R.id.o2o_button_register_commit).performClick();
		// The code was requested but not yet typed, so submitting is refused.
		assertEquals("无效验证码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.o2o_edit_invitation_code, server.smsCode("13800000018"));
		type(register, R.id.o2o_edit_password_confirm, "other");
		register.findViewById(R.id.o2o_button_register_commit).performClick();
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		// Neither refusal may start another screen.
		assertNull(nextStarted());

		type(register, R.id.o2o_edit_password_confirm, "secret18");
		register.findViewById(R.id.o2o_button_register_commit).performClick();
		await(register::isFinishing);
		assertStarted(MainActivity.class, nextStarted());
		assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
		assertTrue(UserPrefs.isLoggedIn(register));
		// The password is encoded with PasswordEncoder, as the app sends it; the server must
		// return the same user id as the one saved locally.
		JsonObject login = call("/user/login", "mobile", "13800000018", "passWord", PasswordEncoder.encode("secret18"));
		assertEquals(UserPrefs.getUserId(register), login.getAsJsonObject("user").get("id").getAsString());
	}

	/**
	 * An unknown QQ account is first sent to the bind form; after binding, the same QQ sign-in
	 * logs straight in.
	 */
	@Test
	public void qqAccountIsBoundOnRegisterThenLogsIn() {
		LoginAcitvity login = launch(LoginAcitvity.class, new Intent().putExtra("tabIndex", MainActivity.TAB_CART));
		login.findViewById(R.id.login_qq).performClick();
		Intent bind = awaitStarted();
		assertStarted(RegisterActivity.class, bind);
		// The bind intent carries the platform and its openid, which the register screen uses to
		// link the new account.
		assertEquals("QQ", bind.getStringExtra("unionType"));
		assertEquals("local-test-openid", bind.getStringExtra("unionId"));
		assertEquals(login.getString(R.string.register_bind_title), bind.getStringExtra("titleName"));

		RegisterActivity register = launch(RegisterActivity.class, bind);
		type(register, R.id.o2o_edit_mobile, "13800000019");
		register.findViewById(R.id.o2o_button_invitation_code).performClick();
		await(() -> field(register, "verifyCode") != null);
		type(register, R.id.o2o_edit_invitation_code, server.smsCode("13800000019"));
		type(register, R.id.o2o_edit_password, "secret19");
		type(register, R.id.o2o_edit_password_confirm, "secret19");
		register.findViewById(R.id.o2o_button_register_commit).performClick();
		await(register::isFinishing);
		assertStarted(MainActivity.class, nextStarted());
		String id = UserPrefs.getUserId(register);
		// The bound account's name comes from the QQ side, not from the mobile.
		assertEquals("qq-local-test-openid", UserPrefs.getUser(register).getUserName());

		// Clearing the token logs out locally, since isLoggedIn only checks that the token is
		// non-empty.
		UserPrefs.saveToken(login, "");
		login.findViewById(R.id.login_qq).performClick();
		await(login::isFinishing);
		Intent main = nextStarted();
		assertStarted(MainActivity.class, main);
		// This time there is no bind step: the login screen finishes and returns to the tab it was
		// opened from.
		assertEquals(MainActivity.TAB_CART, main.getIntExtra("tabIndex", -1));
		assertTrue(UserPrefs.isLoggedIn(login));
		assertEquals(id, UserPrefs.getUserId(login));
	}

	/**
	 * WeChat reaches the bind form through WXEntryActivity, which finishes itself, while Weibo
	 * opens the bind form directly.
	 */
	@Test
	public void weChatAndWeiboAccountsGoToTheBindForm() {
		LoginAcitvity login = launch(LoginAcitvity.class, new Intent());
		login.findViewById(R.id.login_wechat).performClick();
		Intent entry = nextStarted();
		assertStarted(WXEntryActivity.class, entry);
		WXEntryActivity wxEntry = launch(WXEntryActivity.class, entry);
		Intent bind = awaitStarted();
		assertTrue(wxEntry.isFinishing());
		assertStarted(RegisterActivity.class, bind);
		assertEquals("WECHAT", bind.getStringExtra("unionType"));
		assertEquals("wx-local-test-code", bind.getStringExtra("unionId"));
		assertEquals("wechat-wx-local-test-code", bind.getStringExtra("name"));

		login.findViewById(R.id.login_weibo).performClick();
		bind = awaitStarted();
		assertStarted(RegisterActivity.class, bind);
		assertEquals("WEIBO", bind.getStringExtra("unionType"));
		assertEquals("local-test-uid", bind.getStringExtra("unionId"));
		assertEquals("weibo-local-test-uid", bind.getStringExtra("name"));
		// The avatar URL is served by the test server, so only its path suffix is checked.
		assertTrue(bind.getStringExtra("headurl").endsWith("/img/avatar-local-test-uid.png"));
	}

	/**
	 * The Weibo manager is given the Application instead of an Activity, then fed a completion
	 * with an error code and no token.
	 */
	@Test
	public void weiboSignInThatCannotStartOrGetsNoTokenTellsTheCaller() {
		List<String> seen = new ArrayList<>();
		WeiboLoginManager weibo = WeiboLoginManager.getInstance(RuntimeEnvironment.getApplication()); // not a screen
		weibo.login(new ResultCallback() {
			public void onCancel(LoginPlatform platform) { seen.add("cancelled"); }
			public void onError(LoginPlatform platform, String content) { seen.add(content); }
			public void onSuccess(LoginPlatform platform, String... objects) { seen.add("signed in"); }
		});
		Bundle refused = new Bundle();
		refused.putString("code", "21327");
		weibo.onComplete(refused);
		// Two errors are expected in order: one because sign-in cannot start without a screen,
		// then one carrying code 21327 from the Bundle; neither cancel nor success is called.
		assertEquals("[调用失败, 调用失败：21327]", seen.toString());
	}

	/**
	 * Logs a registered user in as the app's login would, then checks the name shown on the mine
	 * tab, each row's target screen and logout.
	 */
	@Test
	public void mineTabShowsTheUserOpensItsScreensAndLogsOut() throws Exception {
		// registerOnServer returns the server's user JSON, which Gson turns into the same
		// UserDomian type that UserPrefs saves.
		UserDomian user = new Gson().fromJson(registerOnServer("13800000020", "secret20"), UserDomian.class);
		UserPrefs.saveUser(RuntimeEnvironment.getApplication(), user);
		MainActivity main = launch(MainActivity.class, new Intent().putExtra("tabIndex", MainActivity.TAB_MINE));
		// Idling lets the tab bind the saved user before its name is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("用户0020", ((TextView) main.findViewById(R.id.mine_user_name_text)).getText().toString());

		main.findViewById(R.id.mine_user_layout).performClick();
		Intent detail = nextStarted();
		assertStarted(UserDetailActivity.class, detail);
		UserDetailActivity detailScreen = launch(UserDetailActivity.class, detail);
		assertEquals("个人资料", ((TextView) detailScreen.findViewById(R.id.title_text)).getText().toString());
		main.findViewById(R.id.mine_order_history_layout).performClick();
		assertStarted(OrderHistoryActivity.class, nextStarted());
		main.findViewById(R.id.mine_address_layout).performClick();
		assertStarted(AddressManageAcitvity.class, nextStarted());
		main.findViewById(R.id.mine_feed_back_layout).performClick();
		assertStarted(FeedbackActivity.class, nextStarted());
		main.findViewById(R.id.mine_shop_apply_layout).performClick();
		assertStarted(ApplyShopownerAcitvity.class, nextStarted());
		main.findViewById(R.id.mine_logout_button).performClick();
		assertStarted(MainActivity.class, nextStarted());
		// Logout restarts MainActivity and leaves no token behind.
		assertFalse(UserPrefs.isLoggedIn(main));
	}

	/**
	 * Native graphics mode is needed so that drawing produces real pixels to compare.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void mineTabShowsTheAvatarInItsCircle() throws Exception {
		UserDomian user = smsUser("13800000023");
		MainActivity main = launch(MainActivity.class, new Intent().putExtra("tabIndex", MainActivity.TAB_MINE));
		View avatar = main.findViewById(R.id.mine_avatar_image);
		byte[] png = new URL(user.getImg()).openStream().readAllBytes();
		// The reference colour is taken from pixel (8, 8) of the PNG the server serves as this
		// user's avatar.
		int color = BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(8, 8);
		Bitmap shown = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
		// Redraws the avatar view until its centre pixel, which a circular crop keeps, matches the
		// source image, i.e. the image has loaded and is shown.
		await(() -> {
			avatar.draw(new Canvas(shown));
			return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) == color;
		});
	}

	// ---- helpers

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/**
	 * A null intent compares the class name with null, so the assertion fails naming the expected
	 * screen instead of throwing a NullPointerException.
	 */
	private static void assertStarted(Class<?> type, Intent intent) {
		assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
	}

	/**
	 * The one-element array lets the lambda hand back the intent it polled, since locals it
	 * captures must be effectively final.
	 */
	private static Intent awaitStarted() {
		Intent[] next = new Intent[1];
		await(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	/** A String field of a screen (set once the server has sent an SMS code). */
	private static String field(Object screen, String name) {
		// getDeclaredField only finds fields declared on the screen's own class, not inherited
		// ones.
		try {
			Field f = screen.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (String) f.get(screen);
		} catch (ReflectiveOperationException e) {
			// Any reflection failure fails the test instead of reading as null, which await would
			// otherwise keep waiting on.
			throw new AssertionError(e);
		}
	}

	/** A user the server knows, registered by its own API; answers the user's JSON. */
	private static JsonObject registerOnServer(String mobile, String password) {
		// The server is sent a code first, then registration uses that code and the password
		// encoded as the app encodes it.
		String code = sendSms(mobile);
		return call("/user/regist", "mobile", mobile, "verifCode", code, "passWord", PasswordEncoder.encode(password)).getAsJsonObject("user");
	}
}
