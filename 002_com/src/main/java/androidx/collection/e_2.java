package androidx.collection;

import android.content.Context;

import com.vivo.space.lib.utils.LibExtendHelper;

import retrofit2.Retrofit;

// Outlined string-building, Retrofit and night-mode helpers of the app.
public final class e_2 {
    private e_2() {
    }

    /** s1 + v1 + s2 + v2 + s3, to be continued by the caller. */
    public static StringBuilder a(Object v1, Object v2, String s1, String s2, String s3) {
        StringBuilder sb = new StringBuilder(s1);
        sb.append(v1);
        sb.append(s2);
        sb.append(v2);
        sb.append(s3);
        return sb;
    }

    /** A Retrofit builder for the server at baseUrl. */
    public static Retrofit.Builder b(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl);
    }

    /** Whether the context shows in night mode. */
    public static boolean c(Context context) {
        return LibExtendHelper.isNightMode(context.getResources().getConfiguration());
    }
}
