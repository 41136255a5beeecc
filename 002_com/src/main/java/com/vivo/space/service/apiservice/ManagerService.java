package com.vivo.space.service.apiservice;

import java.util.HashMap;

import app.service2.AssetsResponse;
import app.service2.ServiceListServerBean;
import app.service2.UserProfileResponse;
import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The service tab's requests: the account's assets (coupons, points, favourites), its profile,
 * and the floors of the tab. Each runs on the Eden Retrofit whose converter caches its answer.
 */
public interface ManagerService {

    @FormUrlEncoded
    @POST("api/service/user/assets")
    Observable<AssetsResponse> getServiceCacptalInfo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded;charset=utf-8")
    @POST("account/user/info/query")
    Observable<UserProfileResponse> getServicePersonInfo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/service/page/floors")
    Observable<ServiceListServerBean> getServiceList(@FieldMap HashMap<String, String> params);
}
