package shop.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.obveto.ObveToClients;

import com.vivo.payment.network.RetrofitUtils;

public final class ShopRetrofit {
    public static final Retrofit retrofit;

    static {
        // Built once when the class loads. newBuilder copies the shared client, so the cookie jar
        // and header interceptor apply only to this Retrofit.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://shop.example/");
        OkHttpClient.Builder newBuilder = ObveToClients.newClientInsertingInterceptor().newBuilder();
        newBuilder.cookieJar(new AddressCookieJar());
        newBuilder.addInterceptor(new AppHeaderInterceptor());
        retrofit = RetrofitUtils.createRetrofit(builder.client(newBuilder.build())
                .addConverterFactory(GsonConverterFactory.create()));
    }
}
