package com.vivo.space.component.retrofit

import kotlin.coroutines.Continuation
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * For a suspend function the last parameter is Continuation<? super T>. This returns T, e.g.
 * BaseAPIResult<User>. It returns null otherwise.
 */
fun Method.getBodyType(): Type? {
    return (genericParameterTypes.lastOrNull() as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
        ?.let { (it as? WildcardType)?.lowerBounds?.firstOrNull() }
}

/**
 * Suspend functions compile with a trailing Continuation parameter.
 */
fun Method.isSuspend(): Boolean {
    return (genericParameterTypes.lastOrNull() as? ParameterizedType)?.rawType == Continuation::class.java
}

/**
 * A new proxy of service T whose calls go through ProxyHandler (error mapping of suspend calls,
 * failures returned as BaseAPIResult) to Retrofit's own handler.
 */
inline fun <reified T> proxyRetrofit(handler: InvocationHandler): T {
    return Proxy.newProxyInstance(
        T::class.java.classLoader,
        arrayOf<Class<*>>(T::class.java),
        ProxyHandler(handler)
    ) as T
}
