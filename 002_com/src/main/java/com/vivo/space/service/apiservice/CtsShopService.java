/*
 * Retrofit service whose single GET takes the full request URL on each call through @Url and sends
 * a JSON content-type header. It emits the parsed CtsCommodityDataBean through an RxJava
 * Observable.
 */
package com.vivo.space.service.apiservice;

import com.vivo.space.service.jsonparser.customservice.CtsCommodityDataBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface CtsShopService {
    /**
     * 查询商品数据
     * @param url 请求地址
     */
    @GET
    @Headers("Content-Type:application/json;charset=utf-8")
    Observable<CtsCommodityDataBean> queryCtsCommodityData(@Url String url);
}
