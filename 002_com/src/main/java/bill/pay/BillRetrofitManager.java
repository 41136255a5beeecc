/*
 * Builds the single Retrofit instance for bill payment once, at class load. Its OkHttp client
 * carries BillCookieJar and BillInterceptor, and its bodies go through Gson.
 */
package bill.pay;

import com.vivo.space.lib.utils.AppInfoUtils;

import androidx.collection.e_2;
import app.obveto.ObveToClients;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class BillRetrofitManager {
    /**
     * Read at class load; BillCookieJar sends it as the vvc_signature cookie.
     */
    private static final String deviceFlag = AppInfoUtils.isNewKeyStore() ? "1" : "0";
    public static final Retrofit retrofit;

    static {
        Retrofit.Builder b = e_2.b("https://shop.store.example/");
        OkHttpClient.Builder newBuilder = ObveToClients.newClientInsertingInterceptor().newBuilder();
        newBuilder.cookieJar(new BillCookieJar());
        newBuilder.addInterceptor(new BillInterceptor());
        retrofit = b.client(newBuilder.build()).addConverterFactory(GsonConverterFactory.create()).build();
    }

    static String getDeviceFlag() {
        return deviceFlag;
    }
}
