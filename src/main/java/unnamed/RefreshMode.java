package unnamed;

/**
 * 刷新模式配置枚举
 *
 * 定义下拉刷新控件支持的刷新模式，控制可以执行的刷新方向。
 *
 * 模式说明：
 * - DISABLED：禁用刷新
 * - PULL_FROM_START：仅支持从顶部/左侧下拉刷新
 * - PULL_FROM_END：仅支持从底部/右侧上拉刷新
 * - BOTH：同时支持首尾方向的刷新操作
 * - MANUAL_REFRESH_ONLY：不支持下拉手势
 */
public enum RefreshMode {

    /**
     * 禁用刷新模式
     */
    DISABLED(0x0),

    /**
     * 从开始位置下拉刷新模式
     */
    PULL_FROM_START(0x1),

    /**
     * 从结束位置上拉刷新模式
     */
    PULL_FROM_END(0x2),

    /**
     * 双向刷新模式
     */
    BOTH(0x3),

    /**
     * 仅手动刷新模式
     */
    MANUAL_REFRESH_ONLY(0x4);

    /**
     * 指向 PULL_FROM_START 的模式
     */
    public static RefreshMode defaultStart = PULL_FROM_START;

    /**
     * 指向 PULL_FROM_END 的模式
     */
    public static RefreshMode defaultEnd = PULL_FROM_END;

    /**
     * 根据整数值获取对应的刷新模式
     *
     * @param modeInt 刷新模式的整数表示
     * @return 对应的 RefreshMode 枚举值，如果未找到则返回默认模式
     */
    public static RefreshMode fromIntValue(int modeInt) {
        // 遍历所有刷新模式，查找匹配的整数值
        for (RefreshMode mode : RefreshMode.values()) {
            // Matches on the stored value 0 to 4. Anything else, for example 7, falls through to
            // getDefault.
            if (modeInt == mode.getIntValue()) {
                return mode;
            }
        }

        // 未找到匹配的模式，返回默认模式
        return getDefault();
    }

    /**
     * 获取默认刷新模式
     *
     * @return 默认的刷新模式
     */
    public static RefreshMode getDefault() {
        // The same constant that defaultStart refers to.
        return PULL_FROM_START;
    }

    /**
     * 枚举常量的内部整数值
     */
    private int value;

    /**
     * 私有构造函数
     *
     * @param value 枚举常量的整数值
     */
    private RefreshMode(int value) {
        // BOTH is 0x3, PULL_FROM_START | PULL_FROM_END, but the checks below compare identities,
        // not bits.
        this.value = value;
    }

    /**
     * 检查当前模式是否支持下拉刷新
     *
     * @return 如果支持任何方向的刷新则返回 true，否则返回 false
     */
    public boolean isPullEnabled() {
        // DISABLED and MANUAL_REFRESH_ONLY both block pull gestures.
        return this != DISABLED && this != MANUAL_REFRESH_ONLY;
    }

    /**
     * 检查当前模式是否支持从开始位置下拉刷新
     *
     * @return 如果支持从开始位置刷新则返回 true，否则返回 false
     */
    public boolean canPullFromStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    /**
     * 检查当前模式是否支持从结束位置上拉刷新
     *
     * 注意：MANUAL_REFRESH_ONLY 模式也返回 true
     *
     * @return 如果支持从结束位置刷新则返回 true，否则返回 false
     */
    public boolean canPullFromEnd() {
        // Callers must gate this with isPullEnabled, as OverscrollHelper does, because
        // MANUAL_REFRESH_ONLY also passes here.
        return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
    }

    /**
     * 获取刷新模式的整数值
     *
     * @return 刷新模式对应的整数值
     */
    public int getIntValue() {
        return value;
    }
}
