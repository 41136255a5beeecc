/*
 * Gson adapter for ints that returns -1 instead of failing. Empty text, the literal "null",
 * elements whose getAsString throws, and unparsable values all become -1. Serialization writes the
 * Integer as a JSON number.
 */
package com.vivo.space.component.retrofit.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class IntegerDefaultAdapter implements JsonSerializer, JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                return -1;
            }
        } catch (Exception ignore) {
            return -1;
        }
        try {
            // The JSON number 1.5 truncates to 1, but the string "1.5" fails integer parsing and
            // gives -1.
            return json.getAsInt();
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive((Integer) src);
    }
}
