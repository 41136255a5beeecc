package com.vivo.space.live.controller;

/**
 * 空接口，无方法，仅作为类型标记使用
 */
public interface LiveEmptyMarkerInterface {
}
