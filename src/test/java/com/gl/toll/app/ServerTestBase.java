package com.gl.toll.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import shopserver.ShopServer;
import unnamed.AlipayPayer;
import unnamed.CartManager;
import unnamed.QqLoginManager;
import unnamed.WeChatManager;
import unnamed.WeiboLoginManager;

/**
 * Starts the replacement backend on a free port, points ApiUrls and the WeChat and Weibo sign-in
 * addresses at it, and waits for answers.
 */
public abstract class ServerTestBase {
	protected static ShopServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ShopServer.start(0);
		String base = "http://127.0.0.1:" + server.port();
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
		for (Class<?> type : new Class<?>[] { CartManager.class, WeChatManager.class, AlipayPayer.class,
				QqLoginManager.class, WeiboLoginManager.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		PayTask.setPaid(false);
		WXAPIFactory.setPaid(false);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (HTTP answers arrive from worker threads). */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity that the app started last, or null. */
	protected static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
