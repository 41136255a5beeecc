/*
 * Retrofit callback for one image upload from the long-text post editor, reporting the outcome to
 * the editor's web page and to upload statistics. Each outcome becomes an UploadResult keyed by
 * imageId, serialized with Gson and sent to the page's changeImageUploadStatus function, with
 * status "0" for success and "-1" for failure. It then reports the activity's upload start time,
 * the result code, the message and the file size.
 */
package com.vivo.space.forum.activity;

import android.text.TextUtils;

import app.cashier.ErrorLogUtil;

import com.google.gson.Gson;
import com.vivo.space.forum.entity.PostLongTextServerImageBean;
import com.vivo.space.forum.utils.PostLongTextEditHelper;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ImageUploadCallback implements Callback<PostLongTextServerImageBean> {

    final PostLongTextActivity activity;

    final String imageId;

    final File file;

    ImageUploadCallback(PostLongTextActivity postLongTextActivity, String str, File file) {
        this.activity = postLongTextActivity;
        this.imageId = str;
        this.file = file;
    }

    /**
     * Network or conversion failure: the page always gets status -1, and the statistic uses code
     * -1, the throwable's message and result "2".
     */
    public final void onFailure(Call<PostLongTextServerImageBean> call, Throwable th) {
        String string;
        PostLongTextEditHelper.UploadResult uploadResult = new PostLongTextEditHelper.UploadResult();
        uploadResult.setFileId(this.imageId);
        uploadResult.setStatus("-1");
        try {
            string = new Gson().toJson(uploadResult);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("GSON toJson err: "), "PostLongTextActivity");
            // If serialization throws, the page is still notified, with an empty string instead of
            // JSON.
            string = "";
        }
        this.activity.mJsBridge.evaluateJs("changeImageUploadStatus", string, null);
        PostLongTextActivity postLongTextActivity = this.activity;
        PostLongTextActivity.reportUploadStat(postLongTextActivity, PostLongTextActivity.getUploadStartTime(postLongTextActivity), -1, th.getMessage(), "2", this.file.length());
    }

    public final void onResponse(Call<PostLongTextServerImageBean> call, Response<PostLongTextServerImageBean> response) {
        String sb;
        PostLongTextEditHelper.UploadResult uploadResult = new PostLongTextEditHelper.UploadResult();
        uploadResult.setFileId(this.imageId);
        // Status starts as failure and changes to "0" only when the HTTP call succeeded, the body
        // has code 0 and the data carries a non-empty id.
        uploadResult.setStatus("-1");
        if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0) {
            PostLongTextServerImageBean.DataBean serverData = response.body().getData();
            if (serverData != null && !TextUtils.isEmpty(serverData.getId())) {
                uploadResult.setImageId(serverData.getId());
                uploadResult.setImageUrl(serverData.getImageUrl());
                uploadResult.setStatus("0");
                try {
                    sb = new Gson().toJson(uploadResult);
                } catch (Exception e) {
                    ErrorLogUtil.logError(e, new StringBuilder("GSON toJson err: "), "PostLongTextActivity");
                    sb = "";
                }
                this.activity.mJsBridge.evaluateJs("changeImageUploadStatus", sb, null);
            }
        }
        // This check gives the page exactly one status call per response: either the success JSON
        // above or this failure JSON.
        if ("-1".equals(uploadResult.getStatus())) {
            try {
                sb = new Gson().toJson(uploadResult);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("GSON toJson err: "), "PostLongTextActivity");
                sb = "";
            }
            this.activity.mJsBridge.evaluateJs("changeImageUploadStatus", sb, null);
        }
        String msg = "";
        int statCode = -1;
        // Without a body, the statistic uses code -1 and an empty message. Result "1" depends only
        // on code 0, so a code-0 body whose data id is empty counts as "1" while the page was told
        // -1.
        if (response.body() != null) {
            statCode = response.body().getCode();
            msg = response.body().getMsg();
        }
        PostLongTextActivity postLongTextActivity = this.activity;
        PostLongTextActivity.reportUploadStat(postLongTextActivity, PostLongTextActivity.getUploadStartTime(postLongTextActivity), statCode, msg, statCode == 0 ? "1" : "2", this.file.length());
    }
}
