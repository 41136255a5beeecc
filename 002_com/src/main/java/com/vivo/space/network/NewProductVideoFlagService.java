package com.vivo.space.network;

import com.vivo.space.jsonparser.data.gsonbean.NewProductVideoFlagBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Asks whether a new-product popup video exists and the flags of the current popup configuration
 * (video md5, configuration change time, zoom animation), beside the popup's slider list. Each
 * params entry (the device ids) becomes a query parameter.
 */
public interface NewProductVideoFlagService {

    @GET("https://popup.example/product/new/video/flag")
    Observable<NewProductVideoFlagBean> getVideoFlag(@QueryMap Map<String, String> params);
}
