/*
 * Retrofit callback that turns a draft info request into the JSON publish data of the long-text
 * editor. Both outcomes start from the title and detail of the edit data given at construction. A
 * successful response with code 0 and data also adds the images, each marked with check status 1,
 * and the at-users. The bean is serialized with Gson and handed to the activity, or an empty
 * string is handed over when serialization fails.
 */
package com.vivo.space.forum.activity;

import app.cashier.ErrorLogUtil;

import com.google.gson.Gson;
import com.vivo.space.forum.entity.PostLongTextDraftInfoServerBean;
import com.vivo.space.forum.entity.PostLongTextImageDtosBean;
import com.vivo.space.forum.utils.PostLongTextEditHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PostLongTextDraftCallback implements Callback<PostLongTextDraftInfoServerBean> {
    final PostLongTextActivity activity;
    final PostLongTextEditHelper.PostLongTextEditData detail;

    PostLongTextDraftCallback(PostLongTextActivity activity, PostLongTextEditHelper.PostLongTextEditData detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onFailure(Call<PostLongTextDraftInfoServerBean> call, Throwable t) {
        // A failed request still publishes, carrying only the title and detail, with no images or
        // mentioned users.
        PostLongTextEditHelper.PostlongTextContentBean postlongTextContentBean = new PostLongTextEditHelper.PostlongTextContentBean();
        PostLongTextEditHelper.PostLongTextEditData detail = this.detail;

        postlongTextContentBean.setTitle(detail.getTitle());
        postlongTextContentBean.setDetail(detail.getDetail());
        // Starts empty so that setPublishData still runs, with an empty string, when toJson
        // throws.
        String str = "";
        try {
            str = new Gson().toJson(postlongTextContentBean);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("GSON toJson err: "), "PostLongTextActivity");
        }
        activity.setPublishData(str);
    }

    @Override
    public void onResponse(Call<PostLongTextDraftInfoServerBean> call, Response<PostLongTextDraftInfoServerBean> response) {
        PostLongTextEditHelper.PostlongTextContentBean postlongTextContentBean = new PostLongTextEditHelper.PostlongTextContentBean();
        PostLongTextEditHelper.PostLongTextEditData detail = this.detail;

        postlongTextContentBean.setTitle(detail.getTitle());
        postlongTextContentBean.setDetail(detail.getDetail());
        // A non-success HTTP status, a missing body or a non-zero code drops the server part, so
        // the result then matches the failure path.
        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0) {
            PostLongTextDraftInfoServerBean.DataBean data = response.body().getData();
            if (data != null) {
                // A null or empty image list skips the marking loop but is still set on the bean
                // unchanged.
                if (data.getImageDtos() != null && !data.getImageDtos().isEmpty()) {
                    for (PostLongTextImageDtosBean.ImageDtosBean imageDtosBean : data.getImageDtos()) {
                        imageDtosBean.setCheckStatus(1);
                    }
                }
                postlongTextContentBean.setImages(data.getImageDtos());
                postlongTextContentBean.setAtUsers(data.getAtUsers());
            }
        }
        String str = "";
        try {
            str = new Gson().toJson(postlongTextContentBean);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("GSON toJson err: "), "PostLongTextActivity");
        }
        activity.setPublishData(str);
    }
}
