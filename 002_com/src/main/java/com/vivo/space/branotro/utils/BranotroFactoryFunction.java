/*
 * Kotlin Function0 factory whose invoke returns a new EwPreloadImageUtils on every call.
 */
package com.vivo.space.branotro.utils;

import kotlin.jvm.functions.Function0;

/**
 * 创建EwPreloadImageUtils实例的工厂函数
 **/
public final class BranotroFactoryFunction implements Function0 {

    @Override
    public final Object invoke() {
        return new EwPreloadImageUtils();
    }
}
