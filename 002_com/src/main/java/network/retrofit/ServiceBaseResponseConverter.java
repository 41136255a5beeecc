/*
 * Base Retrofit response converter that decodes a body with a fixed Gson type adapter. It then
 * hands the decoded value, plus a JSON re-serialization of it, to the subclass hooks onConverted
 * and fromJson, and returns the decoded value.
 */
package network.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.vivo.space.lib.utils.LogUtils;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public abstract class ServiceBaseResponseConverter<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private TypeAdapter<T> typeAdapter;

    /**
     * Hook given the re-serialized JSON after each successful read; convert ignores what it
     * returns.
     */
    public abstract T fromJson(String str);

    public void onConverted(T rs, String res) {
    }

    public ServiceBaseResponseConverter(Gson gson2, TypeAdapter<T> adapter) {
        gson = gson2;
        typeAdapter = adapter;
    }

    @Override
    public final T convert(ResponseBody value) throws IOException {
        Reader source = value.charStream();
        JsonReader jsonReader = gson.newJsonReader(source);
        try {
            T result = typeAdapter.read(jsonReader);
            jsonReader.peek();
            // Failures in re-serialization or in either hook are only logged, so they never
            // replace the decoded result returned below.
            try {
                // A fresh default Gson does the re-serialization, so adapters registered on this
                // converter's own Gson do not shape this string.
                String resSource = new Gson().toJson(result);
                onConverted(result, resSource);
                // the parsed value is returned, not the result of fromJson
                fromJson(resSource);
            } catch (Exception e) {
                LogUtils.error("ServiceBaseResponseConverter", "ex: " + e.getMessage());
            }
            return result;
        } finally {
            value.close();
        }
    }
}
