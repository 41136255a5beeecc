/*
 * Holds one Retrofit instance, built once at class initialization. Its OkHttp client carries a
 * SecKeyJsonInterceptor, and it decodes response bodies with a default Gson converter; getRetrofit
 * hands out that same instance on every call.
 */
package network.retrofit;

import com.vivo.payment.network.RetrofitUtils;

import kotlin.collections.CollectionsKt;

import app.obveto.ObveToClients;
import app.obveto.SecKeyJsonInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CustRetrofitHolder {
    private static final Retrofit retrofit = RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://service-a.example/").client(ObveToClients.newClientWithInterceptors(CollectionsKt.listOf(new SecKeyJsonInterceptor()))).addConverterFactory(GsonConverterFactory.create()));

    public static final Retrofit getRetrofit() {
        return retrofit;
    }
}
