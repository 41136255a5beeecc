/*
 * Turns one SelectedMedia into a multipart photo upload. The upload has spuId and photoIndex text
 * parts plus the file as an image part named "file". It is sent through the controller's comment
 * service, and a DataCallback carries the file path, photoSpuId and selected index so that the
 * result can be matched back to its slot. As a ValueConsumer it is invoked once per media item.
 */
package com.vivo.space.shop.comment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import shop.comment.callback.BaseCommentCallback;
import app.util.function.ValueConsumer;
import app.model2.PhotoResponse;
import app.model2.SelectedMedia;

final class OpenIdChecker implements ValueConsumer {
    final CommentPageController presenter;
    /**
     * The pick list that photoIndex is computed against.
     */
    final ArrayList photos;
    final int photoSpuId;

    OpenIdChecker(CommentPageController presenter, ArrayList photos, int photoSpuId) {
        this.presenter = presenter;
        this.photos = photos;
        this.photoSpuId = photoSpuId;
    }

    @Override
    public final void accept(Object value) {
        SelectedMedia item = (SelectedMedia) value;

        HashMap<String, RequestBody> paramMap = new HashMap<>();
        RequestBody spuIdRequest = RequestBody.create(MediaType.parse("text/plain")
                , String.valueOf(item.getTimestamp()));
        paramMap.put("spuId", spuIdRequest);

        RequestBody photoIndexRequest = RequestBody.create(MediaType.parse("text/plain")
                , String.valueOf(photos.lastIndexOf(item.getPickedMedia())));

        paramMap.put("photoIndex", photoIndexRequest);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), (item).getFile());
        String name;
        try {
            // Every Java platform must support UTF-8, so the "default" name only satisfies the
            // checked exception.
            name = URLEncoder.encode((item).getFile().getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = "default";
        }
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", name, requestBody);
        Call<PhotoResponse> call = CommentPageController.getCommentService(presenter).fileUploadImage(paramMap, body);
        BaseCommentCallback<PhotoResponse> callback = new DataCallback(this);
        callback.setKey((item).getFile().getPath());
        callback.setPageNum(photoSpuId);
        callback.setPageSize((item).getSelectedIndex());

        // Asynchronous, so items handed in one after another may complete in any order. The key
        // and numbers set above let the activity place each result.
        call.enqueue(callback);

    }
}
