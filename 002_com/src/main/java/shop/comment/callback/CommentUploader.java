/*
 * Uploads picked videos for a comment, one request per file. upload() walks the selections on an
 * I/O thread, compressing each file when asked, skipping files that come back null and emitting a
 * FileInfo per file. On the main thread, each FileInfo becomes a multipart request with user
 * headers, and a CommentCallback reports its reply to the listener. The uploader shares two pieces
 * of state with its consumer and callbacks. The cancelled flag is read between files, before each
 * request and on failures. The current call is the one cancel() stops.
 */
package shop.comment.callback;

import account2.UserInfoManager;

import androidx.collection.e_2;

import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.shop.comment.net.CommentService;

import app.util.function.ValueConsumer;

import network3.HttpClientProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ioscheduler.IoScheduler;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mainthread.MainScheduler;

import app.model2.FileInfo;
import app.model2.VideoResponse;

import shop.network2.ShopRetrofit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import upload.file.VideoFileProcessor;

public final class CommentUploader {
    private CommentService service;
    private Call<VideoResponse> call;
    private boolean cancelled;
    private Disposable disposable;
    /**
     * Collects the subscription made by each call to upload().
     */
    CompositeDisposable disposables = new CompositeDisposable();

    public CommentUploader() {
        // the shared instance is only read here, the service gets its own Retrofit
        Retrofit shopRetrofit = ShopRetrofit.retrofit;
        // The service is created with the shared HTTP client and Gson conversion of replies.
        service = e_2.b("https://feedback-api.example/").client(HttpClientProvider.getClient())
                .addConverterFactory(GsonConverterFactory.create()).build().create(CommentService.class);
    }

    /**
     * The stream is disposed and the call cancelled only when a live subscription and a call both
     * exist. The flag is set in every case, so the file loop stops at its next check, later files
     * are not sent and callbacks skip their generic error.
     */
    public final void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            if (call != null) {
                disposable.dispose();
                call.cancel();
            }
        }
        cancelled = true;
    }

    public final void upload(boolean needCompress, ArrayList<PickedMedia> selections, Long duration,
                             int index, UploadListener listener) {
        // Resetting the flag lets an uploader that was cancelled earlier be used again.
        cancelled = false;
        disposable = Observable.create(emitter -> {
            // The flag is checked before each file, so a cancel during the loop takes effect after
            // the file in progress.
            for (PickedMedia selection : selections) {
                if (CommentUploader.this.cancelled) {
                    break;
                }
                File videoCompressFile = new File(selection.getPath());
                // Compression runs on the I/O thread, and a null result drops that file without
                // reporting an error.
                if (needCompress) {
                    videoCompressFile = VideoFileProcessor.compressVideo(new File(selection.getPath()));
                }
                if (videoCompressFile != null) {
                    FileInfo fileInfo = new FileInfo();
                    // Every FileInfo from one call gets the same index and duration passed to
                    // upload(), whatever its place in the list.
                    fileInfo.setIndex(index);
                    fileInfo.setDuration(duration);
                    fileInfo.setFile(videoCompressFile);
                    emitter.onNext(fileInfo);
                }
            }
        }).subscribeOn(IoScheduler.create()).observeOn(MainScheduler.create()).subscribe(new UploadConsumer(this, listener) {
            @Override
            public void accept(Object fileInfoObj) {
                FileInfo fileInfo = (FileInfo) fileInfoObj;
                // A file emitted before cancel() but delivered after it is not sent.
                if (!CommentUploader.isCancelled(CommentUploader.this)) {
                    Map<String, RequestBody> params = new HashMap<>();
                    // The duration, as text, is sent under the form key bizTopicId.
                    RequestBody bplain = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(fileInfo.getDuration()));
                    params.put("bizTopicId", bplain);
                    RequestBody videoRequestBody = RequestBody.create(MediaType.parse("video/*"), fileInfo.getFile());
                    String fileName = "default";
                    try {
                        // The file name is URL-encoded as UTF-8; if encoding fails, the name stays
                        // "default".
                        fileName = URLEncoder.encode(fileInfo.getFile().getName(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                    Map<String, String> header = new HashMap<>();
                    header.put("openId", UserInfoManager.getInstance().getOpenId());
                    header.put("token", UserInfoManager.getInstance().getToken());
                    MultipartBody.Part body = MultipartBody.Part.createFormData("video", fileName, videoRequestBody);
                    // Each request replaces the stored call, so cancel() acts on the most recent
                    // request.
                    setCall(CommentUploader.this, getService(CommentUploader.this).fileUploadVideo(header, params, body));
                    CommentCallback callback = new CommentCallback(this, fileInfo);
                    // Using the file path as the key makes the callback take its keyed success
                    // path, with the file index as the page number.
                    callback.setKey(fileInfo.getFile().getPath());
                    callback.setPageNum(fileInfo.getIndex());
                    callback.setPageSize(0);
                    getCall(CommentUploader.this).enqueue(callback);
                }
            }
        });
        disposables.add(disposable);
    }

    /**
     * These static accessors let the nested consumer and CommentCallback read and replace the
     * uploader's private state.
     */
    static CommentService getService(CommentUploader uploader) {
        return uploader.service;
    }

    static Call getCall(CommentUploader uploader) {
        return uploader.call;
    }

    static boolean isCancelled(CommentUploader uploader) {
        return uploader.cancelled;
    }

    static void setCall(CommentUploader uploader, Call call) {
        uploader.call = call;
    }

    /** Consumer of picked files that keeps the uploader and the listener the upload reports to. */
    abstract static class UploadConsumer implements ValueConsumer {
        /**
         * CommentCallback reaches the uploader's cancelled flag and the listener through these two
         * fields.
         */
        final CommentUploader uploader;
        final UploadListener listener;

        UploadConsumer(CommentUploader uploader, UploadListener listener) {
            this.uploader = uploader;
            this.listener = listener;
        }
    }
}
