/*
 * Turns the reply to one file upload into a result for the upload listener. Success builds a media
 * selection from the returned data, the file's index and its path. On failure, the server's code
 * and message are reported when a body exists. Otherwise the listener gets code -1 with an empty
 * message, unless the upload was cancelled.
 */
package shop.comment.callback;

import app.model2.FileInfo;
import app.model2.MediaSelection;
import app.model2.VideoResponse;

import retrofit2.Call;
import retrofit2.Response;

final class CommentCallback extends BaseCommentCallback<VideoResponse> {
    final FileInfo media;
    final CommentUploader.UploadConsumer outer;

    CommentCallback(CommentUploader.UploadConsumer outer, FileInfo media) {
        this.outer = outer;
        this.media = media;
    }

    @Override
    public final void onError(Response<VideoResponse> response, Throwable t) {
        // Failures without a body, such as network errors or a call cancelled by the uploader,
        // stay silent once the cancelled flag is set.
        if (response != null && response.body() != null) {
            outer.listener.onError(response.body().getCode(), response.body().getMessage());
        } else if (!CommentUploader.isCancelled(outer.uploader)) {
            outer.listener.onError(-1, "");
        }
    }

    @Override
    public final void onSuccess(Call<VideoResponse> call, Response<VideoResponse> response) {
        // With no key set, the same result is built, using the file path as the key and the index
        // as the page number.
        onSuccessWithKey(response, media.getFile().getPath(), media.getIndex(), 0);
    }

    @Override
    public final void onSuccessWithKey(Response<VideoResponse> response, String key, int pageNum,
                                       int pageSize) {
        // A reply without a body is reported as an error here as well.
        if (response != null && response.body() != null && response.body() instanceof VideoResponse) {
            // success
            MediaSelection mediaSelection = new MediaSelection();
            mediaSelection.setItem(response.body().getData());
            mediaSelection.setPosition(media.getIndex());
            mediaSelection.setLabel(media.getFile().getPath());
            outer.listener.onSuccess(mediaSelection);
        } else if (!CommentUploader.isCancelled(outer.uploader)) { // error
            outer.listener.onError(-1, "");
        }
    }
}
