package unnamed;

import android.view.View;

/**
 * 图片项目点击事件回调接口
 * 
 * 定义处理图片项目点击事件的标准接口
 * 外部代码可以实现此接口来处理轮转图项目的点击交互
 */
public abstract interface PageItemClickListener {
    
    /**
     * 图片项目点击事件回调方法
     * 
     * 当用户点击轮转图中的图片项目时触发此回调
     * 外部实现代码可以根据点击的视图和位置执行相应的业务逻辑
     * 
     * @param view 被点击的图片项目视图
     * @param position 被点击图片项目的位置索引（从0开始）
     */
    public abstract void onPageItemClick(View view, int position);
    
}
