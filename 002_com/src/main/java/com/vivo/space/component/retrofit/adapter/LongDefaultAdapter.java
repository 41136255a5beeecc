/*
 * Gson adapter for longs that returns -1 instead of failing. Empty text, the literal "null",
 * elements whose getAsString throws, and unparsable values all become -1. Serialization writes the
 * Long as a JSON number.
 */
package com.vivo.space.component.retrofit.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LongDefaultAdapter implements JsonSerializer, JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                return -1L;
            }
        } catch (Exception ignore) {
            return -1L;
        }
        try {
            // The string "9999999999" gives 9999999999, while "1e3" fails long parsing and gives
            // -1.
            return json.getAsLong();
        } catch (Exception e) {
            return -1L;
        }
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive((Long) src);
    }
}
