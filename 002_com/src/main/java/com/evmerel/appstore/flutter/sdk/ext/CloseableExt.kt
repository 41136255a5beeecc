/*
 * Closes any stream or resource, logging a failure instead of throwing, so that it can be used in
 * cleanup paths.
 */
package com.evmerel.appstore.flutter.sdk.ext

import java.io.Closeable

/**
 * 关闭流，并捕获异常
 */
fun Closeable.tryClose() {
    try {
        this.close()
    } catch (tr: Throwable) {
        "${javaClass.simpleName.ifEmpty { "object" }} tryClose: Exception:".fLog(tr, "vFlutterSDK")
    }
}
