/*
 * Gson adapter for doubles that falls back to -1.0 instead of failing. Empty text, the literal
 * "null", elements whose getAsString throws, and unparsable values all deserialize to -1.0.
 * Serialization writes the Double as a JSON number.
 */
package com.vivo.space.component.retrofit.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DoubleDefaultAdapter implements JsonSerializer, JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                //定义为double,如果得到值为空null,或者""，则定义为-1
                return -1.00;
            }
        } catch (Exception ignore) {
            return -1.00;
        }
        try {
            // For example, "3.5" gives 3.5, while "abc" throws NumberFormatException and gives
            // -1.0.
            return json.getAsDouble();
        } catch (Exception e) {
            return -1.00;
        }
    }

    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive((Double) src);
    }
}
