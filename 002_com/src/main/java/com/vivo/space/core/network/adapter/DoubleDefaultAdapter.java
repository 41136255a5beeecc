/*
 * Reads JSON values into Double for Gson, with -1 standing in for anything it cannot read, and
 * writes a Double back as a plain JSON number.
 */
package com.vivo.space.core.network.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class DoubleDefaultAdapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public final Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // An empty string or the text "null" gives -1, and otherwise getAsDouble parses; "3.5"
            // yields 3.5, while "abc" throws and the catch returns -1, so a real -1 in the input
            // looks the same as a missing value.
            return json.getAsString().equals("") || json.getAsString().equals("null") ? -1d : json.getAsDouble();
        } catch (Exception e) {
            return -1d;
        }
    }

    @Override
    public final JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
