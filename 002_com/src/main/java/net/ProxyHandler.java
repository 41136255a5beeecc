/*
 * Wraps another InvocationHandler so that Retrofit suspend calls get error mapping. For a suspend
 * method whose body type has a registered ErrorMapper, the trailing Continuation argument is
 * replaced with an ErrorMappingContinuation around the intercepted original, and then the delegate
 * runs. Any exception thrown while preparing or delegating is logged. Non-suspend calls rethrow
 * it; suspend calls return a BaseAPIResult instead.
 */
package net;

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

public final class ProxyHandler implements InvocationHandler  {

    final InvocationHandler delegate;

    public ProxyHandler(InvocationHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            Method method1 = null;
            // Only suspend methods have a Continuation as their last argument, so the rewrite
            // below is limited to them.
            if (RetrofitTypeUtilsKt.isSuspend(method) ? Boolean.TRUE : Boolean.FALSE) {
                method1 = method;
            }
            Method first = method1;
            if (first != null) {
                Type responseType = RetrofitTypeUtilsKt.getBodyType(first);
                if (responseType != null) {
                    ErrorMapper mapper = RetrofitRegistry.findErrorMapper(responseType);
                    if (mapper != null) {
                        int lastIndex = ArraysKt.getLastIndex(args);
                        // args is changed in place, so the delegate receives the wrapped
                        // continuation.
                        args[lastIndex] = new ErrorMappingContinuation(IntrinsicsKt.intercepted((Continuation) ArraysKt.last(args)), mapper);
                    }
                }
            }
            return this.delegate.invoke(proxy, method, args);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("proxyRetrofit", "proxyRetrofit err =" + e + " msg = " + e.getMessage(), e);
            if (!RetrofitTypeUtilsKt.isSuspend(method)) {
                throw e;
            }
            // A suspend call's caller reads the failure from a BaseAPIResult with code 10.
            return (new BaseAPIResult(e.getMessage(), 10));
        }
    }
}
