/*
 * Gson adapter that reads JSON values as Boolean, falling back to false for empty, "null" or
 * unreadable input, and writes a Boolean back as a JSON primitive.
 */
package com.vivo.space.component.retrofit.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanDefaultAdapter implements JsonSerializer, JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Boolean b = null;
        try {
            // Both an empty string and the text "null" give false without reaching getAsBoolean.
            if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                b = Boolean.FALSE;
            } else {
                b = json.getAsBoolean();
            }
        } catch (Exception e) {
            b = Boolean.FALSE;
        }
        return b;
    }

    @Override
    public final JsonElement serialize(Object f, Type typeOfT, JsonSerializationContext context) {
        return new JsonPrimitive((Boolean) f);
    }
}
