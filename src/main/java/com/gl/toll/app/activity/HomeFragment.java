/*
 * Builds the home tab from server calls and fills the banner carousel, the category list and two
 * goods strips when the response handlers call back. HomeDataResponse, HomeRecentResponse and
 * HomeBestBuyResponse are each given this fragment, and they reach its private state through the
 * static accessors and the public show methods. So the fields are written both here and from those
 * handler classes. The stored goods lists let item clicks find the tapped goods by position. The
 * fragment owns the auto-play controller and switches it off when the view is destroyed.
 */
package com.gl.toll.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gl.toll.app.R;
import com.gl.toll.app.bean.business.BannerBean;
import com.gl.toll.app.bean.business.GoodsDomain;
import com.gl.toll.app.bean.business.GoodsTypeDomain;
import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;
import com.gl.toll.app.widget.linearlistview.LinearListView;
import com.gl.toll.app.widget.typelinerlayoutView.TypeLinerListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.AutoPlayController;
import unnamed.GoodsImageAdapter;
import unnamed.HomeBannerClickListener;
import unnamed.HomeBestBuyAdapter;
import unnamed.HomeBestBuyResponse;
import unnamed.HomeDataResponse;
import unnamed.HomeFragmentListener;
import unnamed.HomeRecentResponse;
import unnamed.HomeTypeItemClickListener;
import unnamed.HttpClient;
import unnamed.ImageViewBean;
import unnamed.LinearItemClickCallback;
import unnamed.RequestParams;
import unnamed.ToastUtil;
import unnamed.UserPrefs;
import unnamed.ValidationUtils;

/**
 * 首页: banners and goods categories of the shop (banner/main), the goods the user viewed lately
 * (goods/recent) and the often-bought goods (goods/bestBuy). A category opens its goods list, a
 * goods item its details.
 */
public class HomeFragment extends Fragment implements View.OnClickListener, LinearItemClickCallback {
	private ImageIndicatorView bannerView;
	private TypeLinerListView typeListView;
	private LinearLayout recentLayout;
	private LinearLayout bestBuyLayout;
	private LinearListView recentListView;
	private LinearListView bestBuyListView;
	/**
	 * Holds the last list passed to showBanners, even a null or empty one, so getBanners gives the
	 * latest response rather than what the carousel still shows.
	 */
	private List<BannerBean> banners;
	private List<GoodsTypeDomain> goodsTypes;
	/**
	 * These back the two goods strips, and onLinearItemClick indexes them with the tapped
	 * position, so each must stay the list its strip's adapter was built from.
	 */
	private List<GoodsDomain> recentGoods;
	private List<GoodsDomain> bestBuyGoods;
	/**
	 * A new controller is made for each non-empty banner load and kept so that a later load or
	 * onDestroyView can switch the old one off.
	 */
	private AutoPlayController autoPlayController;

	/**
	 * Static accessors let the response and listener classes built with this fragment read and
	 * write its private state.
	 */
	public static List<BannerBean> getBanners(HomeFragment fragment) {
		return fragment.banners;
	}

	/**
	 * Goes through showBanners so the stored list and the carousel are updated together.
	 */
	public static void updateBanners(HomeFragment fragment, List<BannerBean> banners) {
		fragment.showBanners(banners);
	}

	public static List<GoodsTypeDomain> getGoodsTypes(HomeFragment fragment) {
		return fragment.goodsTypes;
	}

	/**
	 * Only stores the list; the category view is not refreshed here, and callers reach that view
	 * through getTypeListView.
	 */
	public static void setGoodsTypes(HomeFragment fragment, List<GoodsTypeDomain> goodsTypes) {
		fragment.goodsTypes = goodsTypes;
	}

	/**
	 * Returns null when the fragment is not attached, since getActivity does.
	 */
	public static Context getActivityContext(HomeFragment fragment) {
		return fragment.getActivity();
	}

	public static TypeLinerListView getTypeListView(HomeFragment fragment) {
		return fragment.typeListView;
	}

	/** The recently viewed section, shown only when it has goods. */
	public static View getRecentLayout(HomeFragment fragment) {
		return fragment.recentLayout;
	}

	/** The often-bought section, shown only when it has goods. */
	public static View getBestBuyLayout(HomeFragment fragment) {
		return fragment.bestBuyLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);

		// The shop name comes from the saved shop, and when it is null or empty the layout's own
		// text stays.
		TextView shopNameText = (TextView) view.findViewById(R.id.home_shop_name);
		String shopName = UserPrefs.getShopDomain(getActivity()).getName();
		if (shopName != null && !shopName.equals("")) {
			shopNameText.setText(shopName);
		}
		view.findViewById(R.id.home_switch_school).setOnClickListener(this);

		bannerView = (ImageIndicatorView) view.findViewById(R.id.home_banner);
		bannerView.setOnPageItemClickListener(new HomeBannerClickListener(this));
		bannerView.setOnItemChangeListener(new HomeFragmentListener(this));

