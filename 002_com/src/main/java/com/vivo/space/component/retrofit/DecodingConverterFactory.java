/*
 * Retrofit converter factory that runs a response body through a StreamDecoder before normal
 * deserialization. For each requested type, responseBodyConverter asks RetrofitRegistry for a
 * decoder. When one exists, it wraps the converter Retrofit would otherwise pick next, so the
 * bytes are decoded first and then handed to that delegate. Types with no registered decoder get
 * null, so Retrofit moves on to later factories.
 */
package com.vivo.space.component.retrofit;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.io.ByteStreamsKt;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit转化器，用于数据解码
 */
public final class DecodingConverterFactory extends Converter.Factory {

    public final class DecodingConverter implements Converter {
        private final Converter<ResponseBody, Object> delegateConverter;
        private final StreamDecoder decoder;

        public DecodingConverter(Converter delegateConverter, StreamDecoder decoder) {
            this.delegateConverter = delegateConverter;
            this.decoder = decoder;
        }

        @Override
        public final Object convert(Object value) throws IOException {
            ResponseBody responseBody = (ResponseBody) value;
            ResponseBody decodedResponseBody;
            // The original body and the decoded stream are both closed once the decoded bytes are
            // in memory; the new body keeps the original content type.
            try (ResponseBody originalBody = responseBody;
                 InputStream decodedStream = decoder.decode(originalBody.byteStream())) {
                decodedResponseBody =
                        ResponseBody.create(originalBody.contentType(), ByteStreamsKt.readBytes(decodedStream));
            }
            // This runs after the try block, so the delegate parses the buffered copy and not the
            // closed original body.
            return delegateConverter.convert(decodedResponseBody);
        }
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] array, Retrofit retrofit) {
        StreamDecoder decoder = RetrofitRegistry.findDecoder(type);
        if (decoder != null) {
            Converter<ResponseBody, Object> nextConverter = retrofit.nextResponseBodyConverter(this, type, array);
            return new DecodingConverter(nextConverter, decoder);
        }

        return null;
    }
}
