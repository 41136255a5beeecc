/*
 * Runs a web resource request through a fixed, shared list of six interceptors and returns the
 * handler the chain produces. Each call builds a new InterceptChain over the same static list. An
 * interceptor either answers or passes the request on through chain.proceed, and the chain yields
 * null once the list runs out. A hit is reset before it is returned; a miss is recorded under the
 * request's session and WebView key.
 */
package web.intercept;

import com.vivo.turbo.core.intercept.impl.DataFlowCacheInterceptor;
import com.vivo.turbo.core.intercept.impl.ExternalResourceInterceptor;
import com.vivo.turbo.core.intercept.impl.PreloadCacheInterceptor;
import com.vivo.turbo.core.intercept.impl.StaticResourceInterceptor;
import com.vivo.turbo.core.intercept.impl.TurboInterceptor;
import com.vivo.turbo.core.intercept.impl.TurboRequestInterceptor;

import app.coroutines.ResponseHandler;
import app.resources.ResHitRecordUtils;
import app.turbo.config.RenreNiaConfigStore;
import app.util3.H5Logger;

import java.util.ArrayList;

import pelvazo.RenreNiaConfig;

/**
 * Web Turbo 加速拦截链调度器
 * 负责按拦截器顺序调度各层拦截器
 */
public final class RenreNiaInterceptors {

    /** 拦截器链列表（顺序调度） */
    private static final ArrayList<Interceptor2> INTERCEPTORS = new ArrayList<>();

    /**
     * 初始化拦截器列表（顺序即拦截优先级）
     */
    static {
        // List order is priority: ExternalResourceInterceptor sees the request first and
        // TurboInterceptor sees it last.
        INTERCEPTORS.add(new ExternalResourceInterceptor());
        INTERCEPTORS.add(new TurboRequestInterceptor());
        INTERCEPTORS.add(new PreloadCacheInterceptor());
        INTERCEPTORS.add(new DataFlowCacheInterceptor());
        INTERCEPTORS.add(new StaticResourceInterceptor());
        INTERCEPTORS.add(new TurboInterceptor());
    }

    /**
     * 执行拦截链，调度各拦截器进行拦截
     *
     * @return 拦截到的响应，无匹配时返回 null
     */
    public static ResponseHandler interceptRequest(WebRequestInfo info) {
        // The handler stays null when the config store reports unavailable, so that path is
        // recorded as a miss.
        ResponseHandler resHandler = null;

        // Turbo 可用才走拦截链
        if (RenreNiaConfigStore.getInstance().isAvailable()) {
            // 构造拦截链（每次请求新建）
            InterceptChain chain = new InterceptChain(INTERCEPTORS);
            // The first proceed moves the chain index from -1 to 0, so the first interceptor
            // receives info.
            resHandler = chain.proceed(info);
        }

        // Every non-null handler is reset before the caller receives it.
        if (resHandler != null) {
            // 命中：重置响应
            resHandler.reset();
        } else {
            // 未命中记录
            ResHitRecordUtils.recordMiss(info.buildCacheKey(), info.url);

            // 日志：打印未加速的链接
            if (RenreNiaConfig.getInstance().isAvailable()
                    && info.request != null) {
                // The unaccelerated link is logged only when RenreNiaConfig is available and the
                // original request exists, since the log needs its method.
                H5Logger.logDebug("RenreNiaInterceptTools", "未加速链接 [" + info.request.getMethod() + "]-" + info.url);
            }
        }
        return resHandler;
    }
}
