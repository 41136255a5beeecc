/*
 * Object-typed converter factory that passes its Gson, and a HeaderInfoCache acting as fallback
 * converter, straight to the base factory.
 */
package network.retrofit;

import com.google.gson.Gson;

import app.service.cache.HeaderInfoCache;

final class ObjectResponseConverterFactory extends GsonResponseConverterFactory<Object> {
    ObjectResponseConverterFactory(Gson gson, HeaderInfoCache serviceBaseResponseConverter) {
        super(gson, serviceBaseResponseConverter);
    }
}
