package com.vivo.space.branotro.utils;

/**
 * @Description: 极致模式处理逻辑
 */
public interface ExtremeModeCheck {

    /**
     * @return 是否处理弹窗逻辑（极致模式下）
     **/
    boolean handleExtremeMode();
}
