/*
 * Turns a raw response stream into a decoded in-memory stream. A per-type factory supplies the
 * decoder, and null defers to the next factory.
 */
package com.vivo.space.component.retrofit;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;

/**
 * 将原始的数据流按照特定的逻辑获取数据
 */
public interface StreamDecoder {

    public interface DecoderFactory {

        /**
         * 为响应体创建一个解码器。返回null则使用下一个解码器
         *
         * @param type 反序列化到的数据类型
         */
        StreamDecoder create(Type type);
    }

    ByteArrayInputStream decode(InputStream stream);
}
