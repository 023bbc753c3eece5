/*
 * Sends requests through the app's HttpClient and RequestParams and feeds the answers to the app's
 * own callbacks, checking what the screens and UserPrefs end up with. Failures and empty answers
 * are tested against a local HttpServer that returns a 404 with a body or a 204 without one. The
 * remaining tests call the JSON builders, AesUtil and the signed form encoding of RequestParams
 * directly. The last of these rebuilds the expected MD5 sign itself.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.ApplyShopownerAcitvity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.Parameters;
import com.gl.toll.app.bean.ParametersJson;
import com.gl.toll.app.bean.ResultJB;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AesUtil;
import unnamed.ApiUrls;
import unnamed.AppConfig;
import unnamed.ApplyShopownerResponse;
import unnamed.FloorShopDetailCallback;
import unnamed.HttpCallback;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.UserPrefs;

/** HttpClient + RequestParams to the replacement backend, answers read by ResultJB in the app's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAndBeansTest extends ServerTestBase {

	/**
	 * Unlike the class-filtering variant in the cart tests, this returns the next started intent
	 * of any class; the assignment happens inside the condition.
	 */
	private static Intent awaitStarted() {
		Intent[] next = { null };
		await(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	@Test
	public void shopListReachesStoreScreenAsBeansWithStringIds() {
		SwitchStoreActivity activity = launch(SwitchStoreActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SwitchStoreActivity.class));
		RequestParams params = new RequestParams();
		params.put("fid", "10023"); // its only shop rests, so the distribution-station branch picks it
		new HttpClient().post(ApiUrls.shopUrl("shopDetail"), params, new FloorShopDetailCallback(activity, activity));

		// The callback saves the chosen shop and then opens the main screen, so by the time that
		// intent appears UserPrefs holds the shop.
		assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
		// result is a Map<String, Object>: ids must come through as "3", not "3.0"
		assertEquals("3", UserPrefs.getShopId(activity));
		assertEquals("REST", UserPrefs.getShopDomain(activity).getState());
	}

	@Test
	public void failureEnvelopeShowsServerMessageAndLeavesForm() {
		ApplyShopownerAcitvity activity = launch(ApplyShopownerAcitvity.class,
				new Intent(RuntimeEnvironment.getApplication(), ApplyShopownerAcitvity.class));
		RequestParams params = new RequestParams();
		params.put("school", "东区1号楼");
		params.put("room", "101");
		params.put("phone", "13800000009");
		params.put("username", null); // dropped, so the server refuses
		new HttpClient().post(ApiUrls.shopUrl("apply"), params, new ApplyShopownerResponse(activity, activity));

		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		// The server's message appears as a toast, and the form stays shown while the pending
		// panel stays hidden.
		assertEquals(View.GONE, ApplyShopownerAcitvity.getPendingPanel(activity).getVisibility());
		assertEquals(View.VISIBLE, ApplyShopownerAcitvity.getApplyPanel(activity).getVisibility());
		// A refused application starts no other screen.
		assertNull(nextStarted());
	}

	@Test
	public void answersWithoutABodyOrWithAnErrorEndAndFreeTheirConnections() throws Exception {
		// Port 0 lets the system choose a free port; it is read back from getAddress below.
		HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		local.createContext("/missing", ex -> {
			byte[] body = "not found".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(404, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		local.createContext("/empty", ex -> {
			// Length -1 tells HttpServer to send no body, matching a 204 reply.
			ex.sendResponseHeaders(204, -1);
			ex.close();
		});
		local.start();
		List<String> seen = Collections.synchronizedList(new ArrayList<>());
		// Both overrides only record what they see, so the test counts failures and finished
		// requests separately.
		HttpCallback callback = new HttpCallback(RuntimeEnvironment.getApplication()) {
			public void onFailure(Throwable error, String content) { seen.add(error.getMessage()); }
			public void dismissProgressDialog() { seen.add("finished"); }
		};
		try {
			String base = "http://127.0.0.1:" + local.getAddress().getPort();
			// more errors than the pool has connections for the host, then a reply with no content
			for (int i = 0; i < 11; i++) new HttpClient().get(base + "/missing", callback);
			// All 11 requests must finish, which can only happen if each error reply freed its
			// connection for the next.
			await(() -> Collections.frequency(seen, "finished") == 11);
			new HttpClient().get(base + "/empty", callback);
			await(() -> Collections.frequency(seen, "finished") == 12);
		} finally {
			local.stop(0);
		}
		assertEquals(11, Collections.frequency(seen, "服务器故障代码404!"));
		// 11 failure messages plus 11 finished for the errors and 1 finished for the 204 make 23.
		assertEquals(23, seen.size()); // no failure for the reply with no content
		// an empty body reads as an unsuccessful answer
		assertFalse(ResultJB.parse("  ").isSuccess());
		assertFalse(ResultJB.parse("", RuntimeEnvironment.getApplication()).isSuccess());
	}

	@Test
	public void jsonBuildersEscapeQuotesAndBackslashesOfKeysAndValues() {
		Map<String, Object> map = new LinkedHashMap<>();
		// Key and value both hold quotes and a backslash, so escaping is tested on either side.
		map.put("say \"hi\"", "a \"quoted\" \\ value");
		assertEquals("a \"quoted\" \\ value", JsonParser.parseString(ParametersJson.map2Json(map)).getAsJsonObject().get("say \"hi\"").getAsString());
		assertEquals("a \"quoted\" \\ value", JsonParser.parseString(ParametersJson.map2ArrayJson(map)).getAsJsonArray().get(0).getAsJsonObject().get("say \"hi\"").getAsString());
		Parameters params = new Parameters();
		params.setParameterForPage(map, 2, 10);
		// toString wraps the map's JSON as a string inside the "params" array, so it is parsed
		// twice to reach the value.
		String inner = JsonParser.parseString(params.toString()).getAsJsonObject().getAsJsonArray("params").get(0).getAsString();
		assertEquals("a \"quoted\" \\ value", JsonParser.parseString(inner).getAsJsonObject().get("say \"hi\"").getAsString());
	}

	@Test
	public void aesTextDecryptsWithTheSamePassword() {
		// The ciphertext must be non-empty text that decrypts with the same password back to the
		// input.
		String secret = AesUtil.encrypt("pw", "东区1号楼101");
		assertFalse(secret.isEmpty());
		assertEquals("东区1号楼101", AesUtil.decrypt("pw", secret));
	}

	@Test
	public void signedFormSortsByKeyDropsNullsAndSignsTheValues() throws Exception {
		RequestParams params = new RequestParams();
		params.put("b", "张");
		params.put("a", "1");
		// A null value and a null key are both expected to vanish from the form.
		params.put("c", null);
		params.put(null, "x");
		// toHttpEntity is private, so reflection is used to read the exact body that would be
		// sent.
		Method toEntity = RequestParams.class.getDeclaredMethod("toHttpEntity");
		toEntity.setAccessible(true);
		String body = EntityUtils.toString((HttpEntity) toEntity.invoke(params));

		// The sign is the MD5 of the values concatenated in key order, "1" for a and then the
		// value of b, followed by AppConfig.placeholderText, as UTF-8; it is written as 32
		// lowercase hex digits with leading zeros kept.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(("1张" + AppConfig.placeholderText).getBytes("UTF-8"));
		assertEquals("a=1&b=%E5%BC%A0&sign=" + String.format("%032x", new BigInteger(1, md5)), body);
	}
}
