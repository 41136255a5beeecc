package app.network.request;

import com.vivo.network.okhttp3.w_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.util3.LazyValue;

import pelvazo.RenreNiaConfig;

/**
 * Single shared client, created lazily on the first getInstance() call.
 */
public final class HttpClient {
  /** Most bytes the "net_cache" directory may hold before old responses are evicted. */
  private static final long CACHE_MAX_SIZE = 10L * 1024 * 1024;

  private final w_2 client;

  private static final LazyValue<HttpClient> instanceHolder = new LazyValue<HttpClient>() {
    @Override
    protected HttpClient create() {
      return new HttpClient();
    }
  };

  public static HttpClient getInstance() {
    return instanceHolder.get();
  }

  public w_2 getClient() {
    return client;
  }

  /**
   * Needs the application in RenreNiaConfig already set. Responses are cached under the app cache
   * dir in "net_cache".
   */
  private HttpClient() {
    File cacheDirectory = new File(RenreNiaConfig.getInstance().getApplication().getCacheDir(),
        "net_cache");

    w_2.b_2 builder = new w_2.b_2()
                       .a(RenreNiaConfig.getInstance().getApplication())
                       .g(new okhttp3.Cache(cacheDirectory, CACHE_MAX_SIZE))
        .s(30000L, TimeUnit.MILLISECONDS)
        .h(10000L, TimeUnit.MILLISECONDS);
    builder.v(30000L, TimeUnit.MILLISECONDS);

    client = builder.f();

  }
}
