/*
 * Turns the answer to one image upload into a CommentUploadResult and sets it on the ViewModel's
 * upload LiveData. Success gives code 0 with the client file id, image URL, image id and media
 * index; every other outcome gives code 5. Results come only from onUploadResult and
 * onUploadFailure; onResponse does nothing.
 */
package com.vivo.space.shop.comment;

import android.text.TextUtils;

import commentnet.CommentUploadResponse;
import commentbean.CommentUploadResult;
import upload.UploadCallback;

import retrofit2.Call;
import retrofit2.Response;

final class UploadResultCallback extends UploadCallback<CommentUploadResponse> {
    private final CommentAppendGoodsViewModel model;

    UploadResultCallback(CommentAppendGoodsViewModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(Call<CommentUploadResponse> call, Response<CommentUploadResponse> response) {
    }

    @Override
    public void onUploadResult(Response response, String clientFileId, int netModelType, int mediaIndex) {
        CommentUploadResult result;
        // A missing response, body or data block all count as failure; the server's message is
        // kept when a body exists and its message is non-empty.
        if (response == null || response.body() == null || ((CommentUploadResponse) response.body()).getData() == null) {
            result = new CommentUploadResult(5);
            if (response != null && response.body() != null) {
                String msg = ((CommentUploadResponse) response.body()).getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    result.setMessage(msg);
                }
            }
        } else {
            result = new CommentUploadResult(0);
            result.setClientFileId(clientFileId);
            result.setImageUrl(((CommentUploadResponse) response.body()).getData().getImageUrl());
            result.setImageId(((CommentUploadResponse) response.body()).getData().getImageId());
            result.setMediaIndex(mediaIndex);
        }

        // LiveData.setValue must run on the main thread, so this callback is expected to be
        // invoked there.
        model.getUploadLiveData().setValue(result);
    }

    @Override
    public void onUploadFailure(Response response, Throwable throwable) {
        // Failure results carry no client file id or media index, so an observer cannot tell from
        // this result alone which upload failed.
        CommentUploadResult result = new CommentUploadResult(5);
        if (response != null && response.body() != null) {
            String msg = ((CommentUploadResponse) response.body()).getMessage();
            if (!TextUtils.isEmpty(msg)) {
                result.setMessage(msg);
            }
        }

        model.getUploadLiveData().setValue(result);
    }
}
