/*
 * Builds the Retrofit instances used for shop requests. The static retrofit is created once at
 * class load with ShopCookieJar, UserAgentInterceptor and plain Gson conversion. createRetrofit
 * and createParseRetrofit build a new instance on each call, without the cookie jar. The first
 * converts with the Gson from createGson plus a response converter; the second puts a
 * ShopListParser factory ahead of plain Gson. The user agent string and the signature flag are
 * computed once at class load; UserAgentInterceptor and ShopCookieJar read them.
 */
package shop.network2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vivo.payment.network.RetrofitUtils;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.component.retrofit.adapter.DoubleDefaultAdapter;
import com.vivo.space.component.retrofit.adapter.IntegerDefaultAdapter;
import com.vivo.space.component.retrofit.adapter.LongDefaultAdapter;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.shop.classify.data.ShopBaseConverterFactory;
import com.vivo.space.shop.classify.data.ShopBaseResponseConverter;
import com.vivo.space.shop.classify.data.parse.ShopListParser;

import app.obveto.ObveToClients;
import app.obveto.NetRequestUtils;

import json.EmptyStringAdapter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ShopRetrofit extends GsonProvider {
    /**
     * "1" when the new key store is in use, else "0"; ShopCookieJar sends it as the signature
     * cookie value.
     */
    private static final String userAgentFlag = AppInfoUtils.isNewKeyStore() ? "1" : "0";

    /**
     * Computed once when the class loads and not reassigned here, so every request sends that same
     * string.
     */
    private static String userAgent = NetRequestUtils.getUserAgent(false);

    public static final Retrofit retrofit;

    static {
        // The shared instance uses the cookie jar and UserAgentInterceptor with plain Gson conversion.
        // The factory methods below build clients without the cookie jar.
        Retrofit.Builder builder = androidx.collection.e_2.b("https://mall.example/");
        OkHttpClient.Builder clientBuilder = ObveToClients.newClientInsertingInterceptor()
                .newBuilder();
        clientBuilder.cookieJar(new ShopCookieJar());
        clientBuilder.addInterceptor(new UserAgentInterceptor());
        builder.client(clientBuilder.build());
        builder.addConverterFactory(GsonConverterFactory.create());

        retrofit = RetrofitUtils.createRetrofit(builder);
    }

    /**
     * Each numeric adapter is registered for both the boxed class and the primitive TYPE, because
     * Gson looks up adapters for the two separately; Strings go through EmptyStringAdapter.
     */
    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Integer.class, new IntegerDefaultAdapter())
                .registerTypeAdapter(Integer.TYPE, new IntegerDefaultAdapter())
                .registerTypeAdapter(Double.class, new DoubleDefaultAdapter())
                .registerTypeAdapter(Double.TYPE, new DoubleDefaultAdapter())
                .registerTypeAdapter(Long.class, new LongDefaultAdapter())
                .registerTypeAdapter(Long.TYPE, new LongDefaultAdapter())
                .registerTypeAdapter(String.class, new EmptyStringAdapter());
        return builder.create();
    }

    final static String getUserAgentFlag() {
        return userAgentFlag;
    }

    final static String getUserAgent() {
        return userAgent;
    }

    public static Retrofit createRetrofit(final ShopBaseResponseConverter responseConverter) {
        Retrofit.Builder builder = androidx.collection.e_2.b("https://mall.example/");
        builder.client(createClient());
        builder.addConverterFactory(new ShopBaseConverterFactory<Object>(createGson(), responseConverter) {});
        return RetrofitUtils.createRetrofit(builder);
    }

    public static Retrofit createParseRetrofit(final ShopListParser api) {
        Retrofit.Builder builder = androidx.collection.e_2.b("https://mall.example/");
        builder.client(createClient());
        // Retrofit asks converter factories in the order they were added, so the parser factory
        // gets the first chance at each body and Gson is used only for types it declines.
        builder.addConverterFactory(new ShopConverterFactory(api));
        builder.addConverterFactory(GsonConverterFactory.create());
        return RetrofitUtils.createRetrofit(builder);
    }

    private static OkHttpClient createClient() {
        OkHttpClient.Builder builder = ObveToClients.newBuilderWithInterceptor();
        // With no interceptors the user agent interceptor is just added. Example: with three
        // interceptors it goes in at index 2, and the former index 2 moves to index 3.
        if (builder.interceptors().isEmpty()) {
            builder.interceptors().add(new UserAgentInterceptor());
        } else {
            // Insert before the last interceptor so that one stays last
            builder.interceptors().add(builder.interceptors().size() - 1, new UserAgentInterceptor());
        }
        return builder.build();
    }
}
