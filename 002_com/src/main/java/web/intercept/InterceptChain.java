package web.intercept;

import app.coroutines.ResponseHandler;

import java.util.ArrayList;

/**
 * 拦截器链
 * 责任链模式调度引擎，顺序执行 {@link Interceptor2} 列表
 * 每个 chain 实例对应一次独立的请求周期，持有当前拦截器位置和请求上下文
 */
public final class InterceptChain {

    /** 拦截器列表（由 RenreNiaInterceptors 统一维护） */
    private final ArrayList<Interceptor2> interceptors;

    /** 当前拦截器索引指针（从 -1 开始，首次递增为 0） */
    private int index = -1;

    /** 当前请求的上下文信息 */
    private WebRequestInfo currentRequest;

    public InterceptChain(ArrayList<Interceptor2> interceptors) {
        this.interceptors = interceptors;
    }

    /** 获取当前正在处理的请求信息 */
    public final WebRequestInfo getCurrentRequest() {
        return currentRequest;
    }

    /**
     * 执行下一个拦截器
     *
     * @param request 继续处理的请求信息
     * @return 拦截器返回的 ResponseHandler；若没有更多拦截器则返回 null
     */
    public final ResponseHandler proceed(WebRequestInfo request) {
        // The index advances before the bounds check, so each call moves one step and a chain past
        // its end keeps returning null.
        index++;
        if (index >= interceptors.size()) {
            return null;
        }
        currentRequest = request;
        // The interceptor gets this same chain and must call proceed to reach the next one; the
        // index never resets.
        return interceptors.get(index).intercept(this);
    }
}
