package com.vivo.space.network;

import com.vivo.space.ui.vpick.dataparser.VPickShowPostDetailBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostPreLoadBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostRecListBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the v-pick show-post pages: a post's detail (by id), the next or previous
 * posts of the swipe pager (id, spuId, type) and the posts recommended under a post (spuId, id).
 * Posted as JSON bodies beside the v-pick list of RecommendService.
 */
public interface VPickService {

    @POST("/api/community/client/vpick/showpost/detail")
    Call<VPickShowPostDetailBean> getShowPostDetail(@Body Map<String, Object> params);

    @POST("/api/community/client/vpick/showpost/preload")
    Call<VPickShowPostPreLoadBean> getPreLoadShowPost(@Body Map<String, Object> params);

    @POST("/api/community/client/vpick/showpost/recommend")
    Call<VPickShowPostRecListBean> getShowPostAll(@Body Map<String, Object> params);
}
