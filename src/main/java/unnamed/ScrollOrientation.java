package unnamed;

/**
 * 滚动方向配置枚举
 *
 * 定义下拉刷新控件的滚动方向。
 */
public enum ScrollOrientation {

    /**
     * 垂直滚动方向，滚动位置取自 getScrollY()
     */
    VERTICAL,

    /**
     * 水平滚动方向，滚动位置取自 getScrollX()
     */
    HORIZONTAL

}
