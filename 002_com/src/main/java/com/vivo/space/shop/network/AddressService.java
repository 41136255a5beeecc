/*
 * Retrofit declaration of two address endpoints: each POSTs a body converted by the configured
 * converter to a path relative to the base URL and returns a Call that runs only when executed or
 * enqueued.
 */
package com.vivo.space.shop.network;

import app.map.location.Coordinate;
import app.map.location.RegionDetailResponse;
import app.map.location.RegionListResponse;
import app.map.location.SearchQuery;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AddressService {

    @POST("wap/api/native/v1/address/locate")
    Call<RegionDetailResponse> getLocateAddressInfo(@Body Coordinate coordinate);

    @POST("wap/api/native/v1/address/inputTips")
    Call<RegionListResponse> getAddressInfoInputTips(@Body SearchQuery query);
}
