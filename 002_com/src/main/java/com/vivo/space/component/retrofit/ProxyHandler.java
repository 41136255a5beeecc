/*
 * Wraps another InvocationHandler so that a suspend method can resume with a mapped value instead
 * of an exception, when its body type has a registered ErrorMapper. For such methods it replaces
 * the last argument, the caller's continuation, with an ErrorMappingContinuation around the
 * intercepted original, then delegates. Every other call reaches the delegate unchanged.
 */
package com.vivo.space.component.retrofit;

import com.vivo.space.lib.utils.LogUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ProxyHandler implements InvocationHandler {
    final InvocationHandler delegate;

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            Method suspendMethod = (Method) null;
            if (RetrofitTypeUtilsKt.isSuspend(method)) {
                suspendMethod = method;
            }

            Method m = suspendMethod;
            if (m != null) {
                Type bodyType = RetrofitTypeUtilsKt.getBodyType(m);
                if (bodyType != null) {
                    ErrorMapper<?> errorMapper = RetrofitRegistry.findErrorMapper(bodyType);
                    if (errorMapper != null) {
                        // A suspend function's continuation is its final argument, so args is
                        // non-empty here. The original is intercepted first so that resumption
                        // still goes through the caller's interceptor.
                        ErrorMappingContinuation newContinuation = new ErrorMappingContinuation(
                                IntrinsicsKt.intercepted((Continuation) ArraysKt.last(args)),
                                errorMapper);
                        args[ArraysKt.getLastIndex(args)] = newContinuation;
                    }
                }
            }
            // The delegate receives the same array, which now carries the wrapped continuation in
            // the last slot when one was installed.
            return delegate.invoke(proxy, method, args);
        } catch (Exception e) {

            LogUtils.errorWithThrowable("proxyRetrofit", "proxyRetrofit err =" + e + " msg = " + e.getMessage(), e);
            // Any exception from the lookup or the delegate is returned as a BaseAPIResult built
            // from its message and 10 when the method's return type can hold one; otherwise it is
            // thrown.
            if (!method.getReturnType().isAssignableFrom(BaseAPIResult.class)) {
                throw e;
            }
            return new BaseAPIResult(e.getMessage(), 10);
        }

    }

    public ProxyHandler(InvocationHandler delegate) {
        this.delegate = delegate;
    }
}
