/*
 * Walks the start-up path against the local server's data: splash and guide, city and school
 * choice (by list or by location), school search, building and floor, and the main screen's tabs.
 * Views are found by resource name at run time. Lists are measured and laid out by hand at 480 by
 * 4000 pixels, so their rows exist without a window. click and text go through laidOut, so each
 * read sees the adapter's latest data.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gl.toll.app.activity.LoginAcitvity;
import com.gl.toll.app.activity.MainActivity;
import com.gl.toll.app.activity.SearchSchoolActivity;
import com.gl.toll.app.activity.SplashActivity;
import com.gl.toll.app.activity.SwitchCollegeActivity;
import com.gl.toll.app.activity.SwitchStoreActivity;
import com.gl.toll.app.bean.business.ShopDomain;
import com.gl.toll.app.bean.business.UserDomian;
import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;
import com.google.gson.Gson;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import unnamed.UserPrefs;

/** Splash, city and school, school search, building and floor, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartAndStoreTest extends ServerTestBase {
	private static Context ctx() {
		return RuntimeEnvironment.getApplication();
	}

	private static void idle(long millis) {
		// Advances the main looper's clock, running delayed tasks that fall due within millis.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static <T extends View> T view(Activity a, String name) {
		// The id is looked up by name. The caller's assignment casts the result, and a view of
		// another type throws ClassCastException there.
		return a.findViewById(a.getResources().getIdentifier(name, "id", a.getPackageName()));
	}

	/** Lays the list out as the screen would. */
	private static ListView laidOut(ListView list) {
		// Idle first, so adapter changes posted to the main looper apply before measuring.
		shadowOf(Looper.getMainLooper()).idle();
		// A ListView creates row views only when laid out; 4000 pixels is tall enough for every
		// row in these lists.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list;
	}

	private static void click(ListView list, int position) {
		// Passes only when an item click listener took the click.
		assertTrue(shadowOf(laidOut(list)).performItemClick(position));
	}

	/** The text the list shows in row position. */
	private static String text(ListView list, int position) {
		// Child index is the position minus the first visible position; with the list at its top
		// the two are equal.
		View row = laidOut(list).getChildAt(position - list.getFirstVisiblePosition());
		// Follows first children down until it reaches a TextView.
		while (!(row instanceof TextView))
			row = ((ViewGroup) row).getChildAt(0);
		return ((TextView) row).getText().toString();
	}

	@Test
	public void firstStartShowsGuideAndOpensSchoolChoice() {
		SplashActivity splash = launch(SplashActivity.class, new Intent());
		// A first start: version text, two guide pages with two indicator dots, and the logged-out
		// view shown.
		assertEquals("版本 1.0", ((TextView) view(splash, "adText")).getText().toString());
		ImageIndicatorView guide = view(splash, "imageIndicator");
		assertEquals(2, guide.getTotalCount());
		assertEquals(2, ((LinearLayout) view(splash, "indicater_layout")).getChildCount());
		assertEquals(View.VISIBLE, view(splash, "logged_out").getVisibility());
		idle(2900);
		assertNull(nextStarted());
		// Nothing starts by 2,900 ms but something has by 3,100 ms, so the automatic move to the
		// school choice fires in between.
		idle(200);
		assertEquals(SwitchCollegeActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// a logged-in user waits on the last guide page for the enter button
		UserPrefs.saveToken(ctx(), "t");
		// With a saved token, the splash never moves on by itself, even after 4,000 ms.
		splash = launch(SplashActivity.class, new Intent());
		View enter = view(splash, "enter");
		assertEquals(View.GONE, enter.getVisibility());
		idle(4000);
		assertNull(nextStarted());
		((ImageIndicatorView) view(splash, "imageIndicator")).getViewPager().setCurrentItem(1);
		idle(100);
		// The enter button appears only on the last guide page.
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		// Lets the work posted by the click run.
		idle(10);
		assertEquals(SwitchCollegeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void cityAndSchoolWithLocateMe() {
		// The controller is kept so the screen can be destroyed at the end.
		ActivityController<SwitchCollegeActivity> screen = Robolectric.buildActivity(SwitchCollegeActivity.class, new Intent()).setup();
		SwitchCollegeActivity college = screen.get();
		ListView cities = view(college, "cityList");
		ListView schools = view(college, "buildingList");
		// Cities and schools load over HTTP.
		await(() -> cities.getAdapter() != null && schools.getAdapter() != null);
		assertEquals(2, cities.getAdapter().getCount());
		assertEquals("北京", text(cities, 0));
		// Beijing: area headers with their schools
		assertEquals("海淀区", text(schools, 0));
		assertEquals("海淀理工大学", text(schools, 1));
		// The school list mixes area headers with schools: headers at 0 and 3 leave positions 1
		// and 2 as 海淀区's schools.
		assertEquals("昌平区", text(schools, 3));
		TextView location = view(college, "locationText");
		// Before any locating, the label reports failure.
		assertEquals("定位失败", location.getText().toString());

		// locate me: the fix goes to locationByLLP, the nearest school is offered
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(30.54);
		fix.setLongitude(114.36);
		ShadowLocationManager locations = shadowOf((LocationManager) ctx().getSystemService(Context.LOCATION_SERVICE));
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// Tapping the label starts locating; the answer prints both coordinates to five decimals,
		// so 30.54 becomes 30.54000.
		location.performClick();
		TextView confirm = view(college, "confirm");
		// The nearest school's name shows on the confirm button.
		await(() -> "江城大学".equals(confirm.getText().toString()));
		assertEquals("30.54000, 114.36000", location.getText().toString());

		click(cities, 1);
		await(() -> "洪山区".equals(text(schools, 0)));
		// The second city's list is one area header plus one school.
		assertEquals(2, schools.getAdapter().getCount());

		// a picked school with buildings goes on to the store screen; an area header does nothing
		click(schools, 0);
		idle(100);
		// 100 ms with no started activity shows the header click did nothing.
		assertNull(nextStarted());
		click(schools, 1);
		Intent next = awaitStarted();
		assertEquals(SwitchStoreActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("江城大学", next.getStringExtra("school"));
		// The chosen school's name and id are passed on to the store screen.
		assertEquals(201, next.getIntExtra("schoolId", 0));

		// closed, the screen takes no more answers (here: no fix) from the app's shared location client
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		// Clears the fix before destroying the screen, then checks that the label keeps its old
		// text.
		screen.pause().stop().destroy();
		idle(100);
		assertEquals("30.54000, 114.36000", location.getText().toString());
	}

	@Test
	public void searchSchoolByName() {
		SearchSchoolActivity search = launch(SearchSchoolActivity.class, new Intent());
		EditText box = view(search, "searchbuild");
		ListView list = view(search, "buildlist");
		// A name with no match shows the empty view.
		box.setText("无此学校");
		await(() -> view(search, "buildlist_empty").getVisibility() == View.VISIBLE);
		// 海淀 matches two schools; the list replaces the empty view.
		box.setText("海淀");
		await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("海淀师范学院", text(list, 1));

		click(list, 0);
		Intent next = awaitStarted();
		assertEquals(SwitchStoreActivity.class.getName(), next.getComponent().getClassName());
		// The first match has more than one store, so the store picker opens for school 101.
		assertEquals(101, next.getIntExtra("schoolId", 0));

		// a school with a single store goes straight to the main screen
		click(list, 1);
		next = awaitStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The second match's single store is passed to the main screen, and its id is saved.
		assertEquals("4", ((ShopDomain) next.getSerializableExtra("shopdomain")).getId());
		assertEquals("4", UserPrefs.getShopId(ctx()));
	}

	@Test
	public void pickedStoreIsLoadedAtNextStart() {
		// The same extras the school choice passes on.
		Intent intent = new Intent().putExtra("school", "海淀理工大学").putExtra("schoolId", 101);
		SwitchStoreActivity store = launch(SwitchStoreActivity.class, intent);
		ListView houses = view(store, "houseList");
		ListView floors = view(store, "floorList");
		await(() -> floors.getAdapter() != null);
		assertEquals("东区1号楼", text(houses, 0));
		click(houses, 1);
		// Picking the second building loads its two floors, the second being 3层.
		await(() -> floors.getAdapter().getCount() == 2 && "3层".equals(text(floors, 1)));
		click(floors, 0);
		Intent next = awaitStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Picking a floor saves its store's id, 2, and opens the main screen.
		assertEquals("2", UserPrefs.getShopId(ctx()));

		// next start: the saved floor's store is loaded and the main screen opens with it
		SplashActivity splash = launch(SplashActivity.class, new Intent());
		next = awaitStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		ShopDomain shop = (ShopDomain) next.getSerializableExtra("shopdomain");
		assertEquals("东区2号楼便利站", shop.getName());
		assertEquals("BUSINESS", shop.getState());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void savedStoreByIdRetriedAfterFailure() throws Exception {
		// Gson's lenient parsing accepts single quotes; only the id is saved.
		ShopDomain saved = new Gson().fromJson("{id:'4'}", ShopDomain.class);
		UserPrefs.saveShop(ctx(), saved);
		UserPrefs.saveToken(ctx(), "t");
		String base = System.getProperty("shop.api.base");
		// Binds a free port and closes it at once, so nothing listens at the address the app is
		// given.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("shop.api.base", "http://127.0.0.1:" + closed.getLocalPort());
		}
		SplashActivity splash;
		AlertDialog dialog;
		try {
			splash = launch(SplashActivity.class, new Intent());
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("网络错误", shadowOf(dialog).getTitle().toString());
			assertEquals("重试", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
			assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		} finally {
			// Restored in finally: the property is JVM-wide, and the retry and later tests need
			// the real server.
			System.setProperty("shop.api.base", base);
		}
		// retry: the store loads, and a logged-in user goes on by the enter button on the last page
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SplashActivity shown = splash;
		// The store answer arrives from a worker thread, so the test waits for the splash to hold
		// it.
		await(() -> shown.pendingMessage != null);
		idle(3000);
		// Logged in (token saved), so 3 s pass without an automatic start.
		assertNull(nextStarted());
		((ImageIndicatorView) view(splash, "imageIndicator")).getViewPager().setCurrentItem(1);
		view(splash, "enter").performClick();
		// A double tap still ends in a single check: the last started intent opens MainActivity
		// with the loaded store.
		view(splash, "enter").performClick(); // a second tap before the screen is gone
		Intent next = awaitStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The name comes from the server's store 4; the saved object held only the id.
		assertEquals("南湖学院校园店", ((ShopDomain) next.getSerializableExtra("shopdomain")).getName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenTabs() {
		ShopDomain shop = new Gson().fromJson("{id:'1',name:'东区1号楼便利站'}", ShopDomain.class);
		// Asks for the mine tab while logged out.
		Intent intent = new Intent().putExtra("shopdomain", shop).putExtra("tabIndex", MainActivity.TAB_MINE);
		MainActivity main = launch(MainActivity.class, intent);
		// logged out: mine falls back to home, which works on the shop handed in
		assertTrue(shows(main, "东区1号楼便利站"));
		// The home tab saves the handed-in store's id.
		assertEquals("1", UserPrefs.getShopId(ctx()));
		view(main, "main_tab_cart").performClick();
		Intent login = nextStarted();
		assertEquals(LoginAcitvity.class.getName(), login.getComponent().getClassName());
		// The login screen is told which tab was asked for, so it can return there.
		assertEquals(MainActivity.TAB_CART, login.getIntExtra("tabIndex", -1));

		// logged in, the login screen opens the main screen on the tab asked for
		UserPrefs.saveUser(ctx(), new Gson().fromJson("{id:'1',userName:'小明',token:'t'}", UserDomian.class));
		// This launch passes no store; the name seen after switching to home is not from an extra.
		main = launch(MainActivity.class, new Intent().putExtra("tabIndex", MainActivity.TAB_MINE));
		assertTrue(shows(main, "小明"));
		assertFalse(shows(main, "东区1号楼便利站"));
		view(main, "main_tab_home").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(main, "东区1号楼便利站"));
		assertFalse(shows(main, "小明"));
	}

	/** Whether a shown view of the screen has this text. */
	private static boolean shows(Activity a, String text) {
		// Starts from the window's decor view, covering the whole screen.
		return shows(a.getWindow().getDecorView(), text);
	}

	private static boolean shows(View v, String text) {
		// isShown is false if the view or any ancestor is hidden, so the content of a tab that is
		// not showing never matches.
		if (!v.isShown())
			return false;
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (shows(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

	private static Intent awaitStarted() {
		// One-element array, so the lambda can keep the intent it pops.
		Intent[] next = new Intent[1];
		await(() -> (next[0] = nextStarted()) != null);
		// Also requires an explicit component, which the callers read.
		assertNotNull(next[0].getComponent());
		return next[0];
	}
}
