package com.amap.api.col._2sl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

// The app's callback type reader (not part of the map library).
public final class t6_2 {
    private t6_2() {
    }

    /**
     * The type argument the callback's class gives its generic callback interface (or generic
     * superclass), e.g. byte[] for a NetCallback<byte[]>, in Gson's canonical form (an array
     * prints as "byte[]"); null when the class names none.
     */
    public static Type c(Object callback) {
        for (Class<?> cls = callback.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Type type : cls.getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    return TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getType();
                }
            }
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return TypeToken.get(((ParameterizedType) superType).getActualTypeArguments()[0]).getType();
            }
        }
        return null;
    }
}
