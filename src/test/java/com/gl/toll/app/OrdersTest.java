/*
 * Drives the order screens against the local backend. Each test first logs a user in by SMS and
 * gives them an address, then builds orders through the same HTTP endpoints the app calls. It then
 * launches the history, detail or review activity and checks the rendered rows and the intents
 * they start. login must run before order, because order reads uid and aid. Rows are compared as
 * the "|"-joined strings from texts(), so any change to a row layout's text views changes the
 * expected string.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.gl.toll.app.activity.EvaluationActivity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.OrderDetailAcitvity;
import com.gl.toll.app.activity.OrderEvaluationActivity;
import com.gl.toll.app.activity.OrderHistoryActivity;
import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Order history tabs, order details, reviewing the goods of an order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // tall enough that every order row of a tab is laid out
public class OrdersTest extends ServerTestBase {
	/**
	 * Context for the explicit intents that launch each screen.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by login: order sends uid with every call and aid only when it settles an order.
	 */
	private String uid, aid;

	/** A user the server knows, with an address, saved as the app's login does. */
	private void login(String mobile) {
		// smsUser also stores the user in prefs, so the launched activities act as logged in.
		uid = smsUser(mobile).getId();
		// The new address id is nested as result.addr.id; settlement later ships the order to it.
		aid = call("/addr/addAddr", "uid", uid, "user_name", "张三", "address", "东区1号楼", "room", "101", "phone", mobile)
				.getAsJsonObject("addr").get("id").getAsString();
	}

	/** An order as the app makes it (cart, newOrder), paid by type when given, then delivered n times. */
	private String order(int pid, int type, int delivered, int... morePids) {
		// Builds one meta entry per product, each with count 1; order(6, 3, 1, 1) gives
		// [{"pid":6,"count":1},{"pid":1,"count":1}].
		StringBuilder meta = new StringBuilder("{\"pid\":" + pid + ",\"count\":1}");
		for (int p : morePids) meta.append(",{\"pid\":").append(p).append(",\"count\":1}");
		// Only the first product goes into the cart; the extra pids reach the server only through
		// meta.
		call("/cart/addCart", "uid", uid, "pid", String.valueOf(pid), "count", "1");
		// The new order's id sits two levels deep, at result.order.order.id.
		String oid = call("/order/newOrder", "uid", uid, "orderJson", "{\"uid\":\"" + uid + "\",\"sid\":\"1\",\"meta\":[" + meta + "]}")
				.getAsJsonObject("order").getAsJsonObject("order").get("id").getAsString();
		// A type of 0 skips settlement and leaves the order unpaid; any positive type settles it
		// with the user's address.
		if (type > 0) call("/order/settlement", "uid", uid, "oid", oid, "type", String.valueOf(type), "aid", aid, "platform", "1");
		// Only type 2 gets the payment notice, with the order id as out_trade_no; the detail test
		// shows such an order as 支付宝.
		if (type == 2) call("/order/notify", "out_trade_no", oid, "trade_status", "TRADE_SUCCESS");
		// In the history tabs, one delivery puts an order under 待点评; two deliveries do too until a
		// comment moves it to 已完成.
		for (int i = 0; i < delivered; i++) call("/order/deliver", "oid", oid);
		return oid;
	}

	/** The list of tab i once it shows rows orders (plus the header row). */
	private static ListView tab(OrderHistoryActivity history, int i, int rows) {
		((android.support.v4.view.ViewPager) history.findViewById(R.id.history_pager)).setCurrentItem(i);
		// setCurrentItem only schedules the page change, so the looper must run before the page's
		// fragment exists to be looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// Finds tab i's fragment by the tag the pager registers it under: the pager id and the
		// position.
		View page = history.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.history_pager + ":" + i).getView();
		// Child 0 of the list is the header row, so order rows start at child 1.
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.order_list)).getRefreshableView();
		// The orders arrive over HTTP. Both the adapter count and the laid-out child count must
		// reach rows + 1 (header included); the child count only gets there because the tall
		// screen qualifier lays out every row.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 1 && list.getChildCount() == rows + 1);
		return list;
	}

	@Test
	public void historyShowsEachTabsOrdersAndOpensThem() {
		// Five orders in different states. In the asserted rows the later-created order comes
		// first in each tab.
		login("13800000131");
		String done = order(7, 3, 2), unpaid = order(1, 0, 0), paid = order(2, 3, 0), delivered = order(4, 3, 1), toReview = order(5, 3, 2);
		// The comment is what takes done out of 待点评 and puts it in 已完成.
		call("/goods/addComment", "uid", uid, "oid", done, "pid", "7", "score", "5", "comment", "好");
		ActivityController<OrderHistoryActivity> shown = Robolectric.buildActivity(OrderHistoryActivity.class, new Intent(app, OrderHistoryActivity.class)).setup();
		OrderHistoryActivity history = shown.get();
		// The tab labels, each followed by "|".
		assertEquals("进行中|已完成|待点评|", texts(history.findViewById(R.id.order_tabs)));

		ListView one = tab(history, 0, 2);
		// Expected row text: order number label, id, a date beginning with a four-digit year,
		// product, price, quantity, total and status.
		assertTrue(texts(one.getChildAt(1)), texts(one.getChildAt(1)).matches("订单号：\\|" + paid + "\\|\\d{4}-.*\\|巧克力夹心饼干\\|￥8.8\\|X1\\|合计：\\|￥8.8\\|处理中\\|"));
		assertTrue(texts(one.getChildAt(2)), texts(one.getChildAt(2)).contains("|" + unpaid + "|") && texts(one.getChildAt(2)).endsWith("立即付款|"));
		// The unpaid row's 立即付款 action starts an activity carrying the order id.
		one.getChildAt(2).findViewById(R.id.tv_action).performClick();
		assertEquals(unpaid, nextStarted().getStringExtra("oid"));
		// Tab 1 (已完成) holds only the commented order.
		assertTrue(texts(tab(history, 1, 1).getChildAt(1)).contains("|" + done + "|"));

		ListView three = tab(history, 2, 2);
		assertTrue(texts(three.getChildAt(1)), texts(three.getChildAt(1)).contains("|" + toReview + "|") && texts(three.getChildAt(1)).endsWith("立即评价|"));
		assertTrue(texts(three.getChildAt(2)), texts(three.getChildAt(2)).contains("|" + delivered + "|") && texts(three.getChildAt(2)).endsWith("立即评价|"));
		// The header takes position 0, so the second order row is position 2; here position and
		// child index coincide.
		three.performItemClick(three.getChildAt(2), 2, 2);
		Intent opened = nextStarted();
		assertEquals(OrderDetailAcitvity.class.getName(), opened.getComponent().getClassName());
		assertEquals(delivered, opened.getStringExtra("oid"));
		// 立即评价 on the first row opens the review list, with that order's goods serialized into
		// orderGoods.
		three.getChildAt(1).findViewById(R.id.tv_action).performClick();
		opened = nextStarted();
		assertEquals(OrderEvaluationActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue(opened.getStringExtra("orderGoods"), opened.getStringExtra("orderGoods").contains("冰红茶"));

		// back from the review: the tabs load again, and the reviewed order has left "to review"
		call("/goods/addComment", "uid", uid, "oid", toReview, "pid", "5", "score", "4", "comment", "好");
		// The comment was posted straight to the server, so only the pause/resume reload can show
		// it; tab 2 then drops to one row.
		shown.pause().resume();
		assertTrue(texts(tab(history, 2, 1).getChildAt(1)).contains("|" + delivered + "|"));
		// turned or restored, the screen is made anew and each tab keeps its own orders
		assertTrue(texts(tab(shown.recreate().get(), 0, 2).getChildAt(1)).contains("|" + paid + "|"));
	}

	@Test
	public void detailsShowTheOrderAndWhatItsStateAllows() {
		login("13800000141");
		// Cash on delivery (type 3), delivered once, with products 6 and 1: 42.0 + 6.5 = 48.5,
		// shown as ￥ 48.5 and as a two-decimal total.
		String delivered = order(6, 3, 1, 1);
		OrderDetailAcitvity detail = launch(OrderDetailAcitvity.class, new Intent(app, OrderDetailAcitvity.class).putExtra("oid", delivered));
		// The detail loads over HTTP; the order id appearing marks the load as done.
		await(() -> delivered.equals(text(detail, R.id.order_id)));
		// The receiver fields show the address that login created.
		assertEquals("张三 13800000141 东区1号楼101", text(detail, R.id.receiverName) + " " + text(detail, R.id.receiverTel) + " " + text(detail, R.id.receiverAddress));
		assertTrue(texts(detail.findViewById(R.id.goods_list)), texts(detail.findViewById(R.id.goods_list)).equals("纯牛奶 250ml×12|￥42.0|X1|原味薯片 70g|￥6.5|X1|"));
		assertEquals("货到付款", text(detail, R.id.pay_type_label));
		// Both time fields use yyyy-MM-dd HH:mm:ss; paid_pay_type holds a time, not a pay type.
		assertTrue(text(detail, R.id.create_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(text(detail, R.id.paid_pay_type).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals("￥ 48.5", text(detail, R.id.paid_amount));
		// cash on delivery has no discount, also in the server's total
		assertEquals("合计：￥48.50", text(detail, R.id.total));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.paid_row).getVisibility());
		// For this delivered cash order the button reads 刷新, and tapping it opens MainActivity.
		assertEquals("刷新", text(detail, R.id.action_btn));
		detail.findViewById(R.id.action_btn).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

		// unpaid: the channel picker and a pay button; paid by Alipay and waiting: its name, no actions
		String unpaid = order(2, 0, 0), alipaid = order(2, 2, 0);
		OrderDetailAcitvity toPay = launch(OrderDetailAcitvity.class, new Intent(app, OrderDetailAcitvity.class).putExtra("oid", unpaid));
		await(() -> unpaid.equals(text(toPay, R.id.order_id)));
		// Unpaid: nopay_row is shown and the button asks for payment.
		assertEquals(View.VISIBLE, toPay.findViewById(R.id.nopay_row).getVisibility());
		assertEquals("付款", text(toPay, R.id.action_btn));
		OrderDetailAcitvity paid = launch(OrderDetailAcitvity.class, new Intent(app, OrderDetailAcitvity.class).putExtra("oid", alipaid));
		await(() -> alipaid.equals(text(paid, R.id.order_id)));
		assertEquals("支付宝", text(paid, R.id.pay_type_label));
		// Alipay-paid and not yet delivered: the whole bottom bar is hidden.
		assertEquals(View.GONE, paid.findViewById(R.id.bottom_bar).getVisibility());
	}

	@Test
	public void reviewRefusesEmptyTextThenSendsScoreAndText() {
		login("13800000151");
		// Products 7 and 8, delivered twice, so both can be reviewed.
		String oid = order(7, 3, 2, 8);
		// The goods JSON is taken from the server exactly as the detail screen would pass it on.
		String goods = call("/order/getOrder", "uid", uid, "oid", oid).getAsJsonObject("order").getAsJsonArray("goods").toString();
		OrderEvaluationActivity list = launch(OrderEvaluationActivity.class,
				new Intent(app, OrderEvaluationActivity.class).putExtra("oid", oid).putExtra("orderGoods", goods));
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.evaluation_listview)).getRefreshableView();
		shadowOf(Looper.getMainLooper()).idle();
		// Row 0 is the list header; goods rows follow in order.
		assertEquals("抽纸 3包|评价|", texts(rows.getChildAt(1)));
		assertEquals("牙膏 120g|评价|", texts(rows.getChildAt(2)));
		// Tapping a row's container starts the review form for a result, with the product's pid.
		rows.getChildAt(2).findViewById(R.id.container).performClick();
		Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
		assertEquals("8", started.getStringExtra("pid"));

		EvaluationActivity form = launch(EvaluationActivity.class, started);
		// An empty text is refused with a toast, and the form stays open.
		form.findViewById(R.id.submitButton).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((RatingBar) form.findViewById(R.id.ratingBar)).setRating(4.5f);
		((EditText) form.findViewById(R.id.evaluationInput)).setText("清新好用");
		// Four characters typed leave 26, so the counter counts down from 30.
		assertEquals("还可输入26字", text(form, R.id.countText));
		form.findViewById(R.id.submitButton).performClick();
		// The form finishes only once the server has accepted the review.
		await(form::isFinishing);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// The two activities were built separately, so the form's result is handed to the list by
		// hand.
		shadowOf(list).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// The reviewed row reads 已评价 and its container is disabled; the other row stays open for
		// review.
		assertEquals("牙膏 120g|已评价|", texts(rows.getChildAt(2)));
		assertFalse(rows.getChildAt(2).findViewById(R.id.container).isEnabled());
		assertTrue(rows.getChildAt(1).findViewById(R.id.container).isEnabled());

		// The server keeps the half-star rating and the text as submitted.
		JsonObject comment = call("/goods/comment", "pid", "8").getAsJsonArray("comment").get(0).getAsJsonObject();
		assertEquals("清新好用", comment.get("comment").getAsString());
		assertEquals(4.5, comment.get("score").getAsDouble(), 0);
		// The order's goods now carry the comment flag.
		assertTrue(call("/order/getOrder", "uid", uid, "oid", oid).toString().contains("\"comment\":\"1\""));
	}
}
