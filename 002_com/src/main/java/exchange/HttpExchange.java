/*
 * Immutable pair of a request and a response value; the package-private constructor limits
 * creation to this package.
 */
package exchange;

import com.tencent.cloud.huiyansdkface.okhttp3.b0_2;
import com.tencent.cloud.huiyansdkface.okhttp3.y_2;

public final class HttpExchange {
  public final y_2 request;   // 请求
  public final b0_2 response;  // 响应
  
  HttpExchange(y_2 request, b0_2 response) {
    this.request = request;
    this.response = response;

  }
}
