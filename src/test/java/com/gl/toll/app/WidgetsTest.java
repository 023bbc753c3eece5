/*
 * Drives three custom widgets with synthetic gestures under Robolectric: the evaluation screen's
 * pull-to-refresh list, the address screen's swipe-menu list and the splash screen's guide pager
 * with its dots. touch() stamps every event of a gesture with the down time kept in downTime and
 * moves the main looper 20 ms ahead before each event, so scrollers and velocity tracking see time
 * pass. idle() then lets the settle animations finish.
 */
package com.gl.toll.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gl.toll.app.activity.AddressManageAcitvity;
import com.gl.toll.app.activity.EvaluationListActivity;
import com.gl.toll.app.activity.SplashActivity;
import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;
import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshListView;
import com.gl.toll.app.widget.swipelistview.SwipeMenuListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RefreshState;

/** The app's own widgets on the screens that use them, driven by touch events. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest extends ServerTestBase {

	/**
	 * Shared by all events of one gesture, as MotionEvent expects. It is set only on ACTION_DOWN,
	 * so two gestures must not interleave.
	 */
	private static long downTime;

	/** Sends one event of a gesture to view, 20 ms after the one before. */
	private static void touch(View view, int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		// The clock moves forward before the event is made, so each event time falls 20 ms after
		// the previous one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void pullPastHeaderRefreshesUntilComplete() {
		EvaluationListActivity activity = launch(EvaluationListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), EvaluationListActivity.class).putExtra("pid", "1"));
		PullToRefreshListView list = EvaluationListActivity.getListView(activity);
		// The pull starts only once the list has its adapter.
		await(() -> list.getRefreshableView().getAdapter() != null);
		// A one-element array lets the lambda count refresh calls.
		int[] refreshes = { 0 };
		list.setOnRefreshListener(view -> refreshes[0]++);

		touch(list, MotionEvent.ACTION_DOWN, 100, 20);
		// Moves go in 10 px steps from y 50 to at most 20 + height. For example, a height of 800
		// gives 78 moves, a pull of a whole list height past the down point.
		for (int y = 50; y <= 20 + list.getHeight(); y += 10) {
			touch(list, MotionEvent.ACTION_MOVE, 100, y);
		}
		assertEquals(RefreshState.RELEASE_TO_REFRESH, list.getState());
		touch(list, MotionEvent.ACTION_UP, 100, 20 + list.getHeight());
		// Lets the release animation settle before the checks.
		idle(500);
		assertEquals(1, refreshes[0]);
		assertTrue(list.isRefreshing());
		assertTrue(list.getScrollY() < 0);

		list.onRefreshComplete();
		idle(500);
		assertEquals(RefreshState.RESET, list.getState());
		assertEquals(0, list.getScrollY());
		assertEquals(1, refreshes[0]);
	}

	@Test
	public void swipeMenuDeletesTheSwipedAddress() throws Exception {
		String mobile = "13900000011";
		String uid = smsUser(mobile).getId();
		call("/addr/addAddr", "uid", uid, "user_name", "甲", "phone", mobile, "address", "东区1号楼", "room", "101");
		call("/addr/addAddr", "uid", uid, "user_name", "乙", "phone", mobile, "address", "东区2号楼", "room", "202");

		AddressManageAcitvity activity = launch(AddressManageAcitvity.class,
				new Intent(RuntimeEnvironment.getApplication(), AddressManageAcitvity.class));
		SwipeMenuListView list = AddressManageAcitvity.getListView(activity);
		await(() -> list.getChildCount() == 2);
		// Row 1 is the second address (乙), the one expected to be deleted.
		View row = list.getChildAt(1);
		float y = row.getTop() + row.getHeight() / 2f;
		float right = list.getWidth() - 10;

		touch(list, MotionEvent.ACTION_DOWN, right, y);
		// Nine moves of 20 px, from right-20 to right-180, then UP at right-200: a 200 px drag to
		// the left.
		for (float x = right - 20; x > right - 200; x -= 20) {
			touch(list, MotionEvent.ACTION_MOVE, x, y);
		}
		touch(list, MotionEvent.ACTION_UP, right - 200, y);
		idle(500);
		// The row's second child holds the menu. The swipe must open the row by exactly the delete
		// item's width.
		View deleteItem = ((ViewGroup) ((ViewGroup) row).getChildAt(1)).getChildAt(0);
		assertEquals(deleteItem.getWidth(), row.getScrollX());

		// A tap where the swipe started, which now lands on the opened menu.
		touch(list, MotionEvent.ACTION_DOWN, right, y);
		touch(list, MotionEvent.ACTION_UP, right, y);
		await(() -> AddressManageAcitvity.getAddresses(activity).size() == 1);
		assertEquals("甲", AddressManageAcitvity.getAddresses(activity).get(0).getName());
		// The server also holds only one address now.
		assertEquals(1, call("/addr/getAddr", "uid", uid).getAsJsonArray("addr").size());
		assertEquals(0, row.getScrollX());
	}

	@Test
	public void guideIndicatorFollowsThePage() {
		SplashActivity activity = launch(SplashActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
		ImageIndicatorView indicator = activity.findViewById(R.id.imageIndicator);
		ViewGroup dots = indicator.findViewById(R.id.indicater_layout);
		View enter = SplashActivity.getEnterButton(activity);
		// Two pages. The enter button starts hidden and must show once page 1, the last, is
		// reached.
		assertEquals(2, dots.getChildCount());
		assertEquals(View.GONE, enter.getVisibility());

		float y = indicator.getHeight() / 2f;
		touch(indicator, MotionEvent.ACTION_DOWN, indicator.getWidth() - 10, y);
		for (int step = 1; step <= 10; step++) {
			// Ten moves of width/15 take the finger two thirds of the way left. For example, width
			// 480 goes from 470 to 150, then UP at 160.
			touch(indicator, MotionEvent.ACTION_MOVE, indicator.getWidth() - 10 - step * indicator.getWidth() / 15, y);
		}
		touch(indicator, MotionEvent.ACTION_UP, indicator.getWidth() / 3f, y);
		// Gives the pager's settle scroll time to end.
		idle(1000);

		assertEquals(1, indicator.getViewPager().getCurrentItem());
		assertEquals(1, indicator.getCurrentIndex());
		assertEquals(R.drawable.indicator_dot_focused, dotRes(dots, 1));
		assertEquals(R.drawable.indicator_dot_normal, dotRes(dots, 0));
		assertEquals(View.VISIBLE, enter.getVisibility());
	}

	/**
	 * Resource id the dot's drawable came from, read through Robolectric's drawable shadow.
	 */
	private static int dotRes(ViewGroup dots, int i) {
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}
}
