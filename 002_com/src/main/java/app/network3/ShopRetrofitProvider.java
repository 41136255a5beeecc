package app.network3;

import com.vivo.space.component.retrofit.DecodingConverterFactory;

import app.obveto.ObveToClients;
import app.obveto.SecKeyJsonInterceptor;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import net.ApiCacheInterceptor;
import net.TimeoutInterceptor;
import net.calranix.JsonConverterFactory;

import okhttp3.Interceptor;

import com.vivo.payment.network.RetrofitUtils;

import androidx.collection.e_2;

/**
 * Builds the shop Retrofit for the lazy holder. The client gets timeout, API-cache and sec-key
 * JSON interceptors. Retrofit tries converter factories in the order they are added, so
 * DecodingConverterFactory gets the first chance at each type and JsonConverterFactory handles the
 * rest.
 */
public final class ShopRetrofitProvider implements Function0 {
  
  @Override
  public final Object invoke() {
    return RetrofitUtils.createRetrofit(
        e_2.b("https://shop.store.example/")
            .client(ObveToClients.newClientWithInterceptors(CollectionsKt.listOf(new Interceptor[]{new TimeoutInterceptor(), new ApiCacheInterceptor(), new SecKeyJsonInterceptor()})))
            .addConverterFactory(new DecodingConverterFactory())
            .addConverterFactory(JsonConverterFactory.create()));
  }
}
