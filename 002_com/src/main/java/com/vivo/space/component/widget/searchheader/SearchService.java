package com.vivo.space.component.widget.searchheader;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation; getHotWords posts to search/words with the request id (and
 * the push id, when one is pending) as query parameters.
 */
public interface SearchService {

    /**
     * 获取热词
     */
    @POST("search/words")
    Observable<SearchHeaderResponse> getHotWords(@QueryMap Map<String, String> params);
}
