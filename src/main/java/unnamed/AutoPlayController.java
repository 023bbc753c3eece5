package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;

/**
 * 自动轮换功能控制器
 *
 * 功能描述：
 * - 实现ImageIndicatorView的自动轮换功能
 * - 管理自动轮换的启动和参数设置
 * - 支持循环次数限制
 *
 * 设计特点：
 * - 独立的控制器设计，职责分离
 * - 定时处理器以弱引用持有本控制器
 * - 支持正向和逆向往返轮换
 * - 集成Handler机制实现定时轮换
 *
 * 自动轮换算法：
 * - 双向轮换：从第一页到最后一页，再从最后一页到第一页
 * - 方向切换：到达边界时切换轮换方向
 * - 循环次数控制：超过最大循环次数后不再调度
 * - 距上次操作不足2秒时不再调度下一次轮换
 *
 * 参数配置：
 * - delay：首次轮换延迟时间
 * - period：轮换间隔时间
 * - direction：轮换方向（0为正向，1为逆向）
 * - loopLimit：最大循环次数（-1为无限循环）
 */
public class AutoPlayController {

    /** 自动轮换运行状态标志 */
    private boolean running = false;

    /** 首次轮换延迟时间（毫秒） */
    private long delay = 2000L;

    /** 轮换间隔时间（毫秒） */
    private long period = 3000L;

    /**
     * 轮换方向标志
     * - 0：正向轮换（从左到右）
     * - 1：逆向轮换（从右到左）
     */
    private int direction = 0;

    /** 最大循环次数限制 */
    private int loopLimit = -1;

    /** 当前已执行的循环次数 */
    private int loopCount = 0;

    /** 定时器处理器，用于实现轮换定时功能 */
    private Handler handler = null;

    /** 关联的ImageIndicatorView实例 */
    private ImageIndicatorView indicatorView = null;

    /**
     * 创建自动轮换控制器
     *
     * @param indicatorView 要控制的图片指示器视图
     */
    public AutoPlayController(ImageIndicatorView indicatorView) {
        // The handler holds this controller only weakly, so pending messages do not keep it alive.
        this.indicatorView = indicatorView;
        // 处理器以弱引用持有本控制器
        handler = new AutoPlayHandler(this);
    }

    /**
     * 设置轮换时间间隔参数
     *
     * @param delay 首次轮换延迟时间（毫秒）
     * @param period 轮换周期间隔时间（毫秒）
     */
    public void setInterval(long delay, long period) {
        this.delay = delay;
        this.period = period;
    }

    /**
     * 设置是否启用自动轮换
     *
     * @param running true启用自动轮换，false停止自动轮换
     */
    public void setAutoPlaying(boolean running) {
        // This only sets a flag. start() must still be called to schedule the first tick, and
        // false ends the chain at the next tick.
        this.running = running;
    }

    /**
     * 设置最大循环次数限制
     *
     * @param count 最大循环次数，-1表示无限循环
     */
    public void setLoopLimit(int count) {
        this.loopLimit = count;
    }

    /**
     * 启动自动轮换功能
     * 检查运行状态并调度首次轮换任务
     */
    public void start() {
        // Does nothing unless setAutoPlaying(true) came first. Each call starts an independent
        // chain of ticks.
        if (running) {
            // 延迟指定时间后开始第一次轮换
            handler.sendEmptyMessageDelayed(0, this.delay);
        }
    }

    /**
     * 处理定时轮换任务
     *
     * 轮换逻辑：
     * - 距上次操作不足2秒时停止调度
     * - 根据当前方向决定轮换方向
     * - 到达边界时切换方向（往返效果）
     * - 超过循环次数限制时停止调度
     * - 使用平滑滚动切换页面
     *
     * @param msg Handler消息对象
     */
    protected void onTick(Message msg) {
        // 检查自动轮换状态
        if (!running) {
            // Returning without rescheduling ends the chain for good; only start() resumes it.
            return;
        }

        // 检查距上次操作的时间是否已达2秒
        if (System.currentTimeMillis() - indicatorView.getLastTouchTime() >= 2000) {

            // 检查循环次数限制
            if (!(loopLimit != -1 && loopCount > loopLimit)) {

                // A touch less than 2000 ms ago also ends the chain, because no next tick is
                // posted. The loop check allows loopLimit + 1 arrivals at the last page: with a
                // limit of 2, ticks stop after the third arrival.
                if (direction == 0) {
                    // 正向轮换处理
                    if (indicatorView.getCurrentIndex() < indicatorView.getTotalCount()) {

                        // Reaching the last page only flips the direction. The page moves on the
                        // next tick, so the last page stays visible for two periods.
                        if (indicatorView.getCurrentIndex() == (indicatorView.getTotalCount() - 1)) {
                            // 到达最后一页，增加循环计数并反转方向
                            this.loopCount ++;
                            direction = 1;
                        } else {
                            // 平滑滚动到下一页
                            indicatorView.getViewPager().setCurrentItem(indicatorView.getCurrentIndex() + 1, true);
                        }
                    }
                } else {
                    // 反向轮换处理
                    if (indicatorView.getCurrentIndex() >= 0) {

                        // As at the last page, the first page only flips the direction here and is
                        // shown for two periods.
                        if (indicatorView.getCurrentIndex() == 0) {
                            // 到达第一页，反转轮换方向
                            direction = 0;
                        } else {
                            // 平滑滚动到上一页
                            indicatorView.getViewPager().setCurrentItem(indicatorView.getCurrentIndex() - 1, true);
                        }
                    }
                }

                // 调度下次轮换任务
                handler.sendEmptyMessageDelayed(1, this.period);
            }
        }
    }
}
