package unnamed;

import android.view.View;

import com.gl.toll.app.widget.pulltorefreshlistview.PullToRefreshBase;

/**
 * 双向刷新回调监听器接口
 *
 * 定义下拉刷新和上拉加载的回调方法。
 */
public interface OnRefreshListener2<V extends View> {
    /**
     * 下拉刷新回调方法
     *
     * @param refreshView 触发该事件的下拉刷新控件实例
     */
    public void onPullDownRefresh(PullToRefreshBase<V> refreshView);

    /**
     * 上拉刷新回调方法
     *
     * @param refreshView 触发该事件的下拉刷新控件实例
     */
    public void onPullUpRefresh(PullToRefreshBase<V> refreshView);
}
