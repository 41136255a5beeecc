/*
 * Resends an HTTP request while its response status is unsuccessful, up to maxRetry extra times,
 * closing each failed response before trying again. Any exception along the way, a network failure
 * included, is logged and rethrown as an IOException.
 */
package app.dispatch;

import android.util.Log;

import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RetryInterceptor implements Interceptor {

  /**
   * Not used for counting; each call to intercept keeps its own count, so maxRetry applies per
   * request.
   */
  public int retryCount = 0;
  public int maxRetry;

  public RetryInterceptor(int maxRetry) {
    this.maxRetry = maxRetry;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    try {
      Request request = chain.request();
      Response response;
      int retryCount = 0;
      LogUtils.debug("RetryIntercepter", "intercept: mRetryNum>>> = " + retryCount);
      response = chain.proceed(request);
      // With maxRetry 3, a request that keeps failing is sent four times, and the last response is
      // returned as it is.
      while (response != null && !response.isSuccessful() && retryCount < maxRetry) {
        retryCount++;
        LogUtils.debug("RetryIntercepter", "intercept: mRetryNum = " + retryCount);
        response.close();
        response = chain.proceed(request);
      }
      return response;
    } catch (Exception e) {
      LogUtils.error("RetryIntercepter", Log.getStackTraceString(e));
      throw new IOException("NOVA_IM network interceptor chain.proceed is null ");
    }
  }
}
