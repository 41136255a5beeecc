/*
 * Adds the RxJava2 call adapter to a Retrofit builder and builds it, so service methods can return
 * RxJava types.
 */
package com.vivo.payment.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <p>Description:RetrofitUtils<p>
 */

public final class RetrofitUtils {
    public static Retrofit createRetrofit(Retrofit.Builder builder) {
        return builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
