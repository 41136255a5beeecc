/*
 * Builds request-sending implementations of annotated interfaces through java.lang.reflect.Proxy:
 * each call reads the method annotation to pick GET, form POST or JSON POST, gathers
 * FIELD-annotated arguments by position into a query, form or JSON map, and wraps a fresh OkHttp
 * call in a KtCall. Nothing goes over the network until the caller enqueues that KtCall.
 */
package com.evmerel.appstore.flutter.sdk.okhttp

import com.evmerel.appstore.flutter.sdk.ext.fDLog
import com.evmerel.appstore.flutter.sdk.ext.fLog
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

object KtHttp {
    /**
     * Created when KtHttp is initialized, and every call on it runs through the proxy handler in
     * create.
     */
    val apiService = create(ApiService::class.java)

    fun <T> create(service: Class<T>): T {
        return Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args ->
            val array: Array<Any> = args ?: arrayOf()

            // 遍历方法上的注解
            for (annotation in method.annotations) {
                // Only the first annotation decides, because each branch returns and an unknown
                // annotation returns null; the loop moves on only after a branch throws, which is
                // logged, and Unit comes back when none succeeds or the method has no annotations.
                try {
                    when (annotation) {
                        is GET -> return@newProxyInstance requestGet(annotation.value, method, array)
                        is POST_FORM -> return@newProxyInstance requestPostForm(annotation.value, method, array)
                        is POST_JSON -> return@newProxyInstance requestPostJson(annotation.value, method, array)
                        else -> return@newProxyInstance null
                    }
                } catch (e: Throwable) {
                    fLog { "array=${array.toList()}" }
                    fLog(e) { "create" }
                }
            }
            return@newProxyInstance Unit
        } as T
    }

    private fun requestGet(path: String, method: Method, array: Array<Any>): Any {
        fLog { "requestGet: $path" }

        var mPath = path

        // 遍历 方法的参数
        method.parameterAnnotations.forEachIndexed { i, annotations ->
            annotations.forEach { annotation ->
                when (annotation) {
                    is FIELD -> mPath = mPath + (if (mPath.contains("?")) "&" else "?") +
                            annotation.value + "=" + array[i].toString()
                }
            }
        }

        val request = Request.Builder().url(mPath).build()

        return request(request, method, path)
    }

    private fun requestPostForm(path: String, method: Method, array: Array<out Any>): Any {
        fLog { "requestPostForm: $path" }

        val builder = FormBody.Builder()

        method.parameterAnnotations.forEachIndexed { i, annotations ->
            annotations.forEach { annotation ->
                when (annotation) {
                    is FIELD -> {
                        val key = annotation.value

                        try {
                            // A failing value is logged, and only its key is dropped; the rest of
                            // the form is still sent.
                            val value = array[i].toString()

                            fDLog { "requestPostForm, key=$key, value=$value" }

                            builder.add(key, value)
                        } catch (e: Throwable) {
                            fLog(e) { "requestPostForm, key=$key" }
                        }
                    }
                }
            }
        }

        val request = Request.Builder()
            .url(path)
            .post(builder.build())
            .build()

        return request(request, method, path)
    }

    private fun requestPostJson(path: String, method: Method, array: Array<out Any>): Any {
        fLog { "requestPostJson: $path" }

        val map = mutableMapOf<String, String>()

        method.parameterAnnotations.forEachIndexed { i, annotations ->
            annotations.forEach { annotation ->
                when (annotation) {
                    is FIELD -> {
                        val key = annotation.value

                        try {
                            val value = array[i].toString()

                            fDLog { "requestPostJson, key=$key, value=$value" }

                            // Duplicate FIELD names keep the last value, because put replaces the
                            // earlier entry.
                            map.put(key, value)
                        } catch (e: Throwable) {
                            fLog(e) { "requestPostJson, key=$key" }
                        }
                    }
                }
            }
        }

        fDLog { "requestPostJson: map=$map" }

        val body = JsonRequestBody(map.toMap())

        val request = Request.Builder()
            .url(path)
            .post(body)
            .build()

        return request(request, method, path)
    }

    private fun request(request: Request, method: Method, path: String): KtCall<Any?> {
        // Each request gets its own new OkHttpClient, and newCall only prepares the call.
        val call = OkHttpClient().newCall(request)

        // For KtCall<CheckResult> this is CheckResult, the type KtCall parses the body into; a
        // return type without type arguments makes the cast throw, and create logs that.
        val type = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
        fLog { "request type: $type" }

        return KtCall(call, type)
    }
}
