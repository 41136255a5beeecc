package net.calranix;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@link Converter.Factory} that uses the converter from {@link #createBodyConverter()}
 * for every response body type.
 */
public abstract class BodyConverterFactory<T> extends Converter.Factory {

    /**
     * Type and annotations are ignored, so this factory claims every response body and factories
     * added after it never get one.
     */
    @Override
    public final Converter<ResponseBody, T> responseBodyConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        return createBodyConverter();
    }

    public abstract ResponseBodyConverter<T> createBodyConverter();
}
