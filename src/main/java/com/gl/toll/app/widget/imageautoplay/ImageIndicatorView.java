package com.gl.toll.app.widget.imageautoplay;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gl.toll.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ImagePagerAdapter;
import unnamed.ImageViewBean;
import unnamed.IndicatorHandler;
import unnamed.ItemClickListener;
import unnamed.OnPageChangeListener;
import unnamed.PageChangeListener;
import unnamed.PageItemClickListener;
import unnamed.PrevNextClickListener;

/**
 * Pages of images with one dot per page (the dot of the shown page focused), prev/next buttons,
 * a click listener for the images and a listener told of the shown page. Fill it with setImages
 * or setImageList, then call show or refresh.
 */
public class ImageIndicatorView extends FrameLayout {
	private ViewPager viewPager;
	private LinearLayout indicateLayout;
	private View prevButton;
	private View nextButton;
	private List<View> viewList = new ArrayList<View>();
	private Handler refreshHandler;
	private PageItemClickListener itemClickListener;
	private OnPageChangeListener itemChangeListener;
	private int totalCount = 0;
	private int currentIndex = 0;
	private long lastTouchTime = 0;
	private boolean infiniteLoop = false;
	private float touchDownX;
	private int focusedRes = R.drawable.indicator_dot_focused;
	private int normalRes = R.drawable.indicator_dot_normal;
	/** Width and height of a dot in pixels; 0 keeps the drawable's own size. */
	private int indicatorSize = 0;

	public ImageIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.aa_imageauto_image_indicator_layout, this);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		indicateLayout = (LinearLayout) findViewById(R.id.indicater_layout);
		prevButton = findViewById(R.id.left_button);
		nextButton = findViewById(R.id.right_button);
		prevButton.setOnClickListener(new PrevNextClickListener(this, null));
		nextButton.setOnClickListener(new PrevNextClickListener(this, null));
		viewPager.setOnPageChangeListener(new PageChangeListener(this, null));
		refreshHandler = new IndicatorHandler(this);
	}

	/**
	 * @param focused drawable of the dot of the shown page
	 * @param normal drawable of the other dots
	 * @param size width and height of a dot, in pixels
	 */
	public void setIndicatorStyle(int focused, int normal, int size) {
		this.focusedRes = focused;
		this.normalRes = normal;
		this.indicatorSize = size;
	}

	public void setOnItemChangeListener(OnPageChangeListener listener) {
		this.itemChangeListener = listener;
	}

	public void setOnPageItemClickListener(PageItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * With an infinite loop, swiping on past the last page goes to the first, and back past the
	 * first page to the last.
	 */
	public void setInfiniteLoop(boolean infiniteLoop) {
		this.infiniteLoop = infiniteLoop;
	}

	/**
	 * One page per drawable resource.
	 */
	public void setImages(Integer[] resIds) {
		viewList = new ArrayList<View>();
		for (int i = 0; i < resIds.length; i++) {
			ImageView imageView = newPage(i);
			imageView.setImageResource(resIds[i]);
		}
	}

	/**
	 * One page per image address, loaded with the bean's corner radius and its failure drawable.
	 */
	public void setImageList(List<ImageViewBean> images) {
		viewList = new ArrayList<View>();
		for (int i = 0; i < images.size(); i++) {
			ImageViewBean bean = images.get(i);
			ImageView imageView = newPage(i);
			ImageLoader.getInstance().displayImage(bean.getUri(), imageView,
					AppConfig.createImageOptions(bean.getRounder(), bean.getLoadFailRes(), bean.getLoadFailRes()));
		}
	}

	private ImageView newPage(int position) {
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setOnClickListener(new ItemClickListener(this, position));
		viewList.add(imageView);
		return imageView;
	}

	public void show() {
		refresh();
	}

	/**
	 * Puts the pages set last into the pager, one dot each, and shows the first page.
	 */
	public void refresh() {
		totalCount = viewList.size();
		indicateLayout.removeAllViews();
		for (int i = 0; i < totalCount; i++) {
			ImageView dot = new ImageView(getContext());
			int size = indicatorSize > 0 ? indicatorSize : LinearLayout.LayoutParams.WRAP_CONTENT;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.leftMargin = 4;
			params.rightMargin = 4;
			indicateLayout.addView(dot, params);
		}
		viewPager.setAdapter(new ImagePagerAdapter(this, viewList));
		currentIndex = 0;
		viewPager.setCurrentItem(0, false);
		updateIndicator();
	}

	/**
	 * Focuses the dot of the shown page and tells the item change listener.
	 */
	public void updateIndicator() {
		for (int i = 0; i < indicateLayout.getChildCount(); i++) {
			((ImageView) indicateLayout.getChildAt(i)).setImageResource(i == currentIndex ? focusedRes : normalRes);
		}
		if (itemChangeListener != null) {
			itemChangeListener.onPageSelected(currentIndex, totalCount);
		}
	}

	/**
	 * Notes the time of every touch, which auto play waits on, and turns swipes past either end
	 * round when the loop is infinite.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		lastTouchTime = System.currentTimeMillis();
		int indexBefore = currentIndex;
		boolean handled = super.dispatchTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchDownX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && infiniteLoop && totalCount > 1
				&& currentIndex == indexBefore) {
			float dx = ev.getX() - touchDownX;
			int slop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
			if (currentIndex == totalCount - 1 && dx < -slop) {
				viewPager.setCurrentItem(0, true);
			} else if (currentIndex == 0 && dx > slop) {
				viewPager.setCurrentItem(totalCount - 1, true);
			}
		}
		return handled;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public long getLastTouchTime() {
		return lastTouchTime;
	}

	public static PageItemClickListener accessItemClickListener(ImageIndicatorView view) {
		return view.itemClickListener;
	}

	public static void accessSetCurrentIndex(ImageIndicatorView view, int index) {
		view.currentIndex = index;
	}

	public static Handler accessHandler(ImageIndicatorView view) {
		return view.refreshHandler;
	}

	public static View accessNextButton(ImageIndicatorView view) {
		return view.nextButton;
	}

	public static int accessCurrentIndex(ImageIndicatorView view) {
		return view.currentIndex;
	}

	public static int accessTotalCount(ImageIndicatorView view) {
		return view.totalCount;
	}

	public static ViewPager accessViewPager(ImageIndicatorView view) {
		return view.viewPager;
	}
}
