package app.network3;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Retrofit;

/**
 * Holds one Retrofit instance for the shop base URL, built by ShopRetrofitProvider on first
 * getRetrofit call.
 */
public final class ShopRetrofitHolder {
  private static final Lazy lazyRetrofit = LazyKt.lazy(new ShopRetrofitProvider());
  
  public static final Retrofit getRetrofit() {
    return (Retrofit)lazyRetrofit.getValue();
  }
}
