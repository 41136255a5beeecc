/*
 * Retrofit service that POSTs to search/words and emits the hot words through an RxJava
 * Observable.
 */
package com.vivo.space.core.widget.searchheader;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface SearchService {

    /**
     * 获取热词
     */
    @POST("search/words")
    Observable<HotWordsResponse> getHotWords();

}
