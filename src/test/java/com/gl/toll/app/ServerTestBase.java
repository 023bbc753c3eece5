/*
 * Shared base for the tests that talk to the backend. ShopServer is started once per test class on
 * a free port, and its address is published through JVM-wide system properties. Before every test
 * the app's singletons and payment flags are reset. The helpers post directly to the server, pump
 * the main looper until asynchronous answers land, flatten view text and pop started intents.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.alipay.sdk.app.PayTask;
import com.gl.toll.app.bean.business.UserDomian;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import shopserver.ShopServer;
import unnamed.AlipayPayer;
import unnamed.CartManager;
import unnamed.QqLoginManager;
import unnamed.UserPrefs;
import unnamed.WeChatManager;
import unnamed.WeiboLoginManager;

/**
 * Starts the replacement backend on a free port, points ApiUrls and the WeChat and Weibo sign-in
 * addresses at it, and waits for answers.
 */
public abstract class ServerTestBase {
	/**
	 * One server per test class: set in startServer, stopped in stopServer, and read by call for
	 * its port.
	 */
	protected static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the OS pick a free port; server.port() reports the port actually bound.
		server = ShopServer.start(0);
		String base = "http://127.0.0.1:" + server.port();
		// The API, WeChat and Weibo addresses all point at the same local server.
		System.setProperty("shop.api.base", base);
		System.setProperty("shop.wechat.base", base);
		System.setProperty("shop.weibo.base", base);
	}

	/**
	 * The app's singletons keep the first context they are given, and the JVM outlives one
	 * application: each test starts without them, and with the pay stand-ins unpaid.
	 */
	@Before
	public void resetSingletons() throws Exception {
		// Each listed class needs a static field named instance; getDeclaredField throws
		// otherwise, failing every test of the subclass.
		for (Class<?> type : new Class<?>[] { CartManager.class, WeChatManager.class, AlipayPayer.class,
				QqLoginManager.class, WeiboLoginManager.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			// The null target is allowed because the field is static.
			instance.set(null, null);
		}
		// Payment results start unpaid, so one test's payment never carries over into the next.
		PayTask.setPaid(false);
		WXAPIFactory.setPaid(false);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (HTTP answers arrive from worker threads). */
	protected static void await(BooleanSupplier condition) {
		// 30-second deadline; the assertion fails the test once it has passed.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// idleFor advances the looper's clock by 10 ms and runs the tasks that fall due. The
			// real sleep gives worker threads time to finish their HTTP calls.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// Runs whatever the work that met the condition posted in turn.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A form POST straight to the backend (setting up or checking its data); it must succeed: its result. */
	protected static JsonObject call(String path, String... kv) {
		try {
			StringBuilder form = new StringBuilder();
			// kv alternates key and value: ("a", "1", "b", "x y") becomes a=1&b=x+y. An odd length
			// throws on kv[i + 1].
			for (int i = 0; i < kv.length; i += 2)
				form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
			// With output enabled, HttpURLConnection sends a POST.
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			// getInputStream throws IOException on an HTTP error status; it is rethrown unchecked
			// below.
			JsonObject reply = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
			// "0000" is the backend's success code; the failure message carries the whole reply.
			assertEquals(reply.toString(), "0000", reply.get("code").getAsString());
			return reply.getAsJsonObject("result");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Asks the server to text mobile a code; the code its phone receives. */
	protected static String sendSms(String mobile) {
		call("/sms/smsTemplat", "phone", mobile);
		// The code comes straight from the server's record, with no phone involved.
		return server.smsCode(mobile);
	}

	/** A user the server knows by SMS login, saved as the app's login does. */
	protected static UserDomian smsUser(String mobile) {
		String code = sendSms(mobile);
		// The user object sits under result.user in the login reply.
		UserDomian user = new Gson().fromJson(call("/user/login", "mobile", mobile, "verifCode", code).get("user"), UserDomian.class);
		UserPrefs.saveUser(RuntimeEnvironment.getApplication(), user);
		return user;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of a view and the views in it, each followed by "|". */
	protected static String texts(View v) {
		// Any TextView, including buttons and edit texts, is a leaf: its text ends the branch.
		// Groups are walked depth-first, in child order. A row with texts "a" and "b" yields
		// "a|b|", and other views add nothing.
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder s = new StringBuilder();
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}

	/** The activity that the app started last, or null. */
	protected static Intent nextStarted() {
		// The intent returned is removed, so successive calls never return the same intent twice.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
