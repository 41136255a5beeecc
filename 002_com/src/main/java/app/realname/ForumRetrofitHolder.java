/*
 * Keeps one forum Retrofit. ForumRetrofitFactory builds it on the first getRetrofit call, and
 * later calls reuse it.
 */
package app.realname;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Retrofit;

public final class ForumRetrofitHolder {
    private static final Lazy retrofitLazy = LazyKt.lazy(new ForumRetrofitFactory());

    public static final Retrofit getRetrofit() {
        return (Retrofit) retrofitLazy.getValue();
    }
}
