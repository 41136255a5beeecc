package com.vivo.space.widget.multiselect;

/**
 * 多选模式
 *
 */
public enum MultiSelectAble$Mode {
    /**
     * 普通模式
     */
    NORMAL,
    /**
     * 多选模式
     */
    MULTISELECT
}
