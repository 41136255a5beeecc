/*
 * Receives either the parsed result, possibly null, or the failure of a KtCall.
 */
package com.evmerel.appstore.flutter.sdk.okhttp

interface KtCallback<T> {
    fun onSuccess(data: T?)

    fun onFail(throwable: Throwable)
}
