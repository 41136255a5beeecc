/*
 * Implements Gson's TypeAdapterFactory; create reads the requested raw type and then ends with
 * throw null, which raises a NullPointerException instead of returning an adapter.
 */
package com.vivo.ai.gptlinksdk.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> typeToken) {
        typeToken.getRawType();
        throw null;
    }
}
