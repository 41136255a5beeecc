/*
 * One-argument Kotlin function that unboxes its argument as a Boolean and passes it, with the
 * wrapped PreloadCallFunction, to handlePreloadResult; a null argument throws.
 */
package com.vivo.space.shop.shopturbo;

import kotlin.jvm.functions.Function1;

public final class PreloadResultFunction implements Function1 {

    public final PreloadCallFunction resultLoader;

    public PreloadResultFunction(PreloadCallFunction resultLoader) {
        this.resultLoader = resultLoader;
    }

    @Override
    public Object invoke(Object p1) {
        return ShopTurboCacheProcessor$parserDataPreload$1$1.handlePreloadResult(resultLoader, ((Boolean) p1)
          .booleanValue());
    }
}
