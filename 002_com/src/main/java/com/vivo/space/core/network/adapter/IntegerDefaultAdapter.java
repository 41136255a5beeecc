/*
 * Reads JSON values into Integer for Gson, mapping empty, "null" and unparseable values to -1, and
 * writes an Integer back as a JSON number.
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

public class IntegerDefaultAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

    @Override
    public final Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            //空串或"null"时返回-1
            return json.getAsString().equals("") || json.getAsString().equals("null") ? -1 : json.getAsInt();
        } catch (Exception e) {
            // Any Exception lands here: a JSON object makes getAsString fail and a string such as
            // "12a" makes getAsInt fail, and both give -1.
            return -1;
        }
    }

    @Override
    public final JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
