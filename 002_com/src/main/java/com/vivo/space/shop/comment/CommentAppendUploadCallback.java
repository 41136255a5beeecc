/*
 * Receives the result of one image upload started by uploadImage and passes the server's photo
 * index and photo id, with the key and indexes set before enqueueing, to the host activity; plain
 * onSuccess and onError do nothing.
 */
package com.vivo.space.shop.comment;

import shop.comment.callback.BaseCommentCallback;
import app.model2.PhotoResponse;

import retrofit2.Call;
import retrofit2.Response;

final class CommentAppendUploadCallback extends BaseCommentCallback<PhotoResponse> {

    final CommentAppendGoodsPresenter presenter;

    CommentAppendUploadCallback(CommentAppendGoodsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Call<PhotoResponse> call, Response<PhotoResponse> response) {
    }

    @Override
    public final void onSuccessWithKey(Response<PhotoResponse> response, String key, int pageNum, int pageSize) {
        if (response != null && response.body() != null && response.body() instanceof PhotoResponse) {
            if (CommentAppendGoodsPresenter.getHostActivity(presenter) != null) {
                // pageNum carries the selected size and pageSize the SelectedMedia's selected
                // index, as uploadImage set them, and key is the uploaded file's path.
                CommentAppendGoodsPresenter.getHostActivity(presenter).onAppendImagesChanged(pageNum, response.body().getData().getPhotoIndex(), pageSize,
                        key, response.body().getData().getPhotoId());
            }
        }

    }

    @Override
    public final void onError(Response<PhotoResponse> response, Throwable error) {
    }
}
