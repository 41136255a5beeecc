/*
 * A Retrofit converter factory that serialises request bodies with a Gson instance configured to
 * write null fields. Every response body, whatever its declared type, goes to the one
 * PageDataRxConvert given to create5.
 */
package converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.vivo.space.jsonparser.rxparser.PageDataRxConvert;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import net.calranix.GsonRequestBodyConverter;

public final class GsonConverterFactory2 extends Converter.Factory {
    private final Gson mGson;
    private final PageDataRxConvert parser;

    public static GsonConverterFactory2 create5(PageDataRxConvert pageDataRxConvert) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        if (gson != null) {
            return new GsonConverterFactory2(gson, pageDataRxConvert);
        }
        throw new NullPointerException("mGson == null");
    }

    private GsonConverterFactory2(Gson gson, PageDataRxConvert pageDataRxConvert) {
        this.mGson = gson;
        this.parser = pageDataRxConvert;
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // An adapter is looked up for each declared parameter type, so each body type is written
        // through its own Gson adapter.
        TypeAdapter<?> adapter = this.mGson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(this.mGson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The type and annotations are ignored, and one shared converter handles all responses.
        return this.parser;
    }
}
