package com.vivo.space.shop.network;

import com.vivo.space.shop.classify.data.ClassifyTabServerBean;
import com.vivo.space.shop.classify.data.ShopListDataWrapper;
import com.vivo.space.shop.classify.data.ShopListRequestBean;
import com.vivo.space.shop.experiencestore.ExperienceBaseResponse;
import com.vivo.space.shop.experiencestore.ExperienceStorePageInfo;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The shop server's classify and store requests. The classify calls go through a Retrofit whose
 * converter parses the body into the declared result (ShopRetrofit.createRetrofit /
 * createParseRetrofit).
 */
public interface ShopRetrofitService {

    /** The products of one classify floor. */
    @POST("wap/fbApi/v4/product/floor/list")
    Observable<ShopListDataWrapper> getShopList(@Body ShopListRequestBean request);

    /** The classify tabs (navigate tree) with the grey-test plan. */
    @FormUrlEncoded
    @POST("wap/fbApi/v4/navigate/tree")
    Observable<ClassifyTabServerBean> queryTabList(@FieldMap Map<String, String> params);

    /** One page of the experience stores near a place, signed with "s". */
    @GET("https://shop-api.example/storeService/near/getStoreInfo")
    Observable<ExperienceBaseResponse<ExperienceStorePageInfo>> getExperienceStoreList(@QueryMap Map<String, String> params);
}
