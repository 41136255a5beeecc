/*
 * Two constants marking a method as required or optional.
 */
package com.vivo.space.core.utils;

public enum UsableMethodType {
    MUST,       //必须实现的方法
    OPTIANAL    //可选方法
}
