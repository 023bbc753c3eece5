package unnamed;

import android.support.v4.view.ViewPager;

import com.gl.toll.app.widget.imageautoplay.ImageIndicatorView;

/**
 * 页面切换监听器
 * 
 * 监听ViewPager的页面切换事件，更新当前视图编号
 * 同时通知Handler执行相应的后续处理
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    
    /** ImageIndicatorView实例的强引用 */
    final ImageIndicatorView owner;
    
    /**
     * 私有构造函数
     * 
     * @param view ImageIndicatorView实例
     */
    private PageChangeListener(ImageIndicatorView view) {
        // The page callback stores the new index on the owner before it sends a message whose what
        // is that index. This order lets the handler see the updated index when it runs.
        this.owner = view;
    }
    
    /**
     * 公共构造函数
     * 
     * @param view ImageIndicatorView实例
     * @param listener 未使用
     */
    public PageChangeListener(ImageIndicatorView view,
            PageChangeListener listener) {
        // The second argument is ignored; this only forwards to the private constructor.
        this(view);
    }

    /**
     * 页面选择事件回调
     * 
     * 当ViewPager的当前页面发生变化时触发此回调
     * 更新内部的当前视图编号并通知Handler进行后续处理
     * 
     * @param position 新选中页面的索引位置（从0开始）
     */
    public void onPageSelected(int position) {
        // 更新ImageIndicatorView的当前视图编号
        ImageIndicatorView.accessSetCurrentIndex(this.owner, position);
        // 发送消息给Handler，触发指示器状态更新
        ImageIndicatorView.accessHandler(this.owner).sendEmptyMessage(position);
    }

    /**
     * 页面滚动事件回调
     * 
     * @param position 当前页面位置
     * @param positionOffset 页面偏移百分比（0.0-1.0）
     * @param positionOffsetPixels 页面偏移像素值
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面滚动状态改变回调
     * 
     * @param state 新的滚动状态
     */
    public void onPageScrollStateChanged(int state) {
    }
    
}
