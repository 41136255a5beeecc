/*
 * One-argument Kotlin function that forwards its key, processor and argument to parseCache; the
 * argument is cast to String, so null passes through but any other type throws.
 */
package com.vivo.space.shop.shopturbo;

import kotlin.jvm.functions.Function1;

public final class PreloadParseFunction implements Function1 {

    public final String key;
    public final ShopTurboCacheProcessor processor;

    public PreloadParseFunction(String key, ShopTurboCacheProcessor processor) {
        this.key = key;
        this.processor = processor;
    }

    @Override
    public Object invoke(Object p1) {
        return ShopTurboCacheProcessor$parserDataPreload$1$1
                .parseCache(key, processor, (String) p1);
    }
}
