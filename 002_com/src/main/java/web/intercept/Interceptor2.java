package web.intercept;

import app.coroutines.ResponseHandler;

/**
 * 拦截器接口
 * 拦截链模式的核心抽象
 */
public interface Interceptor2 {

    /**
     * 拦截方法
     *
     * @param chain 拦截器链，可通过 {@link InterceptChain#proceed(WebRequestInfo)} 继续传递
     * @return 资源响应，可为 null
     */
    ResponseHandler intercept(InterceptChain chain);
}
