/*
 * Retrofit interface whose methods each take the full request URL through @Url and return the raw
 * response body as a String Call. Overloads with a second argument send that string as the request
 * body.
 */
package com.vivo.space.weex.extend.adapter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HEAD;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface RetrofitHttpService {

    @GET
    Call<String> get(@Url String url);

    @POST
    Call<String> post(@Url String url);

    @POST
    Call<String> post(@Url String url, @Body String params);

    @PUT
    Call<String> put(@Url String url);

    @PUT
    Call<String> put(@Url String url, @Body String params);

    @DELETE
    Call<String> delete(@Url String url);

    @HTTP(method = "DELETE", hasBody = true)
    Call<String> delete(@Url String url, @Body String params);

    @HEAD
    Call<String> head(@Url String url);

    @HEAD
    Call<String> head(@Url String url, @Body String params);

    @PATCH
    Call<String> patch(@Url String url);

    @PATCH
    Call<String> patch(@Url String url, @Body String params);
}
