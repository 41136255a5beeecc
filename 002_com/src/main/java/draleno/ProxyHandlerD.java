/*
 * Wraps another invocation handler and passes calls to it unchanged, except that a suspend method
 * whose body type has a registered ErrorMapper gets its continuation wrapped first. Any Exception
 * raised while preparing or delegating, on suspend and plain methods alike, is logged and turned
 * into a returned BaseAPIResult with code 10 and the exception message. Errors are not caught and
 * still propagate.
 */
package draleno;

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

public final class ProxyHandlerD implements InvocationHandler {
    final InvocationHandler delegate;
    public ProxyHandlerD(InvocationHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        Object object;

        try{
            Method suspendMethod = RetrofitTypeUtilsKt.isSuspend(method) ? method : null;
            if (suspendMethod != null) {

                // When no body type or no mapper is found, the args reach the delegate untouched.
                Type t = RetrofitTypeUtilsKt.getBodyType(suspendMethod);
                if (t != null) {
                    ErrorMapper mapper = RetrofitRegistry.findErrorMapper(t);
                    if (mapper != null) {
                        // the last argument of a suspend call is its continuation; wrap it with the mapper
                        args[ArraysKt.getLastIndex(args)] = new ErrorMappingContinuation<>(
                                IntrinsicsKt.intercepted((Continuation)ArraysKt.last(args)), mapper);
                    }
                }
            }

            // The args array was changed in place, so the delegate sees the wrapping continuation.
            object = this.delegate.invoke(proxy, method, args);
        }catch (Exception e){
            LogUtils.errorWithThrowable("proxyRetrofit", "proxyRetrofit err =" +e+ " msg = "+e.getMessage(), e);
            // Returned instead of thrown for every method, whatever its declared return type.
            object = new BaseAPIResult<>(e.getMessage(), 10);
        }
        return object;
    }

}