		typeListView = (TypeLinerListView) view.findViewById(R.id.home_type_list);
		typeListView.setItemListener(new HomeTypeItemClickListener(this));

		recentLayout = (LinearLayout) view.findViewById(R.id.home_recent_layout);
		recentListView = (LinearListView) view.findViewById(R.id.home_recent_list);
		recentListView.setOnItemClickListener(this);
		bestBuyLayout = (LinearLayout) view.findViewById(R.id.home_best_buy_layout);
		bestBuyListView = (LinearListView) view.findViewById(R.id.home_best_buy_list);
		bestBuyListView.setOnItemClickListener(this);

		// Banners, categories and often-bought goods load once per view creation; recent goods
		// load in onResume instead, which also runs after this on first show.
		loadHomeData();
		loadBestBuy();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// reloaded on every return, since opening a goods item changes the list
		loadRecent();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Turns off auto-play so the controller no longer drives a banner view that has been torn
		// down.
		if (autoPlayController != null) {
			autoPlayController.setAutoPlaying(false);
		}
	}

	/**
	 * 广告和商品分类
	 */
	private void loadHomeData() {
		RequestParams params = new RequestParams();
		// The saved shop id goes as sid on every home request, and the goods calls add the user id
		// as uid.
		params.put("sid", UserPrefs.getShopId(getActivity()));
		new HttpClient().post(ApiUrls.bannerUrl("main"), params,
				new HomeDataResponse(this, getActivity()));
	}

	/**
	 * 最近浏览过的商品
	 */
	private void loadRecent() {
		RequestParams params = new RequestParams();
		params.put("uid", UserPrefs.getUserId(getActivity()));
		params.put("sid", UserPrefs.getShopId(getActivity()));
		new HttpClient().post(ApiUrls.goodsUrl("recent"), params,
				new HomeRecentResponse(this, getActivity(), false));
	}

	/**
	 * 常购商品
	 */
	private void loadBestBuy() {
		RequestParams params = new RequestParams();
		params.put("uid", UserPrefs.getUserId(getActivity()));
		params.put("sid", UserPrefs.getShopId(getActivity()));
		new HttpClient().post(ApiUrls.goodsUrl("bestBuy"), params,
				new HomeBestBuyResponse(this, getActivity(), false));
	}

	private void showBanners(List<BannerBean> banners) {
		this.banners = banners;
		// A null or empty list leaves the old images and controller running; only the stored list
		// changes.
		if (banners == null || banners.size() == 0) {
			return;
		}
		List<ImageViewBean> imageList = new ArrayList<ImageViewBean>();
		for (BannerBean banner : banners) {
			ImageViewBean bean = new ImageViewBean();
			bean.setUri(banner.getImg());
			// Each banner becomes an ImageViewBean with no corner rounding and the default
			// background shown while loading and on failure.
			bean.setRounder(0);
			bean.setLoadingRes(R.drawable.img_defaultbg);
			bean.setLoadFailRes(R.drawable.img_defaultbg);
			imageList.add(bean);
		}
		bannerView.setInfiniteLoop(true);
		bannerView.setImageList(imageList);
		bannerView.refresh();

		// Any earlier controller is switched off before a new one is made, so repeated banner
		// loads do not leave two controllers paging the same view.
		if (autoPlayController != null) {
			autoPlayController.setAutoPlaying(false);
		}
		autoPlayController = new AutoPlayController(bannerView);
		autoPlayController.setAutoPlaying(true);
		autoPlayController.setLoopLimit(-1);
		autoPlayController.setInterval(5000L, 5000L);
		autoPlayController.start();
	}

	public void showRecent(List<GoodsDomain> goods) {
		recentGoods = goods;
		// A new adapter is built on each call, so the strip is rebuilt every time recent goods
		// reload.
		recentListView.setAdapter(new GoodsImageAdapter(getActivity(), goods));
	}

	public void showBestBuy(List<GoodsDomain> goods) {
		bestBuyGoods = goods;
		bestBuyListView.setAdapter(new HomeBestBuyAdapter(goods, getActivity()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_switch_school:
			startActivity(new Intent(getActivity(), SwitchCollegeActivity.class));
			break;
		}
	}

	@Override
	public void onLinearItemClick(LinearListView l, View v, int position, long id) {
		// One callback serves both strips, and the list view's id picks the backing list; any id
		// other than the recent list falls to bestBuyGoods.
		List<GoodsDomain> goods = l.getId() == R.id.home_recent_list ? recentGoods : bestBuyGoods;
		// as on the goods list, only a shop open for business shows goods details
		if (ValidationUtils.isBusinessAccount(getActivity())) {
			Intent intent = new Intent(getActivity(), CommodityDetailsActivity.class);
			// The goods id and its category id are passed as strings under pid and tid.
			intent.putExtra("pid", String.valueOf(goods.get(position).getId()));
			intent.putExtra("tid", String.valueOf(goods.get(position).getType_id()));
			startActivity(intent);
		} else {
			ToastUtil.show(getActivity(), getString(R.string.validation_business_account), Toast.LENGTH_LONG);
		}
	}
}
