/*
 * Exercises the app's pay and location helpers against the SDK classes on the test classpath. The
 * Alipay payer opens a pay page whose back press ends as a cancel error. WeChat pay comes back
 * through WXPayEntryActivity as a cancel. LocationHelper turns a LocationManager fix into a
 * BDLocation and E6 coordinates. PayAnswers records every callback, so each test compares the
 * whole sequence of answers.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.alipay.sdk.app.H5AuthActivity;
import com.baidu.location.BDLocation;
import com.gl.toll.app.bean.business.PayParameters;
import com.gl.toll.app.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AlipayPayer;
import unnamed.ExtendedResultCallback;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.PayChannel;
import unnamed.WeChatManager;

/** The app's pay and location code over the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest extends ServerTestBase {

	/** Notes each pay answer as "CHANNEL method text". */
	static class PayAnswers implements ExtendedResultCallback {
		/**
		 * Kept in call order; its toString, for example "[WECHAT cancel]", is what the tests
		 * compare.
		 */
		final List<String> seen = new ArrayList<>();

		public void onCancel(PayChannel channel) { seen.add(channel + " cancel"); }
		/**
		 * The extra strings of a success are not recorded.
		 */
		public void onSuccess(PayChannel channel, String... objects) { seen.add(channel + " success"); }
		public void onError(PayChannel channel, String content) { seen.add(channel + " error " + content); }
		public void onFailure(PayChannel channel, String content) { seen.add(channel + " failure " + content); }
	}

	private static Intent awaitStarted() {
		// A one-element array, because the lambda cannot assign a local. It keeps the intent that
		// the condition consumed, since nextStarted removes what it returns.
		Intent[] next = { null };
		await(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	@Test
	public void alipayPayShowsPayPageAndAnswersUnpaid() throws Exception {
		PayParameters params = new Gson().fromJson("{\"sign\":\"c2lnbg==\",\"partner\":\"2088\","
				+ "\"out_trade_no\":\"T42\",\"subject\":\"goods\",\"total_fee\":\"3.50\"}", PayParameters.class);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		PayAnswers answers = new PayAnswers();

		// The pay page is started asynchronously, so the test waits for its intent.
		AlipayPayer.getInstance(host).pay(params, answers);
		Intent page = awaitStarted();
		assertEquals(H5AuthActivity.class.getName(), page.getComponent().getClassName());
		String url = page.getStringExtra("url");
		// The page URL is built on the shop.api.base address with a /pay? query that includes the
		// trade number.
		assertTrue(url, url.startsWith(System.getProperty("shop.api.base") + "/pay?") && url.contains("T42"));

		H5AuthActivity screen = Robolectric.buildActivity(H5AuthActivity.class, page).setup().get();
		// Leaving the page comes back as an error with the text 用户取消, not through onCancel.
		screen.onBackPressed(); // the user leaves the pay page without paying
		await(() -> !answers.seen.isEmpty());
		assertEquals("[ALIPAY error 用户取消]", answers.seen.toString());
	}

	@Test
	public void wechatPayReachesEntryActivityAsCancelled() {
		Context app = RuntimeEnvironment.getApplication();
		PayAnswers answers = new PayAnswers();
		WeChatManager.getInstance(app).setPayCallback(answers);
		// An empty request is enough to reach the entry activity.
		WeChatManager.getInstance(app).pay(new PayReq());

		Intent answer = awaitStarted();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
		// Creating the entry activity reports the cancel and finishes it.
		assertEquals("[WECHAT cancel]", answers.seen.toString());
		assertTrue(entry.isFinishing());
	}

	@Test
	public void locationHelperDeliversTheLocationManagerFix() {
		Context app = RuntimeEnvironment.getApplication();
		List<BDLocation> fixes = new ArrayList<>(), failures = new ArrayList<>();
		LocationHelper helper = new LocationHelper(app, new LocationCallback() {
			public void onLocationSuccess(BDLocation location) { fixes.add(location); }
			public void onLocationFailure(BDLocation location) { failures.add(location); }
		});
		// Constructing the helper already asks for a location; with no fix set yet it reports one
		// failure.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, fixes.size());
		assertEquals(1, failures.size()); // no fix yet

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.5);
		fix.setLongitude(114.25);
		fix.setTime(System.currentTimeMillis());
		LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// A second request now finds the GPS last-known fix.
		helper.requestLocation();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, fixes.size());
		assertEquals(61, fixes.get(0).getLocType());
		assertEquals(30.5, fixes.get(0).getLatitude(), 0);
		assertEquals(114.25, fixes.get(0).getLongitude(), 0);
		// The E6 fields hold degrees times 1,000,000: 30.5 gives 30,500,000 and 114.25 gives
		// 114,250,000.
		assertEquals(30500000, helper.latitudeE6);
		assertEquals(114250000, helper.longitudeE6);
	}
}
