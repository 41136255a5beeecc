/*
 * Builds the shared Retrofit instances when the class is initialized, and offers factory methods
 * for per-caller instances with custom response converters. Most clients come from
 * createHttpClient, which places a UserAgentInterceptor just before the builder's last
 * interceptor. That interceptor reads the user agent through getUserAgent at request time.
 * createGson supplies the Gson with registered number and string adapters used by the edenRetrofit
 * family.
 */
package network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.component.retrofit.adapter.DoubleDefaultAdapter;
import com.vivo.space.component.retrofit.adapter.IntegerDefaultAdapter;
import com.vivo.space.component.retrofit.adapter.LongDefaultAdapter;

import app.service.cache.HeaderInfoCache;

import com.vivo.payment.network.RetrofitUtils;

import json.EmptyStringAdapter;

import app.obveto.ObveToClients;
import app.obveto.NetConnectClient;
import app.obveto.NetRequestUtils;
import app.obveto.SecKeyJsonInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClients extends GsonProvider {
    public static final Retrofit edenRetrofit;
    public static final Retrofit custRetrofit;
    public static final Retrofit custRetrofitWithInterceptor;
    /**
     * Assigned as the last step of the static initializer; interceptors read it when a request
     * runs, not when they are created.
     */
    private static String sUserAgent;

    static {
        // built without keeping a reference
        androidx.collection.e_2.b("https://store.example/").client(createHttpClient()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        edenRetrofit = RetrofitUtils.createRetrofit(new Retrofit.Builder().baseUrl("https://service-b.example/").client(createHttpClient()).addConverterFactory(GsonConverterFactory.create(createGson())));
        custRetrofit = RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://service-a.example/").client(createHttpClient()).addConverterFactory(GsonConverterFactory.create()));
        // newBuilder gives a separate builder, so the interceptors added below do not change the
        // client returned by NetConnectClient.
        OkHttpClient.Builder builder = NetConnectClient.getClient().newBuilder();
        builder.addInterceptor(new SecKeyJsonInterceptor());
        // SecKeyJsonInterceptor was just added, so it is the last entry and the user-agent
        // interceptor lands right before it, e.g. [X, SecKey] becomes [X, UserAgent, SecKey].
        if (builder.interceptors().isEmpty()) {
            builder.interceptors().add(new UserAgentInterceptor());
        } else {
            builder.interceptors().add(builder.interceptors().size() - 1, new UserAgentInterceptor());
        }
        custRetrofitWithInterceptor = RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://service-a.example/").client(builder.build()).addConverterFactory(GsonConverterFactory.create()));
        sUserAgent = NetRequestUtils.getUserAgent(false);
    }

    /**
     * Registers adapters for boxed and primitive Integer, Double and Long, plus String; how
     * missing or malformed values are handled is up to those adapter classes.
     */
    public static Gson createGson() {
        return new GsonBuilder().registerTypeAdapter(Integer.class, new IntegerDefaultAdapter()).registerTypeAdapter(Integer.TYPE, new IntegerDefaultAdapter()).registerTypeAdapter(Double.class, new DoubleDefaultAdapter()).registerTypeAdapter(Double.TYPE, new DoubleDefaultAdapter()).registerTypeAdapter(Long.class, new LongDefaultAdapter()).registerTypeAdapter(Long.TYPE, new LongDefaultAdapter()).registerTypeAdapter(String.class, new EmptyStringAdapter()).create();
    }

    static String getUserAgent() {
        return sUserAgent;
    }

    /**
     * Builds a Retrofit on the same address string as edenRetrofit. Each response is decoded with
     * createGson and then also passed to the given converter's hooks.
     */
    public static Retrofit createEdenRetrofit(ServiceBaseResponseConverter converter) {
        Gson gson = createGson();
        // The empty braces make an anonymous subclass, which is required because
        // GsonResponseConverterFactory is abstract.
        return RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://service-b.example/").client(createHttpClient()).addConverterFactory(new GsonResponseConverterFactory<Object>(gson, converter) {
        }));
    }

    /**
     * Like createEdenRetrofit, but it uses the client from ObveToClients.newPlainClient with no
     * UserAgentInterceptor added here, and a HeaderInfoCache as the fallback converter.
     */
    public static Retrofit createEdenRetrofitForCallback(HeaderInfoCache serviceBaseResponseConverter) {
        Gson gson = createGson();
        return RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://service-b.example/").client(ObveToClients.newPlainClient()).addConverterFactory(new ObjectResponseConverterFactory(gson, serviceBaseResponseConverter)));
    }

    /**
     * Inserts UserAgentInterceptor at index size-1, just before the last interceptor: with [A, B]
     * the result is [A, UserAgent, B], and an empty list gets it as its only entry.
     */
    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = ObveToClients.newBuilderWithInterceptor();
        if (builder.interceptors().isEmpty()) {
            builder.interceptors().add(new UserAgentInterceptor());
        } else {
            builder.interceptors().add(builder.interceptors().size() - 1, new UserAgentInterceptor());
        }
        return builder.build();
    }
}
