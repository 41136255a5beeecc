/*
 * Invocation handler wrapped around another handler for interface method calls. For a suspend
 * method whose body type has a registered ErrorMapper, it replaces the trailing Continuation
 * argument with an ErrorMappingContinuation around the intercepted original, then delegates. Any
 * exception from this step or from the delegate is logged, and a BaseAPIResult holding the
 * exception message and code 10 is returned in place of throwing.
 */
package com.vivo.space.ui.floatingwindow;

import com.vivo.space.component.retrofit.BaseAPIResult;
import com.vivo.space.component.retrofit.ErrorMapper;
import com.vivo.space.component.retrofit.ErrorMappingContinuation;
import com.vivo.space.component.retrofit.RetrofitRegistry;
import com.vivo.space.component.retrofit.RetrofitTypeUtilsKt;
import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class RetrofitCallProxyHandler implements InvocationHandler {

    final InvocationHandler delegate;

    public RetrofitCallProxyHandler(InvocationHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            if (RetrofitTypeUtilsKt.isSuspend(method)) {
                Type bodyType = RetrofitTypeUtilsKt.getBodyType(method);
                if (bodyType != null) {
                    ErrorMapper mapper = RetrofitRegistry.findErrorMapper(bodyType);
                    if (mapper != null) {
                        // Kotlin passes a suspend function's continuation as its last argument, so
                        // the args array is changed in place before the delegate sees it.
                        Object lastArg = args[args.length - 1];
                        args[args.length - 1] = new ErrorMappingContinuation<>(IntrinsicsKt.intercepted((Continuation) lastArg), mapper);
                    }
                }
            }
            return delegate.invoke(proxy, method, args);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("proxyRetrofit", "proxyRetrofit err =" + e + " msg = " + e.getMessage(), e);
            return new BaseAPIResult<>(e.getMessage(), 10);
        }
    }
}
