package com.vivo.space.component.strategy;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation; queryFenbeTix asks the server where back-navigation from a
 * page opened by a deep link goes, with the base parameters plus the landing page URL and the deep
 * link's page name as query parameters.
 */
public interface FenbeTixRetrofitService {

    @POST("/api/return/strategy")
    Observable<ReturnServerBean> queryFenbeTix(@QueryMap Map<String, String> params);
}
