/*
 * Click handler shared by the indicator's previous and next buttons: the clicked view is compared
 * with the next button, and any other view is treated as previous. Both paths read the current
 * index and page count through the indicator's accessors and move the pager with smooth scrolling.
 */
package unnamed;

import android.view.View;

import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;

/**
 * 上一页/下一页按钮点击监听器
 * 
 * 实现手动翻页功能，用户点击上一页/下一页按钮时触发相应操作
 * 下一页包含边界检测，防止在最后一页时越界
 */
public class PrevNextClickListener implements View.OnClickListener {
	
	/** ImageIndicatorView实例的强引用 */
	final ImageIndicatorView indicatorView;

	/**
	 * 私有构造函数
	 * 
	 * @param view ImageIndicatorView实例
	 */
	private PrevNextClickListener(ImageIndicatorView view) {
		this.indicatorView = view;
	}
	
	/**
	 * 构造函数
	 * 
	 * @param indicatorView ImageIndicatorView实例
	 * @param listener 未使用
	 */
	public PrevNextClickListener(ImageIndicatorView indicatorView,
			PrevNextClickListener listener) {
		this(indicatorView);
	}

	/**
	 * 按钮点击事件处理
	 * 
	 * 根据点击的按钮类型执行相应的翻页操作：
	 * - 下一页按钮：检查是否到达最后一页，未到达则切换到下一页
	 * - 上一页按钮：总数大于0时切换到上一页
	 * 
	 * @param view 被点击的视图
	 */
	public void onClick(View view) {
		// Next advances only while the index is below count minus one: with 5 pages, index 3 moves
		// to 4 but index 4 does nothing.
		if (view == ImageIndicatorView.accessNextButton(this.indicatorView)) {
			// 下一页按钮点击处理
			if (ImageIndicatorView.accessCurrentIndex(this.indicatorView) < ImageIndicatorView.accessTotalCount(this.indicatorView) - 1) {
				// 有下一页且未到达最后一页时，切换到下一页
				ImageIndicatorView.accessViewPager(this.indicatorView).setCurrentItem(ImageIndicatorView.accessCurrentIndex(this.indicatorView) + 1, true);
			}
		} else if (ImageIndicatorView.accessTotalCount(this.indicatorView) > 0) {
			// 上一页按钮点击处理
			// 切换到上一页（使用平滑滚动动画）
			ImageIndicatorView.accessViewPager(this.indicatorView).setCurrentItem(ImageIndicatorView.accessCurrentIndex(this.indicatorView) - 1, true);
		}
	}
}
