/*
 * Drives the home screen, the category goods list, the goods details and the comment list under
 * Robolectric against the server from ServerTestBase. Before each test, setUp stores shop 1's
 * details as the current shop, so every screen loads goods for that shop. login registers a new
 * user and saves it the way the app does, and review builds a delivered order so the user may
 * comment on it. Navigation is checked through the next started intent; only the screens whose
 * content matters are launched. Server state is read back through serverCart.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gl.toll.app.activity.CommodityDetailsActivity;
import com.gl.toll.app.activity.CommodityListActivity;
import com.gl.toll.app.activity.EvaluationListActivity;
import com.gl.toll.app.activity.HomeFragment;
import com.gl.toll.app.activity.LoginAcitvity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.ShoppingCarAcitivity;
import com.gl.toll.app.activity.WebViewActivity;
import com.gl.toll.app.bean.business.ShopDomain;
import com.gl.toll.app.bean.business.UserDomian;
import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;
import com.gl.toll.app.widget.linearlistview.LinearListView;
import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.CartManager;
import unnamed.UserPrefs;

/** Home, goods of a category, goods details and all comments of a goods item. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends ServerTestBase {
	/**
	 * Static, so numbers keep rising across tests and each login registers a new mobile number.
	 */
	private static int users;
	private Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The shop is fetched from the server rather than written by hand, so the saved ShopDomain
		// has every field the screens read.
		UserPrefs.saveShop(app, new Gson().fromJson(call("/shop/shopDetailById", "sid", "1").get("shopDetail"), ShopDomain.class));
	}

	@Test
	public void homeShowsBannersTypesAndGoodsAndOpensThem() {
		login(); // recent goods are kept per user
		// setup runs the main screen through create, start and resume, which attaches the home
		// fragment.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		// The home tab is the fragment added with the tag "main_tab_0".
		HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().findFragmentByTag("main_tab_0");
		View view = home.getView();
		ViewGroup types = (ViewGroup) view.findViewById(R.id.home_type_list);
		LinearListView bestBuy = (LinearListView) view.findViewById(R.id.home_best_buy_list);
		// Banners, type entries and best buys load separately, so the wait lasts until all three
		// are in: banners present, three type entries and at least one best-buy row.
		await(() -> HomeFragment.getBanners(home) != null && types.getChildCount() == 3 && bestBuy.getChildCount() > 0);
		assertEquals(View.VISIBLE, view.findViewById(R.id.home_best_buy_layout).getVisibility());
		// A fresh user has viewed nothing, so the recent section stays hidden.
		assertEquals(View.GONE, view.findViewById(R.id.home_recent_layout).getVisibility());

		// the banner without a link opens nothing, the one with a link its web page
		ViewGroup pages = ((ImageIndicatorView) view.findViewById(R.id.home_banner)).getViewPager();
		pages.getChildAt(0).performClick();
		// nextStarted returns null when no activity was started, which shows the first banner has
		// no link.
		assertNull(nextStarted());
		pages.getChildAt(1).performClick();
		Intent web = nextStarted();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		WebViewActivity webView = launch(WebViewActivity.class, web);
		assertEquals("https://www.example.com/campus-offer", shadowOf((android.webkit.WebView) webView.findViewById(R.id.webview)).getLastLoadedUrl());

		// The second type entry starts the list with type 2 and its title as extras.
		types.getChildAt(1).performClick();
		Intent list = nextStarted();
		assertEquals(CommodityListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(2, list.getIntExtra("type", 0));
		assertEquals("饮料", list.getStringExtra("titleName"));

		// an often-bought goods item opens its details; back home, it is among the recent goods
		bestBuy.getChildAt(0).performClick();
		Intent details = nextStarted();
		assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
		// Opening the details is what records the goods item as viewed by the logged-in user.
		CommodityDetailsActivity shown = launch(CommodityDetailsActivity.class, details);
		await(() -> ((TextView) shown.findViewById(R.id.goodsName)).getText().length() > 0);
		// Pausing and resuming the main screen makes home reload its sections, and the recent list
		// then holds the one viewed item.
		main.pause().resume();
		LinearListView recent = (LinearListView) view.findViewById(R.id.home_recent_list);
		await(() -> recent.getChildCount() == 1);
		assertEquals(View.VISIBLE, view.findViewById(R.id.home_recent_layout).getVisibility());
	}

	@Test
	public void categoryListAddsToCartAfterLoginAndOpensDetails() {
		// Category type 1 with its title, the extras the home screen passes.
		Intent intent = new Intent(app, CommodityListActivity.class).putExtra("titleName", "零食").putExtra("type", 1);
		CommodityListActivity activity = launch(CommodityListActivity.class, intent);
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// listAdapter is set once the goods answer arrives.
		await(() -> activity.listAdapter != null);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("原味薯片 70g", ((TextView) row.findViewById(R.id.goods_name)).getText().toString());
		assertEquals("6.5", ((TextView) row.findViewById(R.id.reprice)).getText().toString());
		// goods not on sale show as unavailable, without the plus
		View soldOut = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, soldOut.findViewById(R.id.unavailable).getVisibility());
		assertEquals(View.GONE, soldOut.findViewById(R.id.business).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.business).getVisibility());

		// not logged in: the plus asks for a login
		row.findViewById(R.id.plus).performClick();
		// Without a saved user the plus leaves the count at 0 and starts the login screen instead.
		await(() -> ((TextView) list.getChildAt(0).findViewById(R.id.cart_count)).getText().toString().equals("0"));
		assertEquals(LoginAcitvity.class.getName(), nextStarted().getComponent().getClassName());

		UserDomian user = login();
		// The row is looked up again, because the list may have rebuilt its child views after the
		// first click.
		list.getChildAt(0).findViewById(R.id.plus).performClick();
		TextView badge = (TextView) activity.findViewById(R.id.cart_badge);
		await(() -> badge.getText().toString().equals("1"));
		// The plus must reach the server, not just the screen: the user's cart holds one of goods
		// 1.
		assertEquals(1, serverCart(user, 1));
		assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.cart_count)).getText().toString());

		// Position 1 is the second goods item, and its id goes to the details as the string extra
		// "pid".
		list.performItemClick(list.getChildAt(1), 1, 0);
		Intent details = nextStarted();
		assertEquals(CommodityDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("2", details.getStringExtra("pid"));
	}

	@Test
	public void detailsShowGoodsCommentAndBestBuysAndAddToCart() {
		UserDomian user = login();
		// The comment is made before the details open, so they load with exactly one comment.
		review(user, 1, "脆脆的很好吃");
		CommodityDetailsActivity activity = launch(CommodityDetailsActivity.class, new Intent(app, CommodityDetailsActivity.class).putExtra("pid", "1"));
		GridView bestBuy = (GridView) activity.findViewById(R.id.commodityListView);
		// The name and the best-buy grid come from separate answers, so both are awaited.
		await(() -> text(activity, R.id.goodsName).equals("原味薯片 70g") && bestBuy.getAdapter() != null);
		assertEquals("￥ 6.5", text(activity, R.id.goodsreprice));
		assertEquals("￥7.5", text(activity, R.id.goodsPrice));
		assertEquals("库存：119", text(activity, R.id.goodsSales));
		assertEquals("商品评价（1）", text(activity, R.id.evaluationText));
		assertEquals(user.getUserName(), text(activity, R.id.userName));
		assertEquals("脆脆的很好吃", text(activity, R.id.commentContent));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.evaluationLayout).getVisibility());
		// The indicator shows one page per goods image; goods 1 has two.
		assertEquals(2, ((ImageIndicatorView) activity.findViewById(R.id.commodityFlowIndicatorView)).getTotalCount());
		assertEquals(6, bestBuy.getAdapter().getCount());

		activity.findViewById(R.id.evaluationBtn).performClick();
		Intent comments = nextStarted();
		assertEquals(EvaluationListActivity.class.getName(), comments.getComponent().getClassName());
		assertEquals("1", comments.getStringExtra("pid"));

		activity.findViewById(R.id.addButton).performClick();
		// The quantity starts at 1 and the add button raises it to 2 before anything is sent.
		assertEquals("2", text(activity, R.id.cartItemQuentity));
		// Adding to the cart sends the chosen quantity, updates the badge and opens the cart
		// screen.
		activity.findViewById(R.id.addToCartLayout).performClick();
		await(() -> text(activity, R.id.cart_badge).equals("2"));
		assertEquals(ShoppingCarAcitivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(2, serverCart(user, 1));
		// a later change made on the cart screen updates the badge and opens no other cart
		CartManager.getInstance(app).addToCart(user.getId(), "1", UserPrefs.getShopId(app), 1);
		await(() -> text(activity, R.id.cart_badge).equals("3"));
		assertNull(nextStarted());
	}

	@Test
	public void commentListShowsAllCommentsOfTheGoods() {
		// Two users each comment on goods 2, the second one last.
		review(login(), 2, "独立包装方便");
		UserDomian second = login();
		review(second, 2, "夹心有点甜");
		EvaluationListActivity activity = launch(EvaluationListActivity.class, new Intent(app, EvaluationListActivity.class).putExtra("pid", "2"));
		ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
		await(() -> list.getAdapter() != null);
		// the list's first row is the pull-to-refresh header
		ListAdapter comments = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(2, comments.getCount());
		// The adapter lists the newest comment first, so position 0 holds the second user's text.
		View newest = comments.getView(0, null, list);
		assertEquals("夹心有点甜", ((TextView) newest.findViewById(R.id.text_comment)).getText().toString());
		assertEquals(second.getUserName(), ((TextView) newest.findViewById(R.id.text_username)).getText().toString());
		assertEquals("独立包装方便", ((TextView) comments.getView(1, null, list).findViewById(R.id.text_comment)).getText().toString());
	}

	/** Registers a new user on the server and saves it as the app does after a login. */
	private UserDomian login() {
		// The counter is padded to four digits, so the first call registers 13800000001.
		String mobile = String.format("1380000%04d", ++users);
		String code = sendSms(mobile);
		// The user object from the registration answer is used as is, with the plain password
		// "pw".
		UserDomian user = new Gson().fromJson(call("/user/regist", "mobile", mobile, "passWord", "pw", "verifCode", code).get("user"), UserDomian.class);
		UserPrefs.saveUser(app, user);
		return user;
	}

	/** A delivered order of one goods item pid, reviewed by its user. */
	private static void review(UserDomian user, int pid, String text) {
		// Commenting needs a delivered order, so one is built step by step: an address, an order
		// of one piece, cash settlement (type 3) to that address, delivery, then a comment with
		// score 4.
		String aid = call("/addr/addAddr", "uid", user.getId(), "user_name", "张三", "phone", user.getMobile(), "address", "东区1号楼", "room", "101")
				.getAsJsonObject("addr").get("id").getAsString();
		// The order JSON has the same "meta", "uid" and "sid" shape the checkout sends.
		String order = "{\"meta\":[{\"pid\":" + pid + ",\"count\":1}],\"uid\":\"" + user.getId() + "\",\"sid\":\"1\"}";
		String oid = call("/order/newOrder", "orderJson", order).getAsJsonObject("order").getAsJsonObject("order").get("id").getAsString();
		call("/order/settlement", "oid", oid, "uid", user.getId(), "type", "3", "aid", aid);
		call("/order/deliver", "oid", oid);
		call("/goods/addComment", "oid", oid, "uid", user.getId(), "pid", String.valueOf(pid), "score", "4", "comment", text);
	}

	/** How many of goods pid the server keeps in the user's cart. */
	private static int serverCart(UserDomian user, int pid) {
		// Each cart line's "id" is the goods id; a goods item not in the cart counts as 0.
		for (JsonElement line : call("/cart/cartList", "uid", user.getId()).getAsJsonArray("cartList")) {
			if (line.getAsJsonObject().get("id").getAsInt() == pid) return line.getAsJsonObject().get("count").getAsInt();
		}
		return 0;
	}

}
