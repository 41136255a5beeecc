/*
 * Backs the screen for appending to an existing goods comment. It loads the append form from the
 * comment service, checks and submits the appended text with its image ids, and starts image
 * uploads off the main thread. Results are exposed through three LiveData holders: load, image and
 * upload. Observers read these after the network and Rx callbacks set them. The canCommit flag
 * blocks a second submit while one is pending. Every Rx subscription from uploadImages is kept in
 * a CompositeDisposable that onCleared disposes.
 */
package com.vivo.space.shop.comment;

import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ToastHelper;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.net.CommentService;
import com.vivo.space.shop.comment.uibean.CommentImageBean;

import ioscheduler.IoScheduler;
import mainthread.MainScheduler;

import commentbean.CommentAppendForm;
import commentbean.CommentImageResult;
import commentbean.CommentLoadResult;
import commentbean.CommentUploadResult;
import commentnet.CommentAppendInfoResponse;
import netclient.ResponseCallback;
import network.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class CommentAppendGoodsViewModel extends ViewModel {
    /**
     * Holds each upload subscription so onCleared can stop pending work when the ViewModel is
     * destroyed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Submit lock. submitAppend sets it to false just before sending; in this class only the
     * branch for a null form, content or image list sets it back to true.
     */
    private boolean canCommit = true;

    /**
     * The getters below hand out these mutable holders themselves, so both the screen and helper
     * callbacks such as UploadResultCallback can set values on them.
     */
    private MutableLiveData<CommentLoadResult> commentLiveData = new MutableLiveData<>();
    private MutableLiveData<CommentImageResult> imageLiveData = new MutableLiveData<>();
    private MutableLiveData<CommentUploadResult> uploadLiveData = new MutableLiveData<>();

    public final MutableLiveData<CommentLoadResult> getCommentLiveData() {
        return commentLiveData;
    }

    public final MutableLiveData<CommentUploadResult> getUploadLiveData() {
        return uploadLiveData;
    }

    public final MutableLiveData<CommentImageResult> getImageLiveData() {
        return imageLiveData;
    }

    /**
     * Requests the append form for one comment, and each callback path sets one CommentLoadResult
     * on commentLiveData. Code 0 carries a built form, 1 comes from the failure callback, 3 from a
     * server error and 4 from no network. Code 2 covers a missing or unreadable body.
     */
    public final void fetchAppendInfo(String spuId, String skuId, String commentId) {
        Map<String, String> params = new HashMap<>();
        params.put("spuId", spuId);
        params.put("skuId", skuId);
        params.put("commentId", commentId);

        RetrofitClient.getRetrofit().create(CommentService.class)
                .commentAppendInfo(params)
                .enqueue(new ResponseCallback<CommentAppendInfoResponse>() {
                    @Override
                    public void onFailure(Response response, Throwable throwable) {
                        CommentLoadResult result = new CommentLoadResult(1);
                        commentLiveData.setValue(result);
                    }

                    @Override
                    public void onNoNetwork() {
                        CommentLoadResult result = new CommentLoadResult(4);
                        commentLiveData.setValue(result);
                    }

                    @Override
                    public void onServerError() {
                        CommentLoadResult result = new CommentLoadResult(3);
                        commentLiveData.setValue(result);
                    }

                    @Override
                    public void onResponse(Call<CommentAppendInfoResponse> call, Response<CommentAppendInfoResponse> response) {
                        try {
                            // A null response or body is reported as bad data (code 2), not as a
                            // network failure.
                            if (response == null || response.body() == null) {
                                CommentLoadResult result = new CommentLoadResult(2);
                                commentLiveData.setValue(result);
                                return;
                            }

                            if (response.body() instanceof CommentAppendInfoResponse) {
                                CommentAppendInfoResponse.AppendData appendInfo = response.body().getData();
                                if (appendInfo != null) {
                                    CommentAppendForm formBean = new CommentAppendForm();
                                    formBean.setGoodsName(appendInfo.getGoodsName());

                                    // Only the first goods image is used; with no images the
                                    // form's goods image stays unset.
                                    if (appendInfo.getGoodsImages() != null && appendInfo.getGoodsImages().size() > 0) {
                                        formBean.setGoodsImage(appendInfo.getGoodsImages().get(0).getUrl());
                                    }

                                    // The score is truncated, not rounded, so for example 4.7
                                    // becomes 4.
                                    formBean.setScore(Double.valueOf(appendInfo.getScore()).intValue());
                                    // The list starts with exactly one entry, the type-3 add-image
                                    // placeholder. submitAppend relies on this, treating a list of
                                    // size one as "no image added".
                                    ArrayList<CommentImageBean> imageList = new ArrayList<>();

                                    // placeholder item for the "add image" button
                                    CommentImageBean addImageBean = new CommentImageBean();
                                    addImageBean.setStatPos(1073741823);
                                    addImageBean.setType(3);
                                    imageList.add(addImageBean);

                                    formBean.setImageList(imageList);
                                    CommentLoadResult result = new CommentLoadResult(0);
                                    result.setAppendForm(formBean);
                                    commentLiveData.setValue(result);
                                } else {
                                    CommentLoadResult result = new CommentLoadResult(2);
                                    commentLiveData.setValue(result);
                                }
                            } else {
                                CommentLoadResult result = new CommentLoadResult(2);
                                commentLiveData.setValue(result);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the body or building the form is
                            // reported as code 2 instead of escaping the callback.
                            CommentLoadResult result = new CommentLoadResult(2);
                            commentLiveData.setValue(result);
                        }
                    }
                });
    }

    /**
     * Checks the form and sends the append at most once at a time. The checks run in a fixed
     * order. A null form, content or image list is a hard error that also resets canCommit. Then
     * empty content with only the placeholder is refused. Then content over 500 characters is
     * refused. Last, a submit while canCommit is false is refused with a wait message. Only when
     * all pass is the lock taken and the request queued, with an IndicatorTrackDelegate built
     * around this ViewModel as its callback.
     */
    public final void submitAppend(CommentAppendGoodsActivity activity, CommentAppendForm commentForm, String commentId, String spuId) {
        if (commentForm == null || commentForm.getContent() == null || commentForm.getImageList() == null) {
            canCommit = true;
            ToastHelper.makeText(activity, R.string.vivoshop_commit_error, Toast.LENGTH_SHORT).show();
            LogUtils.warn("CommentAppendGoodsViewModel", "commitId =" + commentId);
            return;
        }

        // size() == 1 means only the placeholder is present, so empty text with no images is
        // refused; empty text with any further image entry is allowed.
        if (commentForm.getContent().isEmpty() && commentForm.getImageList().size() == 1) {
            ToastHelper.makeText(activity, R.string.vivoshop_can_not_commit_comment_append, Toast.LENGTH_SHORT).show();
            return;
        }

        // length() counts UTF-16 characters: 500 passes, 501 is refused.
        if (commentForm.getContent().length() > 500) {
            ToastHelper.makeText(activity, R.string.vivoshop_commit_content_limit, Toast.LENGTH_SHORT).show();
            return;
        }

        // The lock is checked after the content checks, so invalid input still gets its own
        // message even while a submit is pending.
        if (!canCommit) {
            ToastHelper.makeText(activity, R.string.vivoshop_commit_hold_on, Toast.LENGTH_SHORT).show();
            return;
        }

        // Cleared before the request is queued, so a second tap before any response sees false and
        // gets the wait message.
        canCommit = false;

        Map<String, Object> params = new HashMap<>();
        params.put("spuId", spuId);
        params.put("content", commentForm.getContent());
        JsonArray contentImgId = new JsonArray();
        // Only type-4 entries contribute ids; the type-3 placeholder and other types are skipped.
        // For example, type-4 ids "12", "x", "30" yield [12, 30], because the non-numeric one
        // throws and is dropped.
        for (CommentImageBean bean : commentForm.getImageList()) {
            if (4 == bean.getType()) {
                try {
                    contentImgId.add(Long.valueOf(bean.getImageId()));
                } catch (Exception e) {
                    // skip an image id that is not a number
                }
            }
        }
        params.put("imageIdsStr", contentImgId);
        params.put("anonymous", 0L);
        params.put("commentId", commentId);

        RetrofitClient.getRetrofit().create(CommentService.class)
                .appendComment(params)
                .enqueue(new IndicatorTrackDelegate(this));
    }

    /**
     * Runs the upload work on the IO scheduler and delivers results on the main thread; a null or
     * empty list only logs and starts nothing. LinearDrawingDelegate supplies the observable's
     * items and ImageUploadConsumer receives them. Note the delegate takes width, coverType,
     * height in that order, unlike this method's parameters.
     */
    public final void uploadImages(ArrayList<PickedMedia> medias, int coverType, int reqSizeWidth, int reqSizeHeight) {
        if (medias != null && !medias.isEmpty()) {
            Observable observable = Observable.create(
                    new LinearDrawingDelegate(medias, reqSizeWidth, coverType, reqSizeHeight))
                    .subscribeOn(IoScheduler.io())
                    .observeOn(MainScheduler.mainThread());
            Disposable disposable = observable.subscribe(new ImageUploadConsumer(this, medias, reqSizeWidth));
            // Kept so onCleared can dispose it if the ViewModel is cleared before the upload
            // finishes.
            disposables.add(disposable);
        } else {
            LogUtils.info("CommentAppendGoodsViewModel", "uploadImage() medias is empty");
        }
    }

    /**
     * Disposing stops upload results from reaching a ViewModel no screen uses any more. The
     * Retrofit calls started with enqueue in this class are not tracked by disposables.
     */
    @Override
    protected final void onCleared() {
        super.onCleared();
        LogUtils.debug("CommentAppendGoodsViewModel", "onCleared");
        if (disposables != null) {
            disposables.dispose();
        }
    }

}
