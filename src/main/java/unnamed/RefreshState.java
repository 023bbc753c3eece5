package unnamed;

/**
 * 刷新状态枚举
 *
 * 定义下拉刷新控件在不同交互阶段的状态。
 */
public enum RefreshState {

    /**
     * 重置状态 - 初始状态和默认状态
     */
    RESET(0x0),

    /**
     * 下拉刷新状态
     */
    PULL_TO_REFRESH(0x1),

    /**
     * 松开刷新状态
     */
    RELEASE_TO_REFRESH(0x2),

    /**
     * 刷新中状态
     */
    REFRESHING(0x8),

    /**
     * 手动刷新状态
     */
    MANUAL_REFRESHING(0x9),

    /**
     * 越界滚动状态
     */
    OVERSCROLLING(0x10);

    /**
     * 获取对应的整数值
     *
     * @return 状态的整数值表示
     */
    public int getIntValue() {
        return mIntValue;
    }

    /**
     * 枚举值对应的整数值
     */
    private int mIntValue;

    /**
     * 根据整数值获取对应的状态枚举
     *
     * @param stateInt 状态的整数值
     * @return 对应的 RefreshState 枚举值，找不到时返回 RESET
     */
    public static RefreshState fromIntValue(int stateInt) {
        // The values are not contiguous: 0, 1, 2, 8, 9 and 16. Unknown inputs such as 3 or 7
        // return RESET.
        for (RefreshState value : RefreshState.values()) {
            if (stateInt == value.getIntValue()) {
                return value;
            }
        }

        // 找不到对应的状态时，返回默认状态
        return RESET;
    }

    /**
     * 私有构造函数，初始化状态的整数值
     *
     * @param intValue 状态对应的整数值
     */
    private RefreshState(int intValue) {
        mIntValue = intValue;
    }
}
