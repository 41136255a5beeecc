/*
 * InvocationHandler that wraps another handler in a dynamic proxy around service calls. For a
 * suspend method whose body type has a registered ErrorMapper, it replaces the trailing
 * Continuation argument with an ErrorMappingContinuation that wraps the intercepted original, then
 * delegates. Any other method, or a suspend method with no body type or no mapper, is delegated
 * unchanged. Any Exception along the way is logged and returned as a BaseAPIResult.
 */
package com.vivo.space.appwidget;

import com.vivo.space.component.retrofit.BaseAPIResult;
import com.vivo.space.component.retrofit.ErrorMapper;
import com.vivo.space.component.retrofit.ErrorMappingContinuation;
import com.vivo.space.component.retrofit.RetrofitRegistry;
import com.vivo.space.component.retrofit.RetrofitTypeUtilsKt;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * 动态代理处理器，在代理逻辑中可对方法、调用参数等数据进行处理
 */
public final class ProxyHandler implements InvocationHandler {
    final InvocationHandler delegate;

    public ProxyHandler(InvocationHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            // 检查是否是 suspend 函数
            Method suspendMethod = RetrofitTypeUtilsKt.isSuspend(method) ? method : null;
            if (suspendMethod != null) {
                // 获取 suspend 函数的返回类型
                Type type = RetrofitTypeUtilsKt.getBodyType(suspendMethod);
                if (type != null) {
                    // 查找错误映射器
                    ErrorMapper mapper = RetrofitRegistry.findErrorMapper(type);
                    if (mapper != null) {
                        // 替换 Continuation，将原 Continuation 包装为 ErrorMappingContinuation
                        args[ArraysKt.getLastIndex(args)] = new ErrorMappingContinuation<>(
                                IntrinsicsKt.intercepted((Continuation) ArraysKt.last(args)),
                                mapper
                        );
                    }
                }
            }
            // 返回反射调用后的结果，即正常逻辑
            return delegate.invoke(proxy, method, args);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("proxyRetrofit", "proxyRetrofit err =" + e + " msg = " + e.getMessage(), e);
            // The failure result carries the exception message, which may be null, and code 10;
            // Errors are not caught and propagate.
            return new BaseAPIResult<>(e.getMessage(), 10);
        }
    }
}
