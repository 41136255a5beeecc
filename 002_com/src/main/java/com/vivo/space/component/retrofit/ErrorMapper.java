/*
 * Maps call failures into one result type T. A per-type factory builds the mapper, and null passes
 * to the next factory.
 */
package com.vivo.space.component.retrofit;

import java.lang.reflect.Type;

/**
 * 将接口调用过程中的错误统一转化成一种数据结构
 */
public interface ErrorMapper<T> {
    public interface ErrorMapperFactory<T> {
        /**
         * 创建一个错误解析器。返回null则使用下一个解析器
         *
         * @param type 反序列化到的数据类型
         */
        ErrorMapper<T> create(Type type);
    }

    /**
     * 将接口的调用错误转化为标准的数据结构
     */
    T map(Throwable t);
}
