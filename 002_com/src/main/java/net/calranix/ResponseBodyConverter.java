/*
 * Reads the whole response body into one string and leaves turning that text into a value to
 * subclasses.
 */
package net.calranix;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public abstract class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public final T convert(ResponseBody response) throws IOException {
        return parse(response.string());
    }

    public abstract T parse(String content);
}
