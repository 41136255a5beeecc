/*
 * Converts a JSONArray into a typed list, logging the error and returning null if any element
 * cannot be read or cast.
 */
package com.evmerel.appstore.flutter.sdk.ext

import org.json.JSONArray

/** @param T jsonArray 中元素类型，注意必须保证 jsonArray 中所有元素类型一致！！！*/
inline fun <reified T> JSONArray.toList(): List<T>? {
    try {
        val ts = this.length().let { size ->
            Array(size) { i -> get(i) as T }
        }
        return ts.asList()
    } catch (e: Throwable) {
        fLog { "toList: Exception: ${e.message}" }.error(throwable = e)
        return null
    }
}
