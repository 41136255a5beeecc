package com.vivo.space.branotro.customview;

/**
 * 就近位置组件的状态枚举
 */
public enum LocationState {
    /**
     * These are the keys for the per-state click listeners that NearestLocationClickListener looks
     * up.
     */
    STATE_NO_LOCATION, // 无定位
    STATE_NO_NET, // 无网络状态
    STATE_LOADING, // 加载中
    STATE_NO_RESULT, // 无查询结果
    STATE_OK // 有查询结果
}
