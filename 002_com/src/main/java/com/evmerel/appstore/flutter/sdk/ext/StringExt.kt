/*
 * Small string helpers for building and parsing URL query strings, taking file names and suffixes,
 * and namespacing preference keys with the app's package name.
 */
package com.evmerel.appstore.flutter.sdk.ext

import com.evmerel.appstore.flutter.sdk.init.VFlutter

import java.io.File

internal fun String.appendParam(key: String, value: Any?): String {
    return StringBuilder(this)
        .append(this.connector).append(key).append('=').append(value)
        .toString()
}

/**
 * Picks "&" once any "?" exists, so "a?x=1".appendParam("y", 2) gives "a?x=1&y=2", while "a" gives
 * "a?y=2".
 */
internal val String.connector: String
    get() = if (this.contains("?")) "&" else "?"

/**
 * Only a URL with exactly one "?" is parsed, and only pairs with exactly one "=" are kept; a
 * repeated key keeps its last value.
 */
internal fun String.getUrlParams(): Map<String, String> {
    return mutableMapOf<String, String>().apply {
        this@getUrlParams
            .split("?").takeIf { it.size == 2 }
            ?.get(1)?.split("&")?.forEach { item ->
                item.split("=").takeIf { it.size == 2 }
                    ?.also {
                        put(it[0], it[1])
                    }
            }
    }
}

/**
 * Returns the part before "?" only when there is exactly one "?"; any other string comes back
 * unchanged.
 */
internal fun String.removeUrlParams(): String {
    return this.split("?").takeIf { it.size == 2 }
        ?.get(0)
        ?: this
}

internal val String.fileName: String?
    get() = try {
        // An empty string gives null instead of a File name.
        if (length > 0) {
            File(this).name
        } else null
    } catch (e: Exception) {
        null
    }

/**
 * 根据 url 获取后缀
 */
internal val String.suffix: String
    get() = if (lastIndexOf(".") < 0) "" else substring(lastIndexOf("."))

/**
 * Keys become "<package>.spKey.<key>", or "unknown.spKey.<key>" while no context is set.
 */
internal val String.spKey: String
    get() = StringBuilder()
        .append(VFlutter.context?.packageName ?: "unknown").append(".spKey.")
        .append(this).toString()
