/*
 * Declares the Retrofit endpoints for the review screens: posting a new review and appending to
 * one as form fields, uploading review images and videos as multipart bodies, and reading review
 * info, append info and a picture-only review list. Each method except the last returns a Retrofit
 * Call, which the caller must execute or enqueue. The last returns an RxJava Observable that sends
 * the request when subscribed.
 */
package com.vivo.space.shop.comment.net;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

import app.model2.CommodityDetailResponse;
import app.model2.ReviewListResponse;
import app.model2.PhotoResponse;
import app.model2.VideoResponse;
import app.model2.RewardResponse;
import app.model2.ShopImageServerBean;

public interface CommentService {

    @FormUrlEncoded
    @POST("/wap/fbApi/v1/comment/post-comment")
    Call<RewardResponse> postComment(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("/wap/fbApi/v1/comment/append-comment")
    Call<RewardResponse> appendComment(@FieldMap Map<String, Object> params);


    @Multipart
    @POST("/api/video/shop/uploadVideo")
    Call<VideoResponse> fileUploadVideo(@QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> descriptionMap, @Part MultipartBody.Part avatar);

    @Multipart
    @POST("/wap/fbApi/v1/comment/upload-image")
    Call<PhotoResponse> fileUploadImage(@PartMap Map<String, RequestBody> descriptionMap, @Part MultipartBody.Part avatar);

    @GET("/wap/fbApi/v1/comment/info")
    Call<ReviewListResponse> commentInfo(@QueryMap Map<String, String> params);

    @GET("/wap/fbApi/v1/comment/append-info")
    Call<CommodityDetailResponse> commentAppendInfo(@QueryMap Map<String, Object> params);

    /**
     * The query string in the path always sends onlyHasPicture=true and pageNum=30, and the map
     * adds further parameters to them. Unlike the other paths, this one has no leading slash, so
     * Retrofit resolves it against the base URL's path rather than the host root.
     */
    @GET("wap/fbApi/v1/comment/query-list?onlyHasPicture=true&pageNum=30")
    Observable<ShopImageServerBean> getCommentImageInfo(@QueryMap Map<String, String> params);
}
