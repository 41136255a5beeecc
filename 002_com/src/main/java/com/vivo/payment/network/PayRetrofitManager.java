/*
 * Holds three Retrofit instances, created once when the class loads, each with a Gson converter
 * and the RxJava2 call adapter from RetrofitUtils. The shop instance uses a plain client from the
 * parent class. The two payment instances use a client that adds a JSON interceptor and turns the
 * common parameters into cookies on every request.
 */
package com.vivo.payment.network;

import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.obveto.ObveToClients;
import app.obveto.NetConnectClient;
import app.obveto.SecKeyJsonInterceptor;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>Description:Retrofit框架请求<p>
 */

public final class PayRetrofitManager extends ObveToClients {

    private static Retrofit shopRetrofit = RetrofitUtils.createRetrofit(new Retrofit.Builder()
            .baseUrl("https://shop.example/")
            .client(ObveToClients.newPlainClient())
            .addConverterFactory(GsonConverterFactory.create()));
    /**
     * buildHttpClient runs once for each of the two payment instances, so each gets its own
     * OkHttpClient with the same setup.
     */
    private static Retrofit openPayRetrofit = RetrofitUtils.createRetrofit(new Retrofit.Builder()
            .baseUrl("https://openpay.example")
            .client(buildHttpClient())
            .addConverterFactory(GsonConverterFactory.create()));
    private static Retrofit vivoPayRetrofit = RetrofitUtils.createRetrofit(new Retrofit.Builder()
            .baseUrl("https://paycenter.example")
            .client(buildHttpClient())
            .addConverterFactory(GsonConverterFactory.create()));

    public static Retrofit getOpenPayRetrofit() {
        return openPayRetrofit;
    }

    private static OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = NetConnectClient
                .getClient().newBuilder();
        builder.addInterceptor(new SecKeyJsonInterceptor());
        builder.cookieJar(new CookieJar() {
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                LogUtils.info("PayRetrofitManager", "loadForRequest() host:" + url.host());
                HashMap<String, String> header = NetUtils2.buildGeneralParams();
                ArrayList<Cookie> cookies = new ArrayList<Cookie>();
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    cookies.add(new Cookie.Builder()
                            .hostOnlyDomain(url.host())
                            .name(String.valueOf(entry.getKey()))
                            .value(String.valueOf(entry.getValue()))
                            .build());
                }
                // Runs after the parameter cookies are built, so the added common cookies and the
                // removal step apply to the full list.
                NetConnectClient.addCommonCookies(cookies, url);
                NetConnectClient.removeInvalidCookies(cookies);
                return cookies;
            }

            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                LogUtils.info("PayRetrofitManager", "saveFromResponse() host:" + httpUrl.host());
            }
        });
        return builder.build();
    }

    public static Retrofit getShopRetrofit() {
        return shopRetrofit;
    }

    public static Retrofit getVivoPayRetrofit() {
        return vivoPayRetrofit;
    }
}
