/*
 * Builds a Retrofit builder on a fixed base URL and a plain client from ObveToClients, with a
 * converter factory that hands back the caller's converter. It returns whatever
 * RetrofitUtils.createRetrofit makes of that builder.
 */
package retrofit;

import app.obveto.ObveToClients;

import com.vivo.payment.network.RetrofitUtils;
import com.vivo.space.component.retrofit.GsonProvider;

import net.calranix.BodyConverterFactory;
import net.calranix.ResponseBodyConverter;

import retrofit2.Retrofit;

public final class EdenRetrofitFactory extends GsonProvider {
    public static Retrofit createRetrofit(ResponseBodyConverter converter){
        return RetrofitUtils.createRetrofit((new Retrofit.Builder())
                .baseUrl("https://api.example/")
                .client(ObveToClients.newPlainClient())
                .addConverterFactory(new BodyConverterFactory<Object>() {
                    @Override
                    public final ResponseBodyConverter createBodyConverter(){
                        return converter;
                    }
                }));
    }
}
