/*
 * Turns every message sent to it into a call to the indicator view's updateIndicator, running on
 * the looper of the thread that created the handler; the message content is ignored. The view is
 * held weakly, so once it has been collected, messages do nothing instead of keeping it alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;

import java.lang.ref.WeakReference;

/**
 * 指示器更新处理器
 * 
 * 使用WeakReference避免内存泄漏的Handler实现
 * 用于处理指示器的状态更新
 */
public class IndicatorHandler extends  Handler {
    
    /** ImageIndicatorView的弱引用，防止内存泄漏 */
    private final WeakReference<ImageIndicatorView> viewRef;

    /**
     * 构造函数
     * 
     * @param view ImageIndicatorView实例
     */
    public IndicatorHandler(ImageIndicatorView view) {
        this.viewRef = new WeakReference<ImageIndicatorView>(view);
    }

    /**
     * 处理界面更新消息
     * 
     * 通过弱引用安全地访问ImageIndicatorView
     * 如果View仍然存在，则调用其updateIndicator()方法更新指示器状态
     * 
     * @param msg 消息对象，仅用于触发更新
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 尝试获取ImageIndicatorView的强引用
        ImageIndicatorView view = this.viewRef.get();
        if (view != null) {
            // 调用指示器更新方法
            view.updateIndicator();
        }
    }
    
}
