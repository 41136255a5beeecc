/*
 * Builds Retrofit instances that share one base address and differ in their HTTP client and
 * response converters. Each method starts a builder from the same address string, adds its
 * converter factory, and finishes through RetrofitUtils.createRetrofit, returning a new instance
 * on every call.
 */
package app.retrofit;

import com.vivo.payment.network.RetrofitUtils;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.jsonparser.rxparser.ContextDataRxConvert;

import app.obveto.ObveToClients;

import net.calranix.BodyConverterFactory;
import net.calranix.ResponseBodyConverter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class EdenRetrofitFactory extends GsonProvider {
    public static Retrofit createWithConverter(ResponseBodyConverter converterWrapper) {
        Retrofit.Builder builder = androidx.collection.e_2.b("https://api.service.example/")
                .client(ObveToClients.newPlainClient())
                .addConverterFactory(new BodyConverterFactory<Object>() {
                    @Override
                    public final ResponseBodyConverter createBodyConverter() {
                        return converterWrapper;
                    }
                });
        return RetrofitUtils.createRetrofit(builder);
    }

    public static Retrofit createDefault() {
        return RetrofitUtils.createRetrofit(
                androidx.collection.e_2.b("https://api.service.example/")
                        .client(ObveToClients.newPlainClient())
                        .addConverterFactory(GsonConverterFactory.create())
        );
    }

    /**
     * This is the only method here that uses ObveToClients.newClientWithConnectInterceptor instead
     * of the plain client.
     */
    public static Retrofit createWithJsonParser(ContextDataRxConvert parser) {
        // Retrofit consults converter factories in the order they were added, so the parser
        // factory is asked before Gson.
        return RetrofitUtils.createRetrofit(
                androidx.collection.e_2.b("https://api.service.example/")
                        .client(ObveToClients.newClientWithConnectInterceptor())
                        .addConverterFactory(new JsonParserConverterFactory(parser))
                        .addConverterFactory(GsonConverterFactory.create())
        );
    }
}
