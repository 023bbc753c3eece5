package unnamed;

import android.view.View;

import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;

/**
 * 图片项目点击监听器
 * 
 * 为轮转图中的每个图片项目提供点击事件处理功能
 * 将点击事件传递给设置的页面项目点击监听器
 */
public class ItemClickListener implements View.OnClickListener {
	
	/** ImageIndicatorView实例的强引用 */
	final ImageIndicatorView owner;

	/**
	 * 构造函数
	 * 
	 * @param view ImageIndicatorView实例
	 * @param position 图片项目的位置索引
	 */
	public ItemClickListener(ImageIndicatorView view, int position) {
		// The position is fixed here, so each page needs its own instance. Clicks do nothing while
		// the owner has no item click listener.
		this.owner = view;
		this.position = position;
	}
	
	/** 当前监听器对应的图片项目位置索引 */
	private int position;

	/**
	 * 点击事件处理
	 * 
	 * 当用户点击图片项目时，将点击事件和位置信息传递给外部监听器
	 * 
	 * @param v 被点击的视图
	 */
	public void onClick(View v) {
		// 检查是否设置了页面项目点击监听器
		if (ImageIndicatorView.accessItemClickListener(this.owner) != null) {
			// 将点击事件传递给外部监听器，包含视图和位置信息
			ImageIndicatorView.accessItemClickListener(this.owner).onPageItemClick(v, this.position);
		}
	}
}
