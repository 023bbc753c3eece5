/*
 * Hosts the three tab fragments in R.id.container and switches between them by hiding and showing
 * rather than replacing, so each tab keeps its state once created. The fragments array and
 * currentTab are the shared state. showTab fills the array lazily, initViews refills it from
 * fragments the manager restored, and onResume clears it after a new intent arrives. newIntent
 * carries the signal from onNewIntent to onResume, where the new intent is applied.
 */
package com.gl.toll.app.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.gl.toll.app.BaseActivity;
import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.ShopDomain;

import unnamed.CartFragment;
import unnamed.CartManager;
import unnamed.MineFragment;
import unnamed.UserPrefs;

/**
 * 主界面: home, cart and mine tabs. Extra "tabIndex" picks the tab (0 home, 1 cart, 2 mine);
 * extra "shopdomain" is the shop the screen works on. Cart and mine need a logged-in user, else
 * the login screen opens and brings the user back to that tab.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	public static final int TAB_HOME = 0;
	public static final int TAB_CART = 1;
	public static final int TAB_MINE = 2;

	private TextView[] tabViews;
	/**
	 * The index is the tab constant; an entry stays null until that tab is first shown, and each
	 * fragment is added under tagOf(i).
	 */
	private Fragment[] fragments = new Fragment[3];
	/**
	 * -1 means no tab is shown, so the next showTab always runs its transaction.
	 */
	private int currentTab = -1;
	/**
	 * Set by onNewIntent and cleared by the first onResume that follows it.
	 */
	private boolean newIntent;

	@Override
	public void setLayout() {
		setContentView(R.layout.activity_main);
	}

	@Override
	public void initViews() {
		tabViews = new TextView[] {
				(TextView) findViewById(R.id.main_tab_home),
				(TextView) findViewById(R.id.main_tab_cart),
				(TextView) findViewById(R.id.main_tab_mine) };
		for (TextView tab : tabViews) {
			tab.setOnClickListener(this);
		}
		// fragments the system kept from an earlier instance are taken over, not added twice
		FragmentManager fm = getSupportFragmentManager();
		for (int i = 0; i < fragments.length; i++) {
			fragments[i] = fm.findFragmentByTag(tagOf(i));
		}
		applyIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// fragments may not change before onStart, so the intent is applied in onResume
		newIntent = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (newIntent) {
			newIntent = false;
			// user or shop may have changed (login, logout, another store): cart and tabs are built again
			CartManager.recreateInstance(context, true);
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// All tabs are removed, not just the visible one, so each is created anew for the new
			// user or shop when next shown.
			for (int i = 0; i < fragments.length; i++) {
				if (fragments[i] != null) {
					ft.remove(fragments[i]);
					fragments[i] = null;
				}
			}
			ft.commit();
			// Reset so that showTab does not skip the tab that was current before the rebuild.
			currentTab = -1;
			applyIntent(getIntent());
		}
	}

	private void applyIntent(Intent intent) {
		// callers save the shop as well; the one handed in is the one this screen works on
		ShopDomain shop = (ShopDomain) intent.getSerializableExtra("shopdomain");
		if (shop != null) {
			UserPrefs.saveShop(context, shop);
		}
		int tab = intent.getIntExtra("tabIndex", TAB_HOME);
		// Out-of-range tabs and tabs that need a login fall back to home; for example, tabIndex 1
		// with nobody logged in shows home here rather than starting login.
		if (tab < TAB_HOME || tab > TAB_MINE || !canShow(tab)) {
			tab = TAB_HOME;
		}
		showTab(tab);
	}

	private boolean canShow(int tab) {
		return tab == TAB_HOME || UserPrefs.isLoggedIn(context);
	}

	/**
	 * The tag ties a restored fragment to its slot; for example, tab 2 uses main_tab_2.
	 */
	private static String tagOf(int tab) {
		return "main_tab_" + tab;
	}

	private Fragment createFragment(int tab) {
		switch (tab) {
		case TAB_CART:
			return new CartFragment(1);
		case TAB_MINE:
			return new MineFragment();
		default:
			return new HomeFragment();
		}
	}

	public void showTab(int tab) {
		// Tapping cart or mine while logged out starts login with that tab and leaves the current
		// tab showing.
		if (!canShow(tab)) {
			Intent intent = new Intent(context, LoginAcitvity.class);
			intent.putExtra("tabIndex", tab);
			startActivity(intent);
			return;
		}
		if (tab == currentTab) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i != tab && fragments[i] != null) {
				ft.hide(fragments[i]);
			}
		}
		if (fragments[tab] == null) {
			fragments[tab] = createFragment(tab);
			ft.add(R.id.container, fragments[tab], tagOf(tab));
		} else {
			ft.show(fragments[tab]);
		}
		ft.commit();
		currentTab = tab;
		// Highlights the chosen tab's label; the order of tabViews matches the tab constants.
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTextColor(getResources().getColor(
					i == tab ? R.color.main_color : R.color.dark_grey));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_tab_home:
			showTab(TAB_HOME);
			break;
		case R.id.main_tab_cart:
			showTab(TAB_CART);
			break;
		case R.id.main_tab_mine:
			showTab(TAB_MINE);
			break;
		}
	}
}
