/*
 * Holds one decoded API response, in which a code of 0 means success and every other code means
 * failure. Gson fills the private fields by their serialized names. For a failed result, getError
 * copies message, toast, code and data into a Failure value. The message-only constructor is what
 * ErrorResultConverter uses to turn a thrown exception into a failed result.
 */
package com.vivo.space.component.retrofit

import com.google.gson.annotations.SerializedName

/**
 * 数据响应格式
 *
 * code == 0，请求成功
 * code != 0，请求失败
 *
 * @property message 请求结果描述
 * @property data 请求数据
 * @property toast 特殊错误码返回toast信息
 * @constructor Create API response body
 */
class BaseAPIResult<T> : ApiResponse<T, BaseAPIResult.Failure> {

    @SerializedName("code")
    private var code = 0

    @SerializedName("data")
    private var data: T? = null

    /**
     * Both "message" and "msg" keys fill this field, and if one JSON object holds both, Gson keeps
     * the value it read last.
     */
    @SerializedName(
        alternate = ["msg"],
        value = "message"
    )
    private var message: String? = null

    @SerializedName("toast")
    private var toast: String? = null

    constructor()

    // The int argument is not used; the code is always Int.MIN_VALUE here
    constructor(message: String?, code: Int) {
        this.code = Int.MIN_VALUE
        this.data = null
        this.message = message
        this.toast = null
    }

    /**
     * Returns null on success, so callers can test the result directly; for code 5 with message
     * "x" it gives Failure("x", toast, 5, data).
     */
    override fun getError(): Failure? {
        return if (hasError()) Failure(this.message, this.toast, this.code, this.data) else null
    }

    override fun hasError(): Boolean {
        return !isSuccess()
    }

    fun getCode() = this.code

    fun getMessage() = this.message

    override fun getData(): T? {
        return this.data
    }

    /**
     * Only 0 counts as success, so negative codes fail, including the Int.MIN_VALUE set by the
     * message constructor.
     */
    override fun isSuccess(): Boolean {
        return this.code == 0
    }

    override fun toString(): String {
        return "BaseAPIResult(code=$code, data=$data, message=$message, toast=$toast)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseAPIResult<*>) return false
        if (code != other.code) return false
        if (data != other.data) return false
        if (message != other.message) return false
        if (toast != other.toast) return false
        return true
    }

    /**
     * Mixes in the same four fields that equals compares, so equal results hash alike; a null
     * field adds 0.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (toast?.hashCode() ?: 0)
        return result
    }

    /**
     * A value object for one failed response, in which data loses its type parameter and is held
     * as Any?.
     */
    class Failure(
        val message: String?,
        val toast: String?,
        val code: Int,
        val data: Any?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            if (code != other.code) return false
            if (message != other.message) return false
            if (toast != other.toast) return false
            if (data != other.data) return false
            return true
        }

        /**
         * Uses a different field order from BaseAPIResult.hashCode, but equal Failures still hash
         * alike because the same fields are used.
         */
        override fun hashCode(): Int {
            var result = code
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (toast?.hashCode() ?: 0)
            result = 31 * result + (data?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Failure(code=$code, message=$message, toast=$toast, data=$data)"
        }
    }
}
