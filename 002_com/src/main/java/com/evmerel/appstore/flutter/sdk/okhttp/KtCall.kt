/*
 * Binds an OkHttp call to the Java type its JSON answer is parsed into, runs it asynchronously and
 * reports the outcome to a KtCallback on the OkHttp callback thread.
 */
package com.evmerel.appstore.flutter.sdk.okhttp

import com.evmerel.appstore.flutter.sdk.ext.fLog
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class KtCall<T>(val call: Call, val type: Type) {
    private val gson = Gson()

    fun enqueue(callback: KtCallback<T>) {
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onFail(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // Any status code reaches this parse, a null or empty body gives null, and an
                // exception from parsing or from onSuccess itself ends up in onFail.
                try {
                    val text = response.body()?.string()

                    fLog { "onResponse text=$text" }

                    val data = gson.fromJson<T>(text, type)

                    callback.onSuccess(data)
                } catch (e: Exception) {
                    callback.onFail(e)
                }
            }
        })
    }
}
