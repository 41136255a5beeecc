/*
 * Reads JSON values into Long for Gson with -1 as the fallback for empty, "null" or unreadable
 * input, and writes a Long back as a JSON number.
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

public class LongDefaultAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {

    @Override
    public final Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // "42" gives 42, while an object or a non-numeric string throws and is caught below,
            // so no Exception leaves this method and a real -1 reads the same as a missing value.
            return json.getAsString().equals("") || json.getAsString().equals("null") ? -1L : json.getAsLong();
        } catch (Exception e) {
            return -1L;
        }
    }

    @Override
    public final JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
