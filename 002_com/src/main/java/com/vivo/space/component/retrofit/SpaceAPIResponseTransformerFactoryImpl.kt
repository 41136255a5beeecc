/*
 * Rewrites a response body before it is decoded as a parameterized BaseAPIResult by reading the
 * JSON into ResponseData and writing it back as UTF-8 JSON. This renames the alternate keys
 * errorCode, errorMsg and msg to the code and message keys that BaseAPIResult reads. One shared
 * Gson instance does both steps.
 */
package com.vivo.space.component.retrofit

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.text.Charsets

class SpaceAPIResponseTransformerFactoryImpl : StreamDecoder.DecoderFactory {

    companion object{
        private val gson: Gson = Gson()

        fun getGson(): Gson = gson
    }

    override fun create(type: Type): StreamDecoder? {
        val parameterizedType = type as? ParameterizedType ?: return null
        return when (parameterizedType.rawType) {
            BaseAPIResult::class.java -> Transformer()
            else -> null
        }
    }


    inner class Transformer : StreamDecoder {
        override fun decode(stream: InputStream): ByteArrayInputStream {
            // Reading data as JsonElement keeps any payload shape intact, so that
            // {"errorCode":3,"errorMsg":"x"} comes out as {"code":3,"message":"x"}, and other
            // top-level keys are dropped.
            val response = getGson().fromJson<ResponseData<*>>(
                InputStreamReader(stream, Charsets.UTF_8),
                object : TypeToken<ResponseData<JsonElement>>() {}.type
            )
            return ByteArrayInputStream(
                getGson().toJson(response).toByteArray(Charsets.UTF_8)
            )
        }
    }

    inner class ResponseData<T> {
        @SerializedName(
            alternate = ["errorCode"],
            value = "code"
        )
        /**
         * Stays 0 when neither code nor errorCode is present, so such a body counts as success
         * downstream.
         */
        private var code: Int = 0

        @SerializedName("data")
        private var data: T? = null

        @SerializedName(
            alternate = ["errorMsg", "msg"],
            value = "message"
        )
        private var message: String? = null

        @SerializedName("toast")
        private var toast: String? = null
    }
}
