/*
 * Base Retrofit converter. It reads the whole body as text, parses it with the TypeAdapter,
 * re-serializes the result to JSON, and passes both to handleResult and then fromCache. The body
 * is closed whatever the outcome.
 */
package com.vivo.space.shop.classify.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public abstract class ShopBaseResponseConverter<T> implements Converter {
    private Gson gson;
    private TypeAdapter<T> adapter;

    public ShopBaseResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final T convert(Object value) throws IOException {
        ResponseBody r = (ResponseBody) value;
        Gson gson = this.gson;
        // Buffered as a string so the same text can be parsed and also logged when parsing fails.
        String httpResponse = r.string();
        try {
            /**
             * 使用gson api 解析并获取json字符串
             */
            T result;
            try {
                JsonReader jsonReader = gson.newJsonReader(new StringReader(httpResponse));
                result = adapter.read(jsonReader);
                jsonReader.peek();
            } catch (IOException e) {
                LogUtils.e("ShopBaseResponseConverter", "convert: " + httpResponse);
                throw e;
            }

            try {
                // Serialized before handleResult runs, so changes the hook makes, such as
                // setHaveUpdate, are not in this string. A body of JSON null gives a null result
                // and the string "null".
                String cacheJsonStr = gson.toJson(result);
                handleResult(result, cacheJsonStr);
                // Its return value is discarded.
                fromCache(cacheJsonStr);
            } catch (Exception e) {
                // Any exception from serializing or the hooks ends here, so the parsed result is
                // returned even when caching fails.
                LogUtils.e("ShopBaseResponseConverter", "ex: " + e.getMessage());
            }
            return result;
        } finally {
            r.close();
        }
    }

    public abstract T fromCache(String response);

    public abstract void handleResult(T dataBean, String cacheJsonStr);
}
