/*
 * Static, process-wide lists of decoder factories and error-mapper factories, used by
 * DecodingConverterFactory and ProxyHandler. Each lookup walks its list in registration order and
 * returns the first non-null result. Earlier registrations therefore take priority, and a type
 * that no factory accepts yields null.
 */
package com.vivo.space.component.retrofit;

import java.lang.reflect.Type;
import java.util.ArrayList;

import kotlin.jvm.JvmStatic;

/**
 * 注册数据解码器和错误解析器
 */
public final class RetrofitRegistry {
    private static final ArrayList decoderFactories = new ArrayList();
    private static final ArrayList errorMapperFactories = new ArrayList();

    /**
     * 为数据查找适合的数据解码器
     *
     * @param type 反序列化到的数据类型
     */
    @JvmStatic
    public static final StreamDecoder findDecoder(Type type) {
        // A factory that returns null declines the type, and the next factory is asked.
        for (StreamDecoder.DecoderFactory factory : (ArrayList<StreamDecoder.DecoderFactory>) decoderFactories) {
            StreamDecoder decoder = factory.create(type);
            if (decoder != null) {
                return decoder;
            }
        }

        return null;
    }

    /**
     * 为数据查找适合的错误解析器
     *
     * @param type 反序列化到的数据类型
     */
    @JvmStatic
    public static final ErrorMapper<?> findErrorMapper(Type type) {
        for (ErrorMapper.ErrorMapperFactory factory : (ArrayList<ErrorMapper.ErrorMapperFactory>) errorMapperFactories) {
            ErrorMapper<?> errorMapper = factory.create(type);
            if (errorMapper != null) {
                return errorMapper;
            }
        }
        return null;
    }

    /**
     * 注册一个数据解码器工厂
     */
    @JvmStatic
    public static final void registerDecoderFactory(StreamDecoder.DecoderFactory factory) {
        // The factory is appended, so it is consulted only after every factory registered before
        // it.
        decoderFactories.add(factory);
    }

    /**
     * 注册一个错误解析器工厂
     */
    @JvmStatic
    public static final void registerErrorMapper(ErrorResultConverterFactory factory) {
        // The factory goes into the list that findErrorMapper walks, after all earlier entries.
        errorMapperFactories.add(factory);
    }
}
