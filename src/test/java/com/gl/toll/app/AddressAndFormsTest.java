/*
 * Tests the address book, the address form, the store application form and the feedback form
 * against the local test server. Address data is seeded and checked through call, so each step
 * compares the screen with what the server really holds. Results between screens opened for a
 * result are handed back by hand with receiveResult, because Robolectric does not deliver them
 * itself. Each test logs in with its own mobile number, so address lists don't mix across tests.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gl.toll.app.activity.AddressDetailManageAcitvity;
import com.gl.toll.app.activity.AddressManageAcitvity;
import com.gl.toll.app.activity.ApplyShopownerAcitvity;
import com.gl.toll.app.activity.FeedbackActivity;
import com.gl.toll.app.activity.PaymentActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Address book, address form, store application, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AddressAndFormsTest extends ServerTestBase {
	/**
	 * The application context used to build explicit intents for the screens under test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Makes the user known to the server by SMS login and saves it as the app's login does. */
	private String login(String mobile) {
		return smsUser(mobile).getId();
	}

	private JsonArray addrs(String uid) {
		// Reads the user's addresses straight from the server, bypassing the screens.
		return call("/addr/getAddr", "uid", uid).getAsJsonArray("addr");
	}

	private static ListView loadedList(AddressManageAcitvity book, int rows) {
		ListView list = book.findViewById(R.id.address_list);
		// Waits for both the adapter and the expected row count, since the list fills in only
		// after the server replies.
		await(() -> list.getAdapter() != null && list.getChildCount() == rows);
		return list;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Submits the address form and hands its answer back to the screen that opened it. */
	private static void saveForm(Activity opener, IntentForResult opened, AddressDetailManageAcitvity form) {
		// Waits for the form to finish, passes its result code and intent to the opener, then
		// idles so the opener's reload can run.
		form.findViewById(R.id.address_detail_save_btn).performClick();
		await(form::isFinishing);
		shadowOf(opener).receiveResult(opened.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void addressBookSetsDefaultDeletesAndPicksAtCheckout() {
		String uid = login("13800000021");
		// Three addresses are seeded with 张三's as the only default.
		call("/addr/addAddr", "uid", uid, "user_name", "张三", "address", "东区1号楼", "room", "101", "phone", "13800000021", "is_default", "1");
		call("/addr/addAddr", "uid", uid, "user_name", "李四", "address", "东区2号楼", "room", "202", "phone", "13900000021", "is_default", "0");
		call("/addr/addAddr", "uid", uid, "user_name", "王五", "address", "东区3号楼", "room", "303", "phone", "13700000021", "is_default", "0");
		AddressManageAcitvity book = launch(AddressManageAcitvity.class, new Intent(app, AddressManageAcitvity.class));
		ListView list = loadedList(book, 3);
		// Row texts are joined with "|"; the default row's address gets the (默认) prefix before
		// building and room.
		assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("张三|13800000021|(默认)东区1号楼101|"));

		// Clicking a row makes it the default on the server, which is awaited before the list is
		// checked.
		list.performItemClick(list.getChildAt(1), 1, 1);
		await(() -> "李四".equals(call("/addr/getDefault", "uid", uid).getAsJsonObject("addr").get("name").getAsString()));
		assertTrue(texts(list.getChildAt(1)), texts(list.getChildAt(1)).contains("(默认)东区2号楼202"));
		assertFalse(texts(list.getChildAt(0)).contains("(默认)"));

		// the swipe menu's delete button of 王五's row
		((ViewGroup) ((ViewGroup) list.getChildAt(2)).getChildAt(1)).getChildAt(0).performClick();
		await(() -> list.getChildCount() == 2);
		assertFalse(addrs(uid).toString().contains("王五"));
		// 张三 edited with the default switch off: the default stays 李四's, as on the server
		list.getChildAt(0).findViewById(R.id.edit).performClick();
		IntentForResult edit = shadowOf(book).getNextStartedActivityForResult();
		AddressDetailManageAcitvity editor = launch(AddressDetailManageAcitvity.class, edit.intent);
		type(editor, R.id.address_detail_room, "102");
		saveForm(book, edit, editor);
		assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("|东区1号楼102|"));
		assertTrue(texts(list.getChildAt(1)), texts(list.getChildAt(1)).contains("(默认)东区2号楼202"));

		// checkout shows the default, and the book in select mode hands back another one
		String order = "{\"meta\":[{\"sid\":\"1\",\"uid\":\"" + uid + "\",\"price\":7.5,\"count\":1,\"pid\":1}],\"uid\":\"" + uid + "\",\"sid\":\"1\"}";
		PaymentActivity pay = launch(PaymentActivity.class, new Intent(app, PaymentActivity.class).putExtra("orderJson", order));
		TextView name = pay.findViewById(R.id.addressname);
		// The default is 李四's, after both the row click and the edit above.
		await(() -> "李四".equals(name.getText().toString()));
		pay.findViewById(R.id.addressmanageLayout).performClick();
		IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
		AddressManageAcitvity select = launch(AddressManageAcitvity.class, pick.intent);
		ListView choices = loadedList(select, 2);
		// In select mode, picking a row returns it and finishes at once, instead of setting a
		// default.
		choices.performItemClick(choices.getChildAt(0), 0, 0);
		assertTrue(select.isFinishing());
		shadowOf(pay).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("张三", name.getText().toString());
		assertEquals("东区1号楼102", ((TextView) pay.findViewById(R.id.detailaddress)).getText().toString());
	}

	/**
	 * The form checks the name first, then the address, then the phone; no request is sent until
	 * all three pass.
	 */
	@Test
	public void addressFormAddsAndEditsOrRefusesMissingFields() {
		String uid = login("13800000022");
		AddressManageAcitvity book = launch(AddressManageAcitvity.class, new Intent(app, AddressManageAcitvity.class));
		ListView list = loadedList(book, 0);
		book.findViewById(R.id.address_add_button).performClick();
		IntentForResult add = shadowOf(book).getNextStartedActivityForResult();
		// Adding opens the form with request code 11, editing with 12.
		assertEquals(11, add.requestCode);
		AddressDetailManageAcitvity form = launch(AddressDetailManageAcitvity.class, add.intent);
		View save = form.findViewById(R.id.address_detail_save_btn);
		save.performClick();
		assertEquals("请填写收货人", ShadowToast.getTextOfLatestToast());
		type(form, R.id.address_detail_name, "赵六");
		save.performClick();
		assertEquals("请填写地址信息", ShadowToast.getTextOfLatestToast());
		type(form, R.id.address_detail_address, "南区5号楼");
		type(form, R.id.address_detail_phone, "12345");
		save.performClick();
		assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		// The server holds no address after the refused saves.
		assertEquals(0, addrs(uid).size());

		type(form, R.id.address_detail_phone, "13800000022");
		type(form, R.id.address_detail_room, "501");
		saveForm(book, add, form);
		await(() -> list.getChildCount() == 1);
		// The only address becomes the default.
		assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("(默认)南区5号楼501"));

		list.getChildAt(0).findViewById(R.id.edit).performClick();
		IntentForResult edit = shadowOf(book).getNextStartedActivityForResult();
		assertEquals(12, edit.requestCode);
		AddressDetailManageAcitvity editor = launch(AddressDetailManageAcitvity.class, edit.intent);
		assertEquals("赵六", ((EditText) editor.findViewById(R.id.address_detail_name)).getText().toString());
		type(editor, R.id.address_detail_room, "502");
		// Saving the edit must update the one address on the server, not add a second one.
		saveForm(book, edit, editor);
		assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("(默认)南区5号楼502"));
		JsonArray saved = addrs(uid);
		assertEquals(1, saved.size());
		assertEquals("502", saved.get(0).getAsJsonObject().get("room").getAsString());
	}

	/**
	 * The application form checks shop address, room, phone and applicant name in that order, then
	 * swaps the form panel for the pending panel once the server accepts.
	 */
	@Test
	public void shopApplicationIsSentAndPendingOrRefused() {
		ApplyShopownerAcitvity a = launch(ApplyShopownerAcitvity.class, new Intent(app, ApplyShopownerAcitvity.class));
		View submit = a.findViewById(R.id.shopowner_submit_btn);
		submit.performClick();
		assertEquals("请填写店铺地址", ShadowToast.getTextOfLatestToast());
		type(a, R.id.shop_address, "北苑3栋");
		submit.performClick();
		assertEquals("请填写宿舍号", ShadowToast.getTextOfLatestToast());
		type(a, R.id.shopowner_room, "312");
		type(a, R.id.shopowner_phone, "1380000");
		submit.performClick();
		assertEquals("请填写正确手机号码", ShadowToast.getTextOfLatestToast());
		type(a, R.id.shopowner_phone, "13800000023");
		submit.performClick();
		assertEquals("请填写申请人姓名", ShadowToast.getTextOfLatestToast());
		// The form stays visible while any field is refused.
		assertEquals(View.VISIBLE, a.findViewById(R.id.apply_pannel).getVisibility());

		type(a, R.id.shopowner_name, "孙七");
		submit.performClick();
		// The pending panel appears only after the server's answer.
		await(() -> a.findViewById(R.id.apply_pending_pannel).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, a.findViewById(R.id.apply_pannel).getVisibility());
		assertEquals("申请已提交，我们将尽快与您联系", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Feedback refuses an empty message and otherwise finishes at once on submit, without waiting
	 * for any reply.
	 */
	@Test
	public void feedbackRefusesEmptyAndClosesOtherwise() {
		FeedbackActivity f = launch(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
		f.findViewById(R.id.submitButton).performClick();
		assertEquals("请填写意见建议", ShadowToast.getTextOfLatestToast());
		assertFalse(f.isFinishing());
		type(f, R.id.feedbackInput, "多进些水果");
		f.findViewById(R.id.submitButton).performClick();
		assertTrue(f.isFinishing());
	}
}
