package com.vivo.space.component.utils.annotation;

/**
 * This is the type of method that can be used.
 *
 */
public enum UsableMethodType {
    /**
     * Must do.
     */
    MUST,
    /**
     * Optional choice.
     */
    OPTIANAL
}
