/*
 * Drives the cart, checkout and payment screens under Robolectric against the server reached
 * through ServerTestBase's call, sendSms, launch, await, nextStarted and text helpers. Each test
 * first builds server state with userWithCart, which registers a fresh user, fills two cart lines
 * and optionally adds an address and a saved login. It then clicks through the screens. Activities
 * started by the app are never run by Robolectric on their own, so each one is caught with
 * awaitStarted and launched explicitly. Outcomes are checked on screen and on the server through
 * serverOrder, which flattens an order into one comparable string.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.alipay.sdk.app.H5AuthActivity;
import com.alipay.sdk.app.PayTask;
import com.gl.toll.app.activity.AddressDetailManageAcitvity;
import com.gl.toll.app.activity.LoginAcitvity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.OrderCommodityListActivity;
import com.gl.toll.app.activity.OrderDetailAcitvity;
import com.gl.toll.app.activity.PaymentActivity;
import com.gl.toll.app.activity.ShoppingCarAcitivity;
import com.gl.toll.app.bean.business.ShopDomain;
import com.gl.toll.app.bean.business.UserDomian;
import com.gl.toll.app.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.CartManager;
import unnamed.PasswordEncoder;
import unnamed.UserPrefs;

/** The cart, checkout and paying, against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
public class CartAndPayTest extends ServerTestBase {
	/**
	 * Static, so the count runs across all tests of the class and every userWithCart call
	 * registers a different mobile number; the first gets suffix 0, giving 13800000000.
	 */
	private static int users;
	/**
	 * Server id of the user from the latest userWithCart; serverOrder and newestOpenOrder query
	 * with it, so they are only meaningful after userWithCart has run in the same test.
	 */
	private String uid;
	/**
	 * Cart screen last launched by openPayment; the cash-order test reads it again after paying to
	 * see the cart emptied.
	 */
	private ShoppingCarAcitivity cart;

	/** A registered user (password "secret") of shop 1 with 2 x goods 1 (6.50) and 1 x goods 2 (8.80) in the cart. */
	private String userWithCart(boolean address, boolean loggedIn) throws Exception {
		String mobile = "1380000000" + users++;
		// The verification code comes back from the server and must accompany the registration.
		String code = sendSms(mobile);
		// The password goes to the server through PasswordEncoder.encode, while the login screen
		// later gets the plain "secret" typed in.
		JsonObject user = call("/user/regist", "mobile", mobile, "passWord", PasswordEncoder.encode("secret"), "verifCode", code).getAsJsonObject("user");
		uid = user.get("id").getAsString();
		// Goods 1 with count 2 and goods 2 with count 1 in shop 1 give the 21.8 total checked
		// throughout: 2 x 6.50 + 8.80.
		call("/cart/addCart", "uid", uid, "sid", "1", "pid", "1", "count", "2");
		call("/cart/addCart", "uid", uid, "sid", "1", "pid", "2", "count", "1");
		// The address is marked default, so the payment screen fills its address fields by itself;
		// without it, paying is refused until one is added.
		if (address)
			call("/addr/addAddr", "uid", uid, "user_name", "张三", "phone", mobile, "address", "东区1号楼", "room", "101", "is_default", "1");
		// With loggedIn false nothing is saved, and the cart tab sends the user to the login
		// screen first.
		if (loggedIn)
			UserPrefs.saveUser(RuntimeEnvironment.getApplication(), new Gson().fromJson(user, UserDomian.class));
		// The current shop is always saved as shop 1 in business state, matching the sid the cart
		// lines were added under.
		UserPrefs.saveShop(RuntimeEnvironment.getApplication(),
				new Gson().fromJson("{\"id\":\"1\",\"state\":\"BUSINESS\",\"type\":\"DISTRIBUTION_STATION\"}", ShopDomain.class));
		return mobile;
	}

	/**
	 * Intents for other classes that come up while waiting are taken from the queue and dropped,
	 * so callers must wait for started activities in the order the app starts them.
	 */
	private static Intent awaitStarted(Class<?> type) {
		// A one-element array, because the lambda may only capture effectively final variables but
		// must hand the match back.
		Intent[] found = new Intent[1];
		await(() -> {
			Intent i = nextStarted();
			if (i != null && i.getComponent().getClassName().equals(type.getName()))
				found[0] = i;
			// found[0] is set only on a match, so a later non-matching intent cannot clear it.
			return found[0] != null;
		});
		return found[0];
	}

	/** From the cart screen with both lines selected to the payment screen the settle button opens. */
	private PaymentActivity openPayment() {
		cart = launch(ShoppingCarAcitivity.class, new Intent());
		// Lines load from the server asynchronously and arrive unselected, so the wait and the
		// select-all click must both precede the settle click.
		ListView list = cart.findViewById(R.id.cart_listview);
		await(() -> list.getAdapter().getCount() == 2);
		cart.findViewById(R.id.select_all_cb).performClick();
		// With edit mode off, the view with id delete acts as the settle button and starts
		// PaymentActivity with the order.
		cart.findViewById(R.id.delete).performClick();
		PaymentActivity pay = launch(PaymentActivity.class, awaitStarted(PaymentActivity.class));
		// The payment screen fills its amount asynchronously; a non-empty text shows it has
		// finished loading.
		await(() -> text(pay, R.id.paymoneyamt).length() > 0);
		return pay;
	}

	/** The order's state, pay type and lines as the server holds them. */
	private String serverOrder(String oid) throws Exception {
		// The answer nests two objects named "order": the outer one holds the goods array, the
		// inner one the state and paytype.
		JsonObject o = call("/order/getOrder", "uid", uid, "oid", oid).getAsJsonObject("order");
		StringBuilder lines = new StringBuilder();
		// Each line becomes " <goods id>x<num>", so the cart from userWithCart ends the string
		// with " 1x2 2x1".
		for (JsonElement g : o.getAsJsonArray("goods"))
			lines.append(' ').append(g.getAsJsonObject().get("id").getAsString()).append('x').append(g.getAsJsonObject().get("num").getAsInt());
		return "state " + o.getAsJsonObject("order").get("state").getAsString() + " paytype "
				+ o.getAsJsonObject("order").get("paytype").getAsString() + lines;
	}

	/** The id of the user's newest order in the "in progress" tab, as the server lists it. */
	private String newestOpenOrder() {
		// Takes element 0, so it relies on the server listing the newest order first; on an empty
		// list JsonArray.get throws.
		return call("/order/myOrder", "uid", uid, "state", "1").getAsJsonArray("order").get(0)
				.getAsJsonObject().getAsJsonObject("order").get("id").getAsString();
	}

	/** The order details screen, once the order has loaded. */
	private static OrderDetailAcitvity openDetails(Intent intent) {
		OrderDetailAcitvity detail = launch(OrderDetailAcitvity.class, intent);
		// orderItem is set once the details answer arrives, which is the point where the buttons
		// act on a loaded order.
		await(() -> detail.orderItem != null);
		return detail;
	}

	/** A row of the cart list, laid out as the screen shows it. */
	private static View row(ListView list, int position) {
		// A ListView creates its child views only during layout; measuring and laying it out at
		// exactly 480 x 800 makes the rows exist, and getChildAt then counts from the first
		// visible row.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list.getChildAt(position);
	}

	@Test
	public void cartShowsTheUsersLinesTotalsThemAndChecksOut() throws Exception {
		// Neither address nor saved login, so the cart tab must pass through login.
		String mobile = userWithCart(false, false);
		// not logged in: the cart tab sends the user to the login screen, which comes back to the cart
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		MainActivity main = screen.get();
		main.findViewById(R.id.main_tab_cart).performClick();
		LoginAcitvity login = launch(LoginAcitvity.class, awaitStarted(LoginAcitvity.class));
		// Leaving for the login screen is simulated by pausing and stopping the main screen, so
		// the restart sequence below follows a valid lifecycle order.
		screen.pause().stop();
		((TextView) login.findViewById(R.id.login_mobile)).setText(mobile);
		((TextView) login.findViewById(R.id.login_password)).setText("secret");
		login.findViewById(R.id.login).performClick();
		// the main screen is single-task: the running one takes the intent
		screen.newIntent(awaitStarted(MainActivity.class)).restart().start().resume();
		ListView list = main.findViewById(R.id.cart_listview);
		// The cart list lives inside the main screen's cart tab, so it is looked up on main rather
		// than on a separate cart activity.
		await(() -> list.getAdapter().getCount() == 2);
		// the lines arrive unselected; "select all" totals them: 2 x 6.50 + 1 x 8.80
		main.findViewById(R.id.select_all_cb).performClick();
		assertEquals("合计：¥21.8", text(main, R.id.total_price));
		// The count sums pieces, not lines: 2 + 1 = 3.
		assertEquals("共3件", text(main, R.id.total_count));
		// plus and minus on the first line, then the swipe menu's delete on the second
		row(list, 0).findViewById(R.id.cart_item_add).performClick();
		await(() -> text(main, R.id.total_price).equals("合计：¥28.3"));
		assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.num_text)).getText().toString());
		row(list, 0).findViewById(R.id.cart_item_reduce).performClick();
		await(() -> text(main, R.id.total_price).equals("合计：¥21.8"));
		((ViewGroup) ((ViewGroup) row(list, 1)).getChildAt(1)).getChildAt(0).performClick();
		await(() -> list.getAdapter().getCount() == 1);
		assertEquals("合计：¥13.0", text(main, R.id.total_price));
		// edit swaps the settle button for the edit bar and back
		TextView edit = main.findViewById(R.id.edit);
		// The first click enters edit mode and relabels the button, the second leaves it, and the
		// third repeats the first before the settle click.
		edit.performClick();
		assertEquals("完成", edit.getText().toString());
		edit.performClick();
		assertEquals(View.GONE, main.findViewById(R.id.delete).getVisibility());
		edit.performClick();
		// settle: the order of the selected line goes to the payment screen
		main.findViewById(R.id.delete).performClick();
		// The payment screen receives the order as the JSON string extra "orderJson", whose "meta"
		// array has one object per selected line with its pid and count; only goods 1 with 2
		// pieces is left.
		JsonObject line = JsonParser.parseString(awaitStarted(PaymentActivity.class).getStringExtra("orderJson"))
				.getAsJsonObject().getAsJsonArray("meta").get(0).getAsJsonObject();
		assertEquals(1, line.get("pid").getAsInt());
		assertEquals(2, line.get("count").getAsInt());
	}

	@Test
	public void checkoutPlacesACashOrderWithTheCartLines() throws Exception {
		// Logged in but without an address, so the refusal and the add-address flow can be
		// exercised.
		userWithCart(false, true);
		PaymentActivity pay = openPayment();
		// The heading counts lines (2), while the two price views show the same 21.8 in different
		// formats.
		assertEquals("共2件商品", text(pay, R.id.coursecount));
		assertEquals("￥ 21.8", text(pay, R.id.useGoodsPrice));
		assertEquals("合计：￥21.80", text(pay, R.id.paymoneyamt));
		// no address yet: paying is refused until the user adds one
		pay.findViewById(R.id.paynow).performClick();
		assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
		pay.findViewById(R.id.addaddress).performClick();
		// The intent is kept, because receiveResult below must be given the same intent to match
		// the request.
		Intent add = awaitStarted(AddressDetailManageAcitvity.class);
		AddressDetailManageAcitvity form = launch(AddressDetailManageAcitvity.class, add);
		((TextView) form.findViewById(R.id.address_detail_name)).setText("张三");
		((TextView) form.findViewById(R.id.address_detail_address)).setText("东区1号楼");
		((TextView) form.findViewById(R.id.address_detail_room)).setText("101");
		((TextView) form.findViewById(R.id.address_detail_phone)).setText("13900000000");
		form.findViewById(R.id.address_detail_save_btn).performClick();
		// Saving posts to the server and the form finishes only when the answer arrives.
		await(form::isFinishing);
		// Robolectric does not pass results between activities, so the form's result code and data
		// are delivered to the payment screen by hand; the shown address joins address and room.
		shadowOf(pay).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		assertEquals("东区1号楼101", text(pay, R.id.detailaddress));
		// the order's goods list
		pay.findViewById(R.id.ordercourselistlayout).performClick();
		// The goods screen is launched only to count its adapter rows, one per order line.
		OrderCommodityListActivity goods = launch(OrderCommodityListActivity.class, awaitStarted(OrderCommodityListActivity.class));
		assertEquals(2, ((ListView) goods.findViewById(R.id.order_goods_list)).getAdapter().getCount());
		// cash on delivery: placed at once; the emptied cart shows best buys instead
		pay.findViewById(R.id.paywhendeliver_layout).performClick();
		pay.findViewById(R.id.paynow).performClick();
		// After placing the order, the payment screen opens the order details and passes the new
		// order id as the extra "oid".
		String oid = awaitStarted(OrderDetailAcitvity.class).getStringExtra("oid");
		assertEquals("state 1 paytype 3 1x2 2x1", serverOrder(oid));
		// The cart screen from openPayment is still live and reloads once the order has emptied
		// the cart.
		await(() -> cart.findViewById(R.id.empty_cart_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, cart.findViewById(R.id.checkout_layout).getVisibility());
		assertTrue(((ViewGroup) cart.findViewById(R.id.best_buy_list)).getChildCount() > 0);
		// an answer without a cart list shows the cart empty too
		CartManager.getInstance(pay).setCartItems(null);
		cart = launch(ShoppingCarAcitivity.class, new Intent());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.empty_cart_layout).getVisibility());
	}

	@Test
	public void alipayAndWeChatPaymentsEndUnpaid() throws Exception {
		userWithCart(true, true);
		PaymentActivity pay = openPayment();
		// The default address from userWithCart loads asynchronously; the name appearing means
		// Alipay can be chosen with an address in place.
		await(() -> text(pay, R.id.addressname).equals("张三"));
		// Alipay: the stand-in's pay page opens and the user leaves it without paying
		pay.findViewById(R.id.alipay_layout).performClick();
		pay.findViewById(R.id.paynow).performClick();
		// Alipay's pay page runs in H5AuthActivity, and the page address travels in the intent
		// extra "url".
		Intent page = awaitStarted(H5AuthActivity.class);
		// the order string carries the sign the server made with the merchant key it keeps
		assertTrue(new String(new URL(page.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("确认付款"));
		launch(H5AuthActivity.class, page).onBackPressed();
		await(() -> "支付出错，稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		String oid = newestOpenOrder();
		// The order stays unpaid in state 0, but its paytype is already set to 2 for Alipay.
		assertEquals("state 0 paytype 2 1x2 2x1", serverOrder(oid));
		// WeChat Pay from the order's details: the stand-in answers cancelled
		OrderDetailAcitvity detail = openDetails(new Intent().putExtra("oid", oid));
		detail.findViewById(R.id.use_wechat_pay_ll).performClick();
		detail.findViewById(R.id.action_btn).performClick();
		// Launching the caught WXPayEntryActivity is what delivers WeChat's answer to the app.
		launch(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		// A cancelled WeChat payment still moves the paytype to 1 while the state stays 0.
		assertEquals("state 0 paytype 1 1x2 2x1", serverOrder(oid));
	}

	@Test
	public void paidAnswersReachTheServerAndAnOrderLeftAtCheckoutIsPaidLater() throws Exception {
		userWithCart(true, true);
		PaymentActivity leftAtCheckout = openPayment();
		// The order already exists on the server after the payment screen has opened and stays
		// there when the screen closes; newestOpenOrder then picks it up.
		leftAtCheckout.finish();
		String left = newestOpenOrder();
		// Alipay answers paid: the server holds the order paid, and its details offer no payment
		PayTask.setPaid(true);
		// A new payment screen is built from the first one's intent, so it carries the same
		// orderJson.
		PaymentActivity pay = launch(PaymentActivity.class, leftAtCheckout.getIntent());
		await(() -> text(pay, R.id.addressname).equals("张三"));
		pay.findViewById(R.id.alipay_layout).performClick();
		pay.findViewById(R.id.paynow).performClick();
		launch(H5AuthActivity.class, awaitStarted(H5AuthActivity.class)).onBackPressed();
		Intent shown = awaitStarted(OrderDetailAcitvity.class);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// Paid by Alipay: state 1 with paytype 2.
		assertEquals("state 1 paytype 2 1x2 2x1", serverOrder(shown.getStringExtra("oid")));
		OrderDetailAcitvity paid = openDetails(shown);
		// The bottom bar holding the pay action is hidden for an order that is already paid.
		assertEquals(View.GONE, paid.findViewById(R.id.bottom_bar).getVisibility());
		// the order left at checkout: 付款 on its details pays by WeChat, the row checked first
		WXAPIFactory.setPaid(true);
		OrderDetailAcitvity detail = openDetails(new Intent().putExtra("oid", left));
		detail.findViewById(R.id.action_btn).performClick();
		launch(WXPayEntryActivity.class, awaitStarted(WXPayEntryActivity.class));
		assertEquals("微信支付成功", ShadowToast.getTextOfLatestToast());
		// The first order ends paid by WeChat: state 1 with paytype 1, lines unchanged.
		assertEquals("state 1 paytype 1 1x2 2x1", serverOrder(left));
	}
}
