/*
 * Deserializes JSON into T with a plain Gson instance, then passes the result to the subclass hook
 * onDeserialized. A failure inside the hook is logged, and the object is still returned.
 */
package com.vivo.tipshelper.util;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.vivo.tipshelper.util.common.SLog;

import java.lang.reflect.Type;

abstract class AbstractJsonDeserializer<T> implements JsonDeserializer<T> {
      private static final Gson GSON = new Gson();

      @Override
      public final T deserialize(final JsonElement json, final Type typeOfT,
          final JsonDeserializationContext context) {
        // The passed context is ignored. The static Gson has no adapters registered, so this call
        // does not come back into this deserializer.
        final T deserializedObj = GSON.fromJson(json, typeOfT);
        try {
          onDeserialized(deserializedObj);
        } catch(final Exception e) {
          SLog.e("AbstractJsonDeserialize", "deserialize:", e);
        }
        return deserializedObj;
      }

      abstract void onDeserialized(T deserializedObj);
  }
