package com.vivo.space.component.retrofit;

import com.google.gson.Gson;
import com.vivo.payment.network.RetrofitUtils;

import app.obveto.ObveToClients;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's shared Gson, and the Retrofit of its main api host: Gson bodies, RxJava calls and the
 * client that adds the common query parameters. Both are made on first use and kept.
 */
public class GsonProvider {

    private static volatile Gson gson;
    private static volatile Retrofit retrofit;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonProvider.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (GsonProvider.class) {
                if (retrofit == null) {
                    retrofit = RetrofitUtils.createRetrofit(new Retrofit.Builder()
                            .baseUrl("https://api.example/")
                            .client(ObveToClients.newClientInsertingInterceptor())
                            .addConverterFactory(GsonConverterFactory.create(getGson())));
                }
            }
        }
        return retrofit;
    }
}
