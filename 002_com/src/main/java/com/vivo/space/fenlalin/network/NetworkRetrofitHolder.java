/*
 * Builds three Retrofit instances once, when the class loads, and hands the same shared instance
 * to every caller. All three use the same Gson converter. Two of them share one base URL and
 * differ only in their HTTP client setup.
 */
package com.vivo.space.fenlalin.network;

import com.vivo.payment.network.RetrofitUtils;
import com.vivo.space.component.retrofit.GsonProvider;

import app.obveto.ObveToClients;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkRetrofitHolder extends GsonProvider {
    /**
     * Uses a client built with the interceptor-inserting factory.
     */
    private static final Retrofit edenRetrofit = RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://service-a.example/").client(ObveToClients.newClientInsertingInterceptor()).addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())));
    /**
     * Same base URL as custRetrofit, but its client comes from newClientWithInterceptors with a
     * null argument, not from the inserting factory.
     */
    private static final Retrofit custAltRetrofit = RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://service-b.example/").client(ObveToClients.newClientWithInterceptors(null)).addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())));
    private static final Retrofit custRetrofit = RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://service-b.example/").client(ObveToClients.newClientInsertingInterceptor()).addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson())));

    public static Retrofit getCustAltRetrofit() {
        return custAltRetrofit;
    }

    public static Retrofit getCustRetrofit() {
        return custRetrofit;
    }

    public static Retrofit getEdenRetrofit() {
        return edenRetrofit;
    }
}
