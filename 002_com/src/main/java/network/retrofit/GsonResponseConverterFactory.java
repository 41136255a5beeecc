/*
 * Retrofit converter factory in which every response type gets a converter sharing one Gson and
 * one fallback converter. The returned converter reads the body with the Gson adapter for the
 * requested type. It then forwards the decoded value and its re-serialized JSON to the fallback's
 * onConverted and fromJson.
 */
package network.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class GsonResponseConverterFactory<T> extends Converter.Factory {
    ServiceBaseResponseConverter fallbackConverter;
    private Gson gson;

    public GsonResponseConverterFactory(Gson gson2, ServiceBaseResponseConverter serviceBaseResponseConverter) {
        gson = gson2;
        fallbackConverter = serviceBaseResponseConverter;
    }

    @Override
    public final Converter<ResponseBody, T> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // Without a Gson no per-type adapter can be built, so the fallback converter itself is
        // returned for every type.
        if (gson == null) {
            return fallbackConverter;
        }
        final TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new ServiceBaseResponseConverter<T>(gson, adapter) {
            @Override
            public final void onConverted(T res, String str) {
                // A null fallback just skips this callback.
                if (fallbackConverter != null) {
                    fallbackConverter.onConverted(res, str);
                }
            }

            @Override
            public final T fromJson(String str) {
                // convert in the base class discards this return value and returns its own decoded
                // result.
                return (T) fallbackConverter.fromJson(str);
            }
        };
    }
}
