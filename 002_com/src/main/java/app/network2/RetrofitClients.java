/*
 * Creates the shared Retrofit instances once, in the static initializer, and each one gets its own
 * OkHttpClient from buildHttpClient. buildHttpClient takes a builder from ObveToClients and adds a
 * UserAgentInterceptor. That interceptor reads the user agent through getUserAgent. The shop base
 * URL is chosen from AppConfig at class load.
 */
package app.network2;

import androidx.collection.e_2;

import com.vivo.payment.network.RetrofitUtils;

import config.AppConfig;
import app.obveto.NetRequestUtils;
import app.obveto.ObveToClients;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit instances and their HTTP client; every member is static.
 */
public final class RetrofitClients {

    /**
     * Read once when the class loads, so every client and request reuses this string for the life
     * of the process.
     */
    private static String userAgent = NetRequestUtils.getUserAgent(false);
    private static final Retrofit defaultRetrofit;
    public static final Retrofit shopRetrofit;
    public static final Retrofit careRetrofit;
    public static final Retrofit warrantyRetrofit;

    /**
     * Package-private so UserAgentInterceptor, in the same package, can read the cached value.
     */
    static String getUserAgent() {
        return userAgent;
    }

    public static Retrofit getDefaultRetrofit() {
        return defaultRetrofit;
    }


    /**
     * Each call builds a new client with its own interceptor list, which is why every Retrofit
     * instance below gets a separate client.
     */
    public static OkHttpClient buildHttpClient(){
        OkHttpClient.Builder builder = ObveToClients.newBuilderWithInterceptor();
        // With no existing interceptors, the user-agent interceptor is simply appended.
        if(builder.interceptors().isEmpty()) {
            builder.interceptors().add(new UserAgentInterceptor());
        }else{
            // Inserted just before the last interceptor, so that one still runs after it and sees
            // the header; for example, [A, B] becomes [A, UserAgentInterceptor, B].
            builder.interceptors().add(builder.interceptors().size() - 1, new UserAgentInterceptor());
        }
        return builder.build();
    }

    static {

        // RetrofitUtils.createRetrofit receives the configured builder rather than a built
        // Retrofit.
        defaultRetrofit = RetrofitUtils.createRetrofit(e_2.b("https://alpha.example/")
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create()));

        // 未使用
        e_2.b("https://alpha.example/")
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The host is chosen once at class load from AppConfig.useCareHost(); changing that
        // setting later does not rebuild this instance.
        shopRetrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(AppConfig.useCareHost()?"https://beta.example/":"https://gamma.example")
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Unlike shopRetrofit, this instance always uses the same fixed base URL, whatever the
        // config says.
        careRetrofit = e_2.b("https://beta.example/")
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Like the default instance, this one is created through RetrofitUtils.createRetrofit from an
        // unbuilt builder, not through build().
        warrantyRetrofit = RetrofitUtils.createRetrofit(e_2.b("https://gamma.example")
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create()));

        // 未使用
        e_2.b("https://gamma.example")
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // 未使用
        new retrofit2.Retrofit.Builder()
                .baseUrl("https://beta.example/")
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // 未使用
        new retrofit2.Retrofit.Builder()
                .baseUrl("https://alpha.example/")
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
