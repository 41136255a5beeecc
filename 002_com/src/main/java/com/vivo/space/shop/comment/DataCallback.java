/*
 * Receives the outcome of one photo upload started by OpenIdChecker and reports it to the host
 * activity through the owner's controller. On success the spu id, photo index, selected index,
 * file path and photo id go to onUploadResult. On error a toast shows the server message, or a
 * fallback string when the server message is empty. Nothing is reported once the host activity is
 * gone.
 */
package com.vivo.space.shop.comment;

import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.R;

import shop.comment.callback.BaseCommentCallback;
import app.model2.PhotoResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 上传图片回调
 */
final class DataCallback extends BaseCommentCallback<PhotoResponse> {
    /**
     * Gives access to the controller through owner.presenter.
     */
    final OpenIdChecker owner;

    DataCallback(OpenIdChecker owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Call<PhotoResponse> call, Response<PhotoResponse> response) {
        // Only logs. The activity is updated from onSuccessWithKey instead.
        LogUtils.debug("CommentGoodsPresenter", "order = " + call + response + response);

    }

    /**
     * key is the file path, pageNum carries photoSpuId and pageSize the selected index, all as set
     * by OpenIdChecker. They go to onUploadResult in that order, together with the photo's index
     * (its place among the picks) and its id.
     */
    @Override
    public final void onSuccessWithKey(Response response, String key, int pageNum, int pageSize) {
        // response, body and host are checked for null, but getData() is used without a check.
        if (response != null && response.body() != null && CommentPageController.getHostActivity(owner.presenter) != null) {
            CommentPageController.getHostActivity(owner.presenter).onUploadResult(pageNum, ((PhotoResponse) response.body()).getData().getPhotoIndex(), pageSize, key,
                    ((PhotoResponse) response.body()).getData().getPhotoId());
        }
    }

    @Override
    public final void onError(Response response, Throwable e) {
        // No toast is shown if the page has already been released from the presenter.
        if (CommentPageController.getHostActivity(owner.presenter) != null) {
            String msg = "";
            if (response != null && response.body() != null && !TextUtils.isEmpty(((PhotoResponse) response.body()).getMsg())) {
                msg = ((PhotoResponse) response.body()).getMsg();
            }
            // Covers both a missing body and a blank server message.
            if (TextUtils.isEmpty(msg)) {
                msg = CommentPageController.getContext(owner.presenter).getResources().getString(R.string.vivoshop_comment_upload_fail);
            }
            Toast.makeText(CommentPageController.getHostActivity(owner.presenter), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
