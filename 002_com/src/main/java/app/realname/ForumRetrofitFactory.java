package app.realname;

import com.vivo.payment.network.RetrofitUtils;
import net.calranix.JsonConverterFactory;
import kotlin.jvm.functions.Function0;
import app.obveto.ObveToClients;
import retrofit2.Retrofit;

/**
 * Builds the forum Retrofit with a client from ObveToClients and JSON conversion. Used only
 * as the lazy initializer in ForumRetrofitHolder.
 */
public final class ForumRetrofitFactory implements Function0 {

    @Override
    public final Object invoke() {
        Retrofit retrofit = RetrofitUtils.createRetrofit(androidx.collection.e_2.b("https://forum.example/")
                .client(ObveToClients.newClientWithConnectInterceptor())
                .addConverterFactory(JsonConverterFactory.create()));
        return retrofit;
    }
}
