/*
 * Retrofit converter factory that builds, for each response type, a Gson-backed
 * ShopBaseResponseConverter whose hooks forward to the converter given at construction. Parsing
 * uses the Gson adapter for the requested type, while the shared converter only sees the parsed
 * result and its JSON.
 */
package com.vivo.space.shop.classify.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class ShopBaseConverterFactory<T> extends Converter.Factory {
    ShopBaseResponseConverter converter;
    private Gson preGson;

    public ShopBaseConverterFactory(Gson gson, ShopBaseResponseConverter converter) {
        this.converter = converter;
        this.preGson = gson;
    }

    @Override
    public final Converter<ResponseBody, T> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Without Gson, the supplied converter is handed back for every type and does its own
        // parsing.
        if (preGson == null) {
            return converter;
        }
        Gson gson = preGson;
        // Looked up on each call for the declared response type; the cast is unchecked.
        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(type));
        Converter<ResponseBody, T> converter = new ShopBaseResponseConverter<T>(gson, adapter) {

            @Override
            public void handleResult(T dataBean, String cacheJsonStr) {
                ShopBaseResponseConverter outerConverter = ShopBaseConverterFactory.this.converter;
                // A null converter skips handleResult. fromCache below has no such check, and
                // convert catches and logs whatever it throws while still returning the result.
                if (outerConverter != null) {
                    outerConverter.handleResult(dataBean, cacheJsonStr);
                }
            }

            @Override
            public T fromCache(String response) {
                return (T) ShopBaseConverterFactory.this.converter.fromCache(response);
            }
        };
        return converter;
    }
}
