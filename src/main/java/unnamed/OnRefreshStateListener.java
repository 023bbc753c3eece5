package unnamed;

import android.view.View;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshBase;

/**
 * 刷新状态变化监听器接口
 *
 * 定义下拉刷新控件状态变化的回调方法。
 */
public interface OnRefreshStateListener<V extends View> {

    /**
     * 刷新状态变化回调方法
     *
     * 传递当前的控件状态和刷新模式信息。
     *
     * @param refreshView 发生状态变化的下拉刷新控件
     * @param state 当前的控件状态
     * @param mode 当前的刷新模式
     */
    public void onRefreshStateChanged(PullToRefreshBase<V> refreshView,
            RefreshState state, RefreshMode mode);
}
