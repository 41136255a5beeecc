/*
 * Wraps another InvocationHandler to add error mapping to Retrofit suspend calls. For a suspend
 * method whose body type has an ErrorMapper registered in RetrofitRegistry, it replaces the
 * trailing Continuation argument with an ErrorMappingContinuation before delegating. Other calls
 * pass through unchanged. Any exception thrown while preparing or delegating is logged and
 * returned as a BaseAPIResult instead of being thrown.
 */
package app.retrofit;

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

public final class ProxyHandler implements InvocationHandler {
    final InvocationHandler delegate;

    public ProxyHandler(InvocationHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            Method suspendMethod = RetrofitTypeUtilsKt.isSuspend(method) ? method : null;
            if (suspendMethod != null) {
                Type bodyType = RetrofitTypeUtilsKt.getBodyType(suspendMethod);
                if (bodyType != null) {
                    ErrorMapper errorMapper = RetrofitRegistry.findErrorMapper(bodyType);
                    if (errorMapper != null) {
                        // A Kotlin suspend function receives its Continuation as the last
                        // argument, so that slot is replaced in the caller's args array itself.
                        int lastIndex = ArraysKt.getLastIndex(args);
                        Continuation lastContinuation = (Continuation) ArraysKt.last(args);
                        args[lastIndex] = new ErrorMappingContinuation<>(IntrinsicsKt.intercepted(lastContinuation), errorMapper);
                    }
                }
            }
            return delegate.invoke(proxy, method, args);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("proxyRetrofit",
                    androidx.collection.c_2.c("proxyRetrofit err =", e, " msg = ", e.getMessage()), e);
            // The result is built from the exception message and the code 10, so callers get a
            // value back rather than an exception.
            return new BaseAPIResult<>(e.getMessage(), 10);
        }
    }
}
