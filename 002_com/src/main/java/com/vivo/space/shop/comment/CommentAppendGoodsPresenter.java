/*
 * Drives the append-review page: it loads the goods data the page shows, checks and sends the
 * appended review text with uploaded image ids, and compresses and uploads picked images one at a
 * time. Results go to the inherited hostActivity, and each use of it is null-checked first.
 * Toasts, resources and the login flow use the activity passed to the constructor instead. The
 * commitEnabled flag blocks a second submit until a callback of that request resets it, and
 * release drops the upload subscriptions and the login listener.
 */
package com.vivo.space.shop.comment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import account2.LoginHelper;
import account2.UserInfoManager;

import com.evmerel.account.base.listener.UnRegisterble;
import com.google.gson.JsonArray;
import com.vivo.push.a0_2;
import com.vivo.space.imagepicker.compress.ImageCompressor;
import com.vivo.space.imagepicker.picker.constants.PickedMedia;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.BasePresenter;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.net.CommentService;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.a_2;

import mainthread.MainScheduler;
import app.model2.CommodityDetailResponse;
import app.model2.PhotoResponse;
import app.model2.ReviewBase;
import app.model2.RewardResponse;
import app.model2.SelectedMedia;
import app.obveto.ObveToClients;
import shop.network2.BaseShopCallback;
import shop.network2.ShopRetrofit;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 追评
 */
public final class CommentAppendGoodsPresenter extends BasePresenter<CommentAppendGoodsActivity> {

    /**
     * Context for toasts, resources, image compression and login registration; kept apart from the
     * inherited hostActivity, which receives the results.
     */
    private CommentAppendGoodsActivity activity;
    private CommentService commentService;
    /**
     * Collects the upload subscriptions made in uploadMedia so that release can reach all of them.
     */
    private a_2 disposables = new a_2();
    /**
     * True while no append submit is in flight; commitAppendComment clears it before sending, and
     * each response path of that request sets it back.
     */
    private boolean commitEnabled = true;
    /**
     * Handle from registerLoginListener, null until that first runs; release and the next
     * registration remove it from LoginHelper.
     */
    private UnRegisterble loginListener;

