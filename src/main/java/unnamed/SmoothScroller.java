package unnamed;

import android.view.animation.Interpolator;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshBase;

/**
 * 平滑滚动任务，按插值器逐帧更新 PullToRefreshBase 的头部滚动位置
 * 
 * 功能特性：
 * - 基于 Interpolator 的平滑动画效果
 * - 支持自定义滚动时长
 * - 提供滚动完成回调机制
 */
public final class SmoothScroller implements Runnable {

	/** 回调接口，滚动完成时通知外部执行后续操作 */
	private SmoothScrollEndCallback callback;

	/** 滚动动画的开始 Y 坐标 */
	private final int startY;

	/** 滚动动画的目标 Y 坐标 */
	private final int targetY;

	/** 滚动动画的持续时间（毫秒） */
	private final long duration;

	/** 插值器，控制滚动动画的变化曲线 */
	private final Interpolator interpolator;

	/** 当前Y坐标位置，动画执行过程中的中间状态 */
	private int currentY;

	/** 滚动开始的时间戳，毫秒为单位 */
	private long startTime;

	/** 控制是否继续执行动画循环 */
	private boolean continueRunning;

	/** 外部 PullToRefreshBase 实例，用于调用其滚动方法 */
	final PullToRefreshBase refreshView;

	/**
	 * 平滑滚动构造函数
	 *
	 * @param refreshView 关联的刷新视图
	 * @param fromY 滚动起始Y坐标
	 * @param toY 滚动目标Y坐标
	 * @param duration 滚动持续时间（毫秒）
	 * @param callback 滚动完成回调接口
	 */
	public SmoothScroller(PullToRefreshBase refreshView, int fromY, int toY, long duration, SmoothScrollEndCallback callback) {
		this.refreshView = refreshView;

		// 初始化动画控制变量
		continueRunning = true;
		// The first run only records this time and does not move the header.
		startTime = -1; // -1 表示动画尚未开始
		// The -1 start keeps the first check from ending the run, unless the target is also -1. In
		// that case the callback fires at once.
		currentY = -1;  // -1 表示当前位置尚未初始化

		// 设置滚动参数
		startY = fromY;
		this.targetY = toY;
		this.interpolator = PullToRefreshBase.accessScrollInterpolator(refreshView);
		this.duration = duration;
		this.callback = callback;
	}

	/**
	 * 滚动动画执行方法
	 * 
	 * 首次运行时记录开始时间，之后按经过的时间和插值器计算当前位置，
	 * 未到达目标位置时继续调度下一帧，否则通知完成回调。
	 */
	public void run() {

		if (startTime == -1) {
			// 首次执行时记录开始时间戳，用于后续的进度计算
			startTime = System.currentTimeMillis();
		} else {

			// 以 0~1000 表示的动画进度
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
			// Progress is clamped to 0..1000. For example, 50 ms of a 200 ms duration gives 250.
			// duration must be above 0, or the division throws.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			// 按插值器计算已滚动的距离
			final int deltaY = Math.round((startY - targetY) * interpolator.getInterpolation(normalizedTime / 1000f));
			// For example, from 0 to -300 with an interpolation of 0.5: deltaY is 150 and currentY
			// is -150.
			this.currentY = startY - deltaY;
			refreshView.setHeaderScroll(currentY);
		}

		// If we're not at the target Y, keep going...
		if (continueRunning && targetY != currentY) {
			// 继续调度下一帧
			ViewPoster.post(refreshView, this);
		} else {
			// 动画完成，执行回调通知外部代码
			if (callback != null) {
				// Reached once the target is hit, or on a run after stop has cleared the flag.
				callback.onSmoothScrollEnd();
			}
		}
	}

	/**
	 * 停止平滑滚动动画
	 * 
	 * 设置停止标志，并从视图消息队列中移除待执行的动画任务。
	 */
	public void stop() {
		// 设置继续运行标志为 false，阻止 run 方法中的继续调度
		continueRunning = false;

		// 从视图的消息队列中移除当前动画任务
		refreshView.removeCallbacks(this);
	}

}
