package network3;

import com.vivo.network.okhttp3.w_2;

import java.util.concurrent.TimeUnit;

public final class HttpClientProvider {
    private static w_2 client;

    public static synchronized w_2 getClient() {
        if (client == null) {
            w_2.b_2 builder = new w_2.b_2();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.h(8L, unit);
            builder.s(8L, unit);
            client = builder.f();
        }
        return client;
    }
}
