/*
 * No-argument Kotlin function that captures the request service, a Context, a key and the cache
 * processor, and on invoke hands all four to requestPreloadData, returning its result.
 * PreloadCallFunction keeps one as its data loader, so these values are fixed when that chain is
 * built.
 */
package com.vivo.space.shop.shopturbo;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PreloadDataFunction implements Function0 {

    public final ShopTurboDataReqService service;
    public final Context context;
    public final String key;
    public final ShopTurboCacheProcessor processor;

    public PreloadDataFunction(ShopTurboDataReqService service,
                               Context context, String key, ShopTurboCacheProcessor processor) {
        this.service = service;
        this.context = context;
        this.key = key;
        this.processor = processor;
    }

    @Override
    public Object invoke() {
        return ShopTurboCacheProcessor$parserDataPreload$1$1
          .requestPreloadData(service, context, key, processor);
    }
}
