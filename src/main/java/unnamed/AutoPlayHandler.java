/*
 * Passes each message it receives to the controller's onTick, but only while the controller is
 * still reachable; because the controller is held only weakly, messages arriving after it has been
 * collected are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 自动轮换处理器
 * 以弱引用持有控制器，收到消息时触发一次轮换处理
 */
class AutoPlayHandler extends Handler {

    private final WeakReference<AutoPlayController> controllerRef;

    public AutoPlayHandler(AutoPlayController controller) {
        controllerRef = new WeakReference<AutoPlayController>(controller);
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AutoPlayController controller = this.controllerRef.get();
        if (controller != null) {
            controller.onTick(msg);
        }
    }
}
