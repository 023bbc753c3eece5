package unnamed;

import android.view.View;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshBase;

/**
 * 基础下拉刷新回调监听器接口
 *
 * 定义下拉刷新事件的回调方法。
 */
public interface OnRefreshListener<V extends View> {
    /**
     * 刷新事件回调方法
     *
     * 外部代码应在此方法中实现具体的数据加载逻辑。
     *
     * @param refreshView 触发刷新事件的下拉刷新控件实例
     */
    public void onRefresh(PullToRefreshBase<V> refreshView);
}
