/*
 * Supplies Retrofit with Gson converters for request and response bodies, built on one Gson
 * instance that writes null fields. For each body type Retrofit asks about, the adapter for that
 * type is looked up on the shared Gson and handed to a new converter. Every converter therefore
 * keeps the instance's settings, so a null field is written as, for example, {"name":null} instead
 * of being left out.
 */
package net.calranix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@link Converter.Factory} based on Gson that also serializes null values.
 */
public final class JsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * The constructor is private, so the only instance comes from create().
     */
    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create() {
        Gson gson = new GsonBuilder().serializeNulls().create();
        if (gson == null) {
            throw new NullPointerException("mGson == null");
        }
        return new JsonConverterFactory(gson);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // The adapter is looked up from the full declared type, generic arguments included.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter(gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter(gson, adapter);
    }
}
