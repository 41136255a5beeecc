/*
 * Retrofit interface for the address endpoints. Each method returns a Call that has not run yet,
 * and the caller must execute or enqueue it. Create/update sends an AddressBean as the request
 * body, and delete passes its Long map entries as query parameters. The plain address query
 * returns a raw ResponseBody that the caller parses; the other calls are converted into typed
 * beans.
 */
package com.vivo.space.component.address;

import app.net.BaseServerBean;

import address2.AddressListResponse;

import app.report2.AddressBean;

import com.vivo.space.component.address.history.CreateOrUpdateServerBean;
import com.vivo.space.component.address.history.ReceivingAddressListBean;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface AddressApiService {

    /**
     * 地址新增或更新
     *
     * @param addressBean 请求参数地址信息
     * @return 服务端响应bean
     */
    @POST("/wap/api/native/v1/address/newOrUpdate")
    Call<CreateOrUpdateServerBean> newOrUpdateAddressInfo(@Body AddressBean addressBean);

    /**
     * 查询地址
     *
     * @return 地址信息，json格式
     */
    @GET("wap/api/native/v1/address/getAddresses")
    Call<ResponseBody> getAddressInfo();

    /**
     * 删除地址
     *
     * @param param 参数
     * @return 服务端响应bean
     */
    @GET("/wap/api/native/v1/address/del")
    Call<BaseServerBean> deleteAddressInfo(@QueryMap HashMap<String, Long> param);

    /**
     * 发起地址获取
     *
     * @return 地址信息，json格式
     */
    @GET("/wap/api/native/v1/address/list")
    Call<ReceivingAddressListBean> getReceivingAddressList();

    /**
     * Fetches the popular-city list; it takes no parameters.
     */
    @GET("wap/api/native/v1/address/popularCity")
    Call<AddressListResponse> getHotAreaInfo();

}