    public CommentAppendGoodsPresenter(CommentAppendGoodsActivity activity) {
        this.activity = activity;
        Retrofit retrofit = ShopRetrofit.retrofit;
        // Builds a dedicated Retrofit instance on a client from ObveToClients with a Gson
        // converter; every CommentService call in this class goes through it.
        commentService = new Retrofit.Builder().baseUrl("https://shop.example/").client(ObveToClients.newClientInsertingInterceptor())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommentService.class);
    }

    /**
     * Asks the server for the goods behind a review and turns the reply into a ReviewBase for the
     * page; spuId, skuId and commentId are sent exactly as given.
     */
    public void loadAppendInfo(String spuId, String skuId, String commentId) {
        HashMap map = new HashMap<>();
        map.put("spuId", spuId);
        map.put("skuId", skuId);
        map.put("commentId", commentId);
        commentService.commentAppendInfo(map).enqueue(new BaseShopCallback<CommodityDetailResponse>() {
            @Override
            public final void onSuccess(Call<CommodityDetailResponse> call, Response<CommodityDetailResponse> response) {
                try {
                    if (response != null && response.body() != null
                            && response.body() instanceof CommodityDetailResponse) {
                        CommodityDetailResponse.CommodityDetail commodityDetail = response.body().getDetail();
                        if (commodityDetail != null) {
                            ReviewBase appendComment = new ReviewBase();
                            appendComment.setDescription(commodityDetail.getSkuName());
                            if (commodityDetail.getImages() != null && commodityDetail.getImages().size() > 0) {
                                // Only the first image is used, and its big picture address is
                                // stored in the name field.
                                appendComment.setName(commodityDetail.getImages().get(0).getBigPic());
                            }
                            // The score is truncated to an int, so 4.7 becomes 4; a value
                            // Double.valueOf cannot parse throws and ends in load state 2 through
                            // the catch below.
                            appendComment.setMaxScore(Double.valueOf(commodityDetail.getCommodityScore()).intValue());
                            ArrayList<ReviewBase.ReviewOption> reviewOptions = new ArrayList<>();
                            ReviewBase.ReviewOption senseReviewOption = new ReviewBase.ReviewOption();
                            // Integer.MAX_VALUE >> 1 is 1073741823; this single option always
                            // starts with score 3 and is the only entry of the list.
                            senseReviewOption.setRank(Integer.MAX_VALUE >> 1);
                            senseReviewOption.setScore(3);
                            reviewOptions.add(senseReviewOption);
                            appendComment.setOptions(reviewOptions);
                            if (hostActivity != null) {
                                hostActivity.bindAppendComment(appendComment);
                            }
                        } else if (hostActivity != null) {
                            // A reply without detail, a missing body or any exception while
                            // building reports load state 2, while a failed request reports 0.
                            hostActivity.updateLoadState(2);
                        }
                    } else {
                        if (hostActivity != null) {
                            hostActivity.updateLoadState(2);
                        }
                    }
                } catch (Exception e) {
                    if (hostActivity != null) {
                        hostActivity.updateLoadState(2);
                    }
                }
            }

            @Override
            public final void onFailed(Response<CommodityDetailResponse> response, Throwable error) {
                if (hostActivity != null) {
                    hostActivity.updateLoadState(0);
                }
            }

            @Override
            public final void onCode600() {
                // Logout depends on the a0_2.a() check; the login page opens either way and the
                // page moves to load state 1.
                if (a0_2.a()) {
                    UserInfoManager.getInstance().logOut2(17);
                }
                LoginHelper.getInstance().runTagged(getContext(CommentAppendGoodsPresenter.this), "shop_page",
                        getContext(CommentAppendGoodsPresenter.this), "");
                if (hostActivity != null) {
                    hostActivity.updateLoadState(1);
                }
            }

            @Override
            public final void onCode601() {
                // Code 601 does not open the login page; it registers a token listener and moves
                // the page to load state 1.
                registerLoginListener(CommentAppendGoodsPresenter.this);
                if (hostActivity != null) {
                    hostActivity.updateLoadState(1);
                }
            }
        });
    }

    public void commitAppendComment(final ReviewBase comment, String commentId, String spuId) {
        // Summary and options must both be present; otherwise the else branch shows an error
        // toast, logs the comment id and leaves submitting enabled.
        if (comment != null && comment.getSummary() != null && comment.getOptions() != null) {
            // Empty text together with exactly one option is refused without sending anything.
            if (comment.getSummary().length() == 0 && comment.getOptions().size() == 1) {
                Toast.makeText(activity, activity.getResources().getText(R.string.vivoshop_can_not_commit_comment_append), Toast.LENGTH_SHORT).show();
                return;
            }
            // Up to 500 characters are accepted; 501 are refused with the length toast.
            if (comment.getSummary().length() > 500) {
                Toast.makeText(activity, activity.getResources().getText(R.string.vivoshop_commit_content_limit), Toast.LENGTH_SHORT).show();
                return;
            }
            // While a submit is in flight, further taps only show a wait toast.
            if (!commitEnabled) {
                Toast.makeText(activity, activity.getResources().getText(R.string.vivoshop_commit_hold_on), Toast.LENGTH_SHORT).show();
                return;
            }
            // Cleared before the request is built so a second tap is caught above; every callback
            // below sets it back through enableCommit.
            commitEnabled = false;

            HashMap<String, Object> map = new HashMap<>();
            map.put("spuId", spuId);
            map.put("content", comment.getSummary());
            JsonArray photos = new JsonArray();
            // Options with score 4 carry an image id in their text, e.g. "12345" adds 12345 to the
            // JSON array; text that does not parse as a long is skipped silently.
            for (ReviewBase.ReviewOption option : comment.getOptions()) {
                if (4 == option.getScore()) {
                    try {
                        photos.add(Long.valueOf(option.getText()));
                    } catch (Exception e) {
                    }
                }
            }
            map.put("imageIdsStr", photos);
            // The anonymous field is taken from the comment's sequence value.
            map.put("anonymous", comment.getSequence());
            map.put("commentId", commentId);
            commentService.appendComment(map).enqueue(new BaseShopCallback<RewardResponse>() {
                @Override
                public final void onSuccess(Call<RewardResponse> call, Response<RewardResponse> response) {
                    if (hostActivity != null && response != null && response.body() != null) {
                        // The reply's reward data goes to the page; the flag is reset even when
                        // the page or the body is missing.
                        hostActivity.showSubmitSuccess(response.body().getData());
                    }
                    enableCommit(CommentAppendGoodsPresenter.this);
                }

                @Override
                public final void onFailed(Response<RewardResponse> response, Throwable error) {
                    enableCommit(CommentAppendGoodsPresenter.this);
                    // The server's own message is preferred; without one the generic commit-fail
                    // text is shown.
                    if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                        Toast.makeText(getContext(CommentAppendGoodsPresenter.this), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(CommentAppendGoodsPresenter.this), getContext(CommentAppendGoodsPresenter.this).getResources().getText(R.string.vivoshop_comment_commit_fail), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public final void onCode600() {
                    // Resets the flag, then handles code 600 like the load path, with logout on
                    // the a0_2.a() check and the login page, before showing the commit-fail toast.
                    enableCommit(CommentAppendGoodsPresenter.this);
                    if (a0_2.a()) {
                        UserInfoManager.getInstance().logOut2(18);
                    }
                    LoginHelper.getInstance().runTagged(getContext(CommentAppendGoodsPresenter.this), "shop_page",
                            getContext(CommentAppendGoodsPresenter.this), "");
                    Toast.makeText(getContext(CommentAppendGoodsPresenter.this), getContext(CommentAppendGoodsPresenter.this).getResources().getText(R.string.vivoshop_comment_commit_fail), Toast.LENGTH_SHORT).show();
                }

                @Override
                public final void onCode601() {
                    // Code 601 resets the flag and waits for login through a token listener, then
                    // tells the user the submit failed.
                    enableCommit(CommentAppendGoodsPresenter.this);
                    registerLoginListener(CommentAppendGoodsPresenter.this);
                    Toast.makeText(getContext(CommentAppendGoodsPresenter.this), getContext(CommentAppendGoodsPresenter.this).getResources().getText(R.string.vivoshop_comment_commit_fail), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            commitEnabled = true;
            Toast.makeText(activity, activity.getResources().getText(R.string.vivoshop_commit_error), Toast.LENGTH_SHORT).show();
            LogUtils.i("CommentAppendGoodsPresenter", "commitId =" + commentId);
        }
    }

    /**
     * Emits the picked media on an IO thread through CommentImageLoadSubscriber and uploads each
     * emitted item on the main thread; synchronized on the presenter, so concurrent calls set up
     * their streams one after another.
     */
    public synchronized void uploadMedia(final ArrayList<PickedMedia> mediaList, final int subscriberIndex, final int selectedSize, final int subscribeCase) {
        // The subscriber receives the selected size before the subscriber index, in that order.
        Observable observable = Observable.create(new CommentImageLoadSubscriber(this, mediaList, selectedSize, subscriberIndex, subscribeCase));
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(object -> uploadImage(this, mediaList, selectedSize, (SelectedMedia) object));
        // Kept so that release can reach this subscription.
        disposables.b(disposable);
    }

    /**
     * 压缩后逐个发送
     */
    public static void emitCompressedMedia(CommentAppendGoodsPresenter presenter, ArrayList<PickedMedia> mediaList, int timestamp, int afterTaskSize, ObservableEmitter<SelectedMedia> observableEmitter) {
        // Emits one SelectedMedia per entry in list order, each tagged with the same timestamp and
        // afterTaskSize.
        for (PickedMedia pickedMedia : mediaList) {
            File file = new File(pickedMedia.getPath());
            // Only existing files that are not marked original are compressed; missing files and
            // originals are emitted with their File unchanged.
            if (file.exists() && !pickedMedia.isOrigin()) {
                ImageCompressFunction imageCompFunc = new ImageCompressFunction();
                file = ImageCompressor.compressImage(presenter.activity, file, "5", 500L, imageCompFunc);
            }
            SelectedMedia selectedMedia = new SelectedMedia();
            selectedMedia.setPickedMedia(pickedMedia);
            selectedMedia.setTimestamp(timestamp);
            selectedMedia.setSelectedIndex(afterTaskSize);
            selectedMedia.setFile(file);
            observableEmitter.onNext(selectedMedia);
        }
    }

    /**
     * Uploads one file as multipart with text parts spuId and photoIndex plus the file part, then
     * enqueues a callback that carries the file path and two indexes.
     */
    public static void uploadImage(CommentAppendGoodsPresenter presenter, ArrayList<PickedMedia> mediaList, int index, SelectedMedia selectedMedia) {
        HashMap<String, RequestBody> params = new HashMap<>();
        // The spuId part carries the media's timestamp as text, e.g. 42 is sent as "42".
        String spuId = String.valueOf(selectedMedia.getTimestamp());
        params.put("spuId", RequestBody.create(MediaType.parse("text/plain"), spuId));
        // The last position of this media in the list, or -1 when the list no longer holds it.
        final String photoIndex = String.valueOf(mediaList.lastIndexOf(selectedMedia.getPickedMedia()));
        params.put("photoIndex", RequestBody.create(MediaType.parse("text/plain"), photoIndex));
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), selectedMedia.getFile());
        String fileName = "default";
        try {
            // The file name is URL-encoded as UTF-8, e.g. a space becomes +; if encoding throws,
            // "default" remains.
            fileName = URLEncoder.encode(selectedMedia.getFile().getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            //encode error
        }
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", fileName, requestBody);
        Call<PhotoResponse> call = presenter.commentService.fileUploadImage(params, body);
        CommentAppendUploadCallback callback = new CommentAppendUploadCallback(presenter);
        // The path key, pageNum and pageSize travel with the callback so
        // CommentAppendUploadCallback can tell the page which file and slot the reply belongs to.
        callback.setKey(selectedMedia.getFile().getPath());
        callback.setPageNum(index);
        callback.setPageSize(selectedMedia.getSelectedIndex());
        call.enqueue(callback);
    }

    static Context getContext(CommentAppendGoodsPresenter presenter) {
        return presenter.activity;
    }

    static CommentAppendGoodsActivity getHostActivity(CommentAppendGoodsPresenter presenter) {
        return presenter.hostActivity;
    }

    /**
     * Call when the page ends; it acts on all upload subscriptions and unregisters the login
     * listener.
     */
    public void release() {
        disposables.d();
        LoginHelper.getInstance().removeListener(loginListener);
    }

    /**
     * Called from every commit callback path to allow the next submit.
     */
    static void enableCommit(CommentAppendGoodsPresenter presenter) {
        presenter.commitEnabled = true;
    }

    /**
     * A second call removes the previously registered callback before storing the new handle.
     */
    static void registerLoginListener(CommentAppendGoodsPresenter presenter) {
        if (presenter.loginListener != null) {
            LoginHelper.getInstance().removeListener(presenter.loginListener);
        }
        // When a user is already logged in, the cached user info is cleared before the new
        // callback is registered.
        if (LoginHelper.getInstance().isLogin()) {
            UserInfoManager.getInstance().clearUserInfo();
        }
        // CommentAppendLoginListener removes this handle again once its token callback runs.
        presenter.loginListener = LoginHelper.getInstance().registerLoginCallback(presenter.activity, false,
                new CommentAppendLoginListener(presenter));
    }

    static UnRegisterble getLoginListener(CommentAppendGoodsPresenter presenter) {
        return presenter.loginListener;
    }
}
