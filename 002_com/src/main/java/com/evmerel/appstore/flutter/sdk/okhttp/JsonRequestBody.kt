/*
 * Serializes a string map to a JSON request body with Gson, where contentLength and writeTo share
 * one routine that either writes into a scratch buffer to measure the bytes or writes straight
 * into the buffer of the OkHttp sink.
 */
package com.evmerel.appstore.flutter.sdk.okhttp

import com.evmerel.appstore.flutter.sdk.ext.fLog
import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink

class JsonRequestBody(private val params: Map<String, String>?) : RequestBody() {
    private val gson = Gson()

    private fun writeOrCountBytes(sink: BufferedSink?, countBytes: Boolean): Long {
        val buffer = if (countBytes || sink == null) Buffer() else sink.buffer()

        // A null or empty map, or a Gson failure that is only logged, leaves nothing written, so
        // the body is zero bytes; a map of a to 1 becomes {"a":"1"} and measures 9.
        params?.takeIf { it.isNotEmpty() }?.let {
            try {
                val jsonString = gson.toJson(params)
                buffer.writeUtf8(jsonString)
            } catch (e: Exception) {
                fLog(e) { "writeOrCountBytes: Exception: ${e.message}" }
            }
        }

        return if (countBytes) {
            val count = buffer.size
            buffer.clear()
            count
        } else {
            0L
        }
    }

    override fun contentType(): MediaType? {
        return MediaType.parse("application/json; charset=UTF-8")
    }

    override fun contentLength(): Long {
        return writeOrCountBytes(null, true)
    }

    override fun writeTo(sink: BufferedSink) {
        writeOrCountBytes(sink, false)
    }
}
