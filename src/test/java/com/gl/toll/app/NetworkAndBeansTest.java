package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.gl.toll.app.activity.ApplyShopownerAcitvity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.SwitchStoreActivity;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiUrls;
import unnamed.AppConfig;
import unnamed.ApplyShopownerResponse;
import unnamed.HttpClient;
import unnamed.RequestParams;
import unnamed.ShopDetailCallback2;
import unnamed.UserPrefs;

/** HttpClient + RequestParams to the replacement backend, answers read by ResultJB in the app's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class NetworkAndBeansTest extends ServerTestBase {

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
		new HttpClient().post(ApiUrls.shopUrl("shopDetail"), params, new ShopDetailCallback2(activity, activity));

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
		assertEquals(View.GONE, ApplyShopownerAcitvity.getPendingPanel(activity).getVisibility());
		assertEquals(View.VISIBLE, ApplyShopownerAcitvity.getApplyPanel(activity).getVisibility());
		assertNull(nextStarted());
	}

	@Test
	public void signedFormSortsByKeyDropsNullsAndSignsTheValues() throws Exception {
		RequestParams params = new RequestParams();
		params.put("b", "张");
		params.put("a", "1");
		params.put("c", null);
		params.put(null, "x");
		Method toEntity = RequestParams.class.getDeclaredMethod("toHttpEntity");
		toEntity.setAccessible(true);
		String body = EntityUtils.toString((HttpEntity) toEntity.invoke(params));

		byte[] md5 = MessageDigest.getInstance("MD5").digest(("1张" + AppConfig.placeholderText).getBytes("UTF-8"));
		assertEquals("a=1&b=%E5%BC%A0&sign=" + String.format("%032x", new BigInteger(1, md5)), body);
	}
}
