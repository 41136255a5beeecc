/*
 * Maps a thrown exception to a failed BaseAPIResult when the declared type is a parameterized
 * BaseAPIResult, and for any other type create returns null.
 */
package com.vivo.space.component.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ErrorResultConverterFactory : ErrorMapper.ErrorMapperFactory<BaseAPIResult<*>> {
    override fun create(type: Type): ErrorMapper<BaseAPIResult<*>>? {
        // A raw BaseAPIResult with no type arguments is not a ParameterizedType, so it gets no
        // mapper.
        val parameterizedType = type as? ParameterizedType ?: return null
        return when (parameterizedType.rawType) {
            BaseAPIResult::class.java -> ErrorResultConverter()
            else -> null
        }
    }


    inner class ErrorResultConverter : ErrorMapper<BaseAPIResult<*>> {
        override fun map(e: Throwable): BaseAPIResult<*> {
            // The exception message becomes the result message, and hasError is true.
            return BaseAPIResult<Any>(e.message, 8)
        }
    }
}
