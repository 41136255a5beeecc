/*
 * No-argument Kotlin function holding a key and its data loader; invoking it passes both to
 * ShopTurboCacheProcessor$parserDataPreload$1$1.callPreload and returns that result unchanged.
 */
package com.vivo.space.shop.shopturbo;

import kotlin.jvm.functions.Function0;

public final class PreloadCallFunction implements Function0 {

    public final String key;

    public final PreloadDataFunction dataLoader;

    public PreloadCallFunction(String key, PreloadDataFunction dataLoader) {
        this.key = key;
        this.dataLoader = dataLoader;
    }

    @Override
    public Object invoke() {
        return ShopTurboCacheProcessor$parserDataPreload$1$1.callPreload(key, dataLoader);
    }
}
