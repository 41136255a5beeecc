package com.vivo.space.lib.behavior.repository

/**
 * Result of a behaviour query: the data, a refusal (switch off, bad arguments) or an error.
 */
interface BehaviorCallback<T> {
    fun onSuccess(result: T?)

    fun onFail(reason: String)

    fun onError(e: Exception)
}
