package network;

import app.network2.RetrofitClients;
import retrofit2.Retrofit;

/**
 * The app's default Retrofit: Gson converters over the shared client with the app's user agent.
 */
public final class RetrofitClient {

    public static final Retrofit retrofit = RetrofitClients.getDefaultRetrofit();

    private RetrofitClient() {
    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }
}
